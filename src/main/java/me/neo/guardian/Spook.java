/*
 * On each player join, waits a random number of seconds taken from the config, then shows that
 * player an elder guardian effect: a particle, its ambient sound and, if enabled, a title.
 * Settings load before the listener registers, so the task reads filled fields.
 */
package me.neo.guardian;

import com.connorlinfoot.titleapi.TitleAPI;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Spook extends JavaPlugin implements Listener {
	private int min;
	private int max;
	private Boolean title;
	private String titlemsg;
	private String submsg;
	private int in;
	private int stay;
	private int out;

	public void onEnable() {
		getConfig().options().copyDefaults();
		saveDefaultConfig();
		min = getConfig().getInt("Settings.min");
		max = getConfig().getInt("Settings.max");
		title = getConfig().getBoolean("Settings.useTitle");
		titlemsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.title"));
		submsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.subtitle"));
		in = getConfig().getInt("Settings.fadein");
		out = getConfig().getInt("Settings.fadeout");
		stay = getConfig().getInt("Settings.stay");
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		startTimer(e.getPlayer());
	}

	private void startTimer(Player p) {
		Random r = new Random();
		// nextInt needs max above zero and returns 0 to max minus one, so max itself is never
		// drawn; with min 30 and max 120, a roll of 12 is raised to 30 seconds, which is 600
		// ticks.
		int time = r.nextInt(max);
		if (time < min) {
			time = min;
		}

		// delay is given in seconds, the scheduler expects ticks
		getServer().getScheduler().scheduleSyncDelayedTask(this, () -> {
			p.spawnParticle(Particle.MOB_APPEARANCE, p.getLocation(), 1);
			p.playSound(p.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_AMBIENT, 1.0F, 1.0F);
			if (title) {
				// Fade in, stay and fade out are the config values.
				TitleAPI.sendTitle(p, in, stay, out, titlemsg, submsg);
			}
		}, time * 20);
	}
}
