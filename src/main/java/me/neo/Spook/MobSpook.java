/*
 * Serves as the plugin entry point: it loads the config, wires up the command executor and join
 * listener, and holds the settings they read as package-level fields.
 */
package me.neo.Spook;

import org.bukkit.plugin.java.JavaPlugin;

public class MobSpook extends JavaPlugin {

  private static MobSpook instance;

  boolean hweenActive = false;
  String title;
  String subtitle;
  int max, min, appear, stay, dissapear;
  String mainWorld;

  static MobSpook getInstance() {return instance;}

  @Override
  public void onEnable()
  {

    getConfig().options().copyDefaults();
    saveDefaultConfig();

    // Must come before creating the executor and listener, whose field initializers call
    // getInstance.
    instance = this;
    this.getCommand("spook").setExecutor(new Commands());
    getServer().getPluginManager().registerEvents(new JoinHalloween(), this);

    checkConfig();

  }

  /**
   * Missing keys leave false, null or zero; the disappear time is read from the key
   * Settings.dissappear.
   */
  void checkConfig() {

    hweenActive = getConfig().getBoolean("Settings.active");
    title = getConfig().getString("Settings.title");
    subtitle = getConfig().getString("Settings.subtitle");
    min = getConfig().getInt("Settings.min");
    max = getConfig().getInt("Settings.max");
    appear = getConfig().getInt("Settings.appear");
    stay = getConfig().getInt("Settings.stay");
    dissapear = getConfig().getInt("Settings.dissappear");
    mainWorld = getConfig().getString("Settings.joinWorld");

  }

}
