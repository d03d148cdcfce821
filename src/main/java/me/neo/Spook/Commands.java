/*
 * Runs the spook command: reload re-reads the config into the plugin's fields, and scare shows a
 * title, particle and sound to one online player, using the configured texts or custom ones given
 * after the name.
 */
package me.neo.Spook;

import com.connorlinfoot.titleapi.TitleAPI;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Commands implements CommandExecutor
{
    /**
     * Fetched when the executor is constructed, so the plugin must set its instance before
     * creating it.
     */
    private MobSpook pl = MobSpook.getInstance();

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {

        // Senders without the permission get no reply at all; returning true also keeps Bukkit
        // from printing the command's usage.
        if(!sender.hasPermission("scare.players")) return true;

        if (args.length == 0)
        {
            sender.sendMessage(Color("&4/spook scare <player> (msg1|msg2)"));
            return true;
        }

        switch (args[0])
        {

            case "reload":

                // Reads the file again, writes it back, then copies the values into the plugin
                // fields that scares read.
                pl.reloadConfig();
                pl.saveConfig();
                pl.checkConfig();
                sender.sendMessage(Color("&6Reloaded Config"));
                return true;

            case "scare":

                // Without a player name, fall through to the usage message
                if (args.length < 2) break;

                Player target = pl.getServer().getPlayer(args[1]);
                if (target == null)
                {
                    sender.sendMessage(Color("&4Player " + args[1] + " &4is not online!"));
                    return true;
                }

                if(args.length <= 2){
                    startTimer(target);
                } else {


                    StringBuilder message = new StringBuilder();
                    // Joins every word after the player name with a space after each, so "scare
                    // Bob Boo|Gotcha" gives "Boo|Gotcha " with a trailing space.
                    for (int x = 2; x < args.length; x++)
                        message.append(args[x]).append(' ');
                    startCustom(target, message);

                }
                return true;
        }

            sender.sendMessage(Color("&4/spook scare <player> (msg1|msg2)"));
            return true;

    }

    private void startCustom(Player target, StringBuilder sb) {

        String msg1 = null, msg2=null;
        // The first piece becomes the title and the last later piece the subtitle, so "a|b|c "
        // gives title "a" and subtitle "c "; with no bar the subtitle stays null.
        for (String s : sb.toString().split("\\|"))
        {
            if (msg1 == null) msg1 = s;
            else msg2 = s;
        }
        TitleAPI.sendTitle(target, pl.appear, pl.stay, pl.dissapear, Color(msg1), msg2 == null ? null : Color(msg2));
        target.spawnParticle(Particle.MOB_APPEARANCE, target.getLocation(), 1);
        target.playSound(target.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_AMBIENT, 5, 5);

    }

    private void startTimer(Player p) {

            TitleAPI.sendTitle(p, pl.appear, pl.stay, pl.dissapear, pl.title, pl.subtitle);
            p.spawnParticle(Particle.MOB_APPEARANCE, p.getLocation(), 1);
            p.playSound(p.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_AMBIENT, 5, 5);

    }

    private String Color(String s) {return ChatColor.translateAlternateColorCodes('&', s);
    }
}
