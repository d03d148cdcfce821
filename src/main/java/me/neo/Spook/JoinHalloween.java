/*
 * When Halloween mode is on and a player joins the configured world, schedules one scare for that
 * player after a random delay between the configured min and max seconds.
 */
package me.neo.Spook;

import com.connorlinfoot.titleapi.TitleAPI;

import java.util.Random;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinHalloween implements Listener
{
    private MobSpook pl = MobSpook.getInstance();

    @SuppressWarnings("deprecation")

    @EventHandler
    public void onHweenJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();
        if (pl.hweenActive)
        {

            if(pl.mainWorld.equals(p.getWorld().getName()))
            {
                startTimer(p);

            }
        }
    }

    @SuppressWarnings("deprecation")
    private void startTimer(final Player p) {

        Random r = new Random();

        // The bound must be positive; the roll lies in 0 to max minus one and is raised to min if
        // lower, so with max 30 and min 10 a roll of 4 waits 10 seconds, or 200 ticks at 20 per
        // second.
        int time = r.nextInt(pl.max);

        if(time < pl.min) time = pl.min;

        pl.getServer().getScheduler().scheduleSyncDelayedTask(pl, () -> {

            TitleAPI.sendTitle(p, pl.appear, pl.stay, pl.dissapear, pl.title, pl.subtitle);
            p.spawnParticle(Particle.MOB_APPEARANCE, p.getLocation(), 1);
            p.playSound(p.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_AMBIENT, 5, 5);

        }, (time * 20));


    }
}
