/*
 * Drives the plugin end to end through the stub server: each test either lets the plugin write
 * config.yml into a temporary folder or writes one itself, captures standard output, enables the
 * plugin, feeds console lines and compares the printed transcript. The single-thread executor is
 * shared with the server's scheduler, so delayed scares run on it and must be flushed before the
 * output is read.
 */
package me.neo.Spook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MobSpookTest {
    private static final String RELOADED = "CONSOLE <- message \u00a76Reloaded Config\n";
    private static final String USAGE = "CONSOLE <- message \u00a74/spook scare <player> (msg1|msg2)\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ScheduledThreadPoolExecutor thread = new ScheduledThreadPoolExecutor(1);
    private final Server server = new Server(thread);
    private File config;

    private void start(String settings) throws Exception {
        config = new File(folder.getRoot(), "MobSpook/config.yml");
        if (settings != null) {
            config.getParentFile().mkdirs();
            // Wraps the fields in the Settings map, so "min: 2, max: 2" becomes Settings: {min: 2,
            // max: 2}.
            Files.writeString(config.toPath(), "Settings: {" + settings + "}");
        }
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server.enable(folder.getRoot());
    }

    /** Runs console lines and their tasks; gives what was printed. */
    private String run(String... lines) throws Exception {
        for (String line : lines) server.run(line);
        // A ScheduledThreadPoolExecutor still runs already-delayed tasks after shutdown by
        // default, so waiting here lets pending join scares print.
        thread.shutdown();
        thread.awaitTermination(5, TimeUnit.SECONDS);
        return out.toString("UTF-8");
    }

    private static String scare(String title) {
        return "Bob <- title " + title + " fade in 20 stay 60 fade out 20\nBob <- particle MOB_APPEARANCE x1\n"
                + "Bob <- sound ENTITY_ELDER_GUARDIAN_AMBIENT volume 5.0 pitch 5.0\n";
    }

    @Test
    public void firstStartWritesTheBundledConfigAndUsesIt() throws Exception {
        start(null);
        assertTrue(config.exists());
        assertEquals(scare("Boo! | Happy Halloween"), run("join Bob nether", "spook scare Bob"));
    }

    @Test
    public void customScareSplitsAtThePipeAndTranslatesColours() throws Exception {
        start(null);
        // Expects the &c and &l codes to turn into section signs, the x between the pipes to be
        // dropped, and a scare without a pipe to print null after the separator.
        assertEquals(scare("\u00a7cBoo you | hi ") + scare("\u00a7lBoo  | null"),
                run("join Bob nether", "spook scare Bob &cBoo you|x|hi", "spook scare Bob &lBoo"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        start(null);
        // This is written after enable, so only a reread picks up the new title; the subtitle
        // still falls back to the bundled default.
        Files.writeString(config.toPath(), "Settings: {title: New}");
        assertEquals(RELOADED + scare("New | Happy Halloween"),
                run("spook reload", "join Bob nether", "spook scare Bob"));
    }

    @Test
    public void joinScaresOnlyInTheJoinWorldWhileActiveAfterMinSeconds() throws Exception {
        start("active: false, min: 2, max: 2");
        server.run("join Bob world");
        // Leaving active out makes it come from the bundled defaults again.
        Files.writeString(config.toPath(), "Settings: {min: 2, max: 2}");
        for (String line : new String[] {"spook reload", "join Al nether", "join Bob world"}) server.run(line);
        // Neither earlier join may queue anything; min = max = 2 seconds is 40 ticks, which is
        // 2000 ms in the stub scheduler, and the wait has already begun, hence the range.
        Delayed task = (Delayed) thread.getQueue().peek();
        long delay = task.getDelay(TimeUnit.MILLISECONDS);
        assertTrue(thread.getQueue().size() == 1 && delay > 1900 && delay <= 2000);
        ((Runnable) task).run();
        thread.shutdownNow();
        assertEquals(RELOADED + scare("Boo! | Happy Halloween"), out.toString("UTF-8"));
    }

    @Test
    public void wrongUseGetsTheUsageOrNothingWithoutPermission() throws Exception {
        start(null);
        server.run("join Bob nether");
        // Bob's stub hasPermission is false, so his reload prints nothing at all.
        server.getPluginCommand("spook").execute(server.getPlayer("Bob"), "spook", new String[] {"reload"});
        assertEquals(USAGE + USAGE + USAGE + "CONSOLE <- message \u00a74Player Al \u00a74is not online!\n",
                run("spook", "spook boo", "spook scare", "spook scare Al"));
    }
}
