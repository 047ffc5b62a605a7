/*
 * Wraps the plugin's Bukkit configuration: it writes the bundled default file if none exists,
 * reloads from disk, and answers typed lookups with fallbacks, including per-check keys under
 * checks.<name>.
 */
package com.bravinix.prabhatanticheat.managers;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    
    private final PrabhatsAnticheat plugin;
    /**
     * Null until loadConfig runs, so every getter requires that call first.
     */
    private FileConfiguration config;
    
    public ConfigManager(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
    }
    
    public void loadConfig() {
        plugin.saveDefaultConfig();
        // Reloading after saving makes getConfig return the file's current contents.
        plugin.reloadConfig();
        this.config = plugin.getConfig();
    }
    
    public String getString(String path, String def) {
        return config.getString(path, def);
    }
    
    public int getInt(String path, int def) {
        return config.getInt(path, def);
    }
    
    public double getDouble(String path, double def) {
        return config.getDouble(path, def);
    }
    
    public boolean getBoolean(String path, boolean def) {
        return config.getBoolean(path, def);
    }
    
    public boolean isCheckEnabled(String checkName) {
        // Example: checkName Speed reads checks.Speed.enabled. A missing key counts as enabled,
        // the threshold falls back to 20 and the punishment to kick.
        return config.getBoolean("checks." + checkName + ".enabled", true);
    }
    
    public int getViolationThreshold(String checkName) {
        return config.getInt("checks." + checkName + ".violation-threshold", 20);
    }
    
    public String getPunishment(String checkName) {
        return config.getString("checks." + checkName + ".punishment", "kick");
    }
}
