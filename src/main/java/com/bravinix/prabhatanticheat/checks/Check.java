package com.bravinix.prabhatanticheat.checks;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.data.PlayerData;
import com.bravinix.prabhatanticheat.utils.AlertUtil;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The base of every check. Each check overrides the check method of the event it judges; the
 * others do nothing.
 */
public abstract class Check {
    
    protected final PrabhatsAnticheat plugin;
    protected final String name;
    protected final String configPath;
    
    /**
     * @param name       The name violations are counted under and alerts show.
     * @param configPath The section under checks, such as "movement.speed".
     */
    public Check(PrabhatsAnticheat plugin, String name, String configPath) {
        this.plugin = plugin;
        this.name = name;
        this.configPath = configPath;
    }
    
    /** A player move. */
    public void check(Player player, Location from, Location to) {
    }
    
    /** A block break. */
    public void check(Player player, Block block) {
    }
    
    /** A player attacking an entity. */
    public void check(Player attacker, Entity target) {
    }
    
    /** An arm swing. */
    public void check(Player player) {
    }
    
    /** An inventory click on an item. */
    public void check(Player player, ItemStack item) {
    }
    
    /**
     * Adds one violation, alerts staff, and punishes once the count reaches the check's
     * violation threshold.
     */
    protected void flag(Player player, String details) {
        PlayerData data = plugin.getPlayerDataManager().getPlayerData(player);
        data.addViolation(name);
        int violations = data.getViolations(name);
        
        AlertUtil.sendAlert(plugin, player, name, violations, details);
        
        if (violations >= plugin.getConfigManager().getViolationThreshold(configPath)) {
            plugin.getPunishmentManager().executePunishment(player, name, plugin.getConfigManager().getPunishment(configPath));
        }
    }
}
