// Stand-in for the Minecraft server, its scheduler and plug-in manager.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final CommandSender console = new CommandSender("CONSOLE");
    private final ScheduledExecutorService thread;

    public Server(ScheduledExecutorService thread) { this.thread = thread; }

    public Player getPlayer(String name) { return players.get(name); }

    public Command getPluginCommand(String name) { return commands.get(name); }

    /**
     * Returns the server itself, unlike Bukkit, which gives a separate BukkitScheduler.
     */
    public Server getScheduler() { return this; }

    /**
     * Returns the server itself, unlike Bukkit's separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    /** Runs the task on the server's thread after its delay in ticks, 20 a second. */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        thread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }

    /**
     * The plugin argument is ignored here, while Bukkit refuses a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void enable(File plugins) throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(plugins, (String) yml.get("name")));
        plugin.onEnable();
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("join")) {
                Player player = new Player(words[1], new World(words[2]));
                players.put(words[1], player);
                PlayerJoinEvent event = new PlayerJoinEvent(player);
                for (Listener listener : listeners)
                    for (Method method : listener.getClass().getMethods())
                        if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
            } else {
                commands.get(words[0]).execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        Server server = new Server(thread);
        server.enable(new File("plugins"));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> thread.execute(() -> server.run(line)));
        thread.execute(thread::shutdown);
    }
}
