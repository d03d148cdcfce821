// Stand-in for Bukkit's JavaPlugin, with settings in plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private Path configFile;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        configFile = dataFolder.toPath().resolve("config.yml");
    }

    public void onEnable() {}

    public Server getServer() { return server; }

    /**
     * Looks the name up exactly as given; Bukkit lowercases it and returns only commands owned by
     * this plugin.
     */
    public Command getCommand(String name) { return server.getPluginCommand(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        try {
            config = new FileConfiguration(Files.exists(configFile) ? Files.readString(configFile) : "", bundledConfig());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = bundledConfig()) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() { getConfig().save(configFile); }

    private InputStream bundledConfig() { return getClass().getResourceAsStream("/config.yml"); }
}
