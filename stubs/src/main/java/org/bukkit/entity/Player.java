// Stand-in for Bukkit's Player, with no permissions; what it gets is printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final World world;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    /**
     * Always false here, unlike Bukkit, where operators and granted permissions make it true.
     */
    @Override
    public boolean hasPermission(String permission) { return false; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world); }

    public void spawnParticle(Particle particle, Location location, int count) {
        show("particle " + particle + " x" + count);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound + " volume " + volume + " pitch " + pitch);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title " + title + " | " + subtitle + " fade in " + fadeIn + " stay " + stay + " fade out " + fadeOut);
    }
}
