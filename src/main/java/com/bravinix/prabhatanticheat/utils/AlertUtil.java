/*
 * Broadcasts a formatted violation alert to online staff and, in debug mode, adds the check
 * details to chat and the server log. Alerts are skipped entirely when general.alerts-enabled is
 * false.
 */
package com.bravinix.prabhatanticheat.utils;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.cryptomorin.xseries.XSound;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AlertUtil {
    
    public static void sendAlert(PrabhatsAnticheat plugin, Player player, String checkName, int violations, String details) {
        if (!plugin.getConfigManager().getBoolean("general.alerts-enabled", true)) {
            return;
        }
        
        String format = plugin.getConfigManager().getString("alerts.format", "&8[&c!&8] &7{player} &cfailed &7{check} &8(&cx{vl}&8)");
        
        // Example: player Alex failing Fly with 5 violations fills the default format as Alex
        // failed Fly (x5) before color codes are translated.
        String message = format
            .replace("{player}", player.getName())
            .replace("{check}", checkName)
            .replace("{vl}", String.valueOf(violations));
        
        String soundName = plugin.getConfigManager().getString("alerts.sound", "ENTITY_EXPERIENCE_ORB_PICKUP");
        
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (online.hasPermission("pac.alerts")) {
                // Staff need pac.alerts. Those with no pac_alerts metadata get alerts by default;
                // otherwise the first metadata value must parse as true.
                if (!online.hasMetadata("pac_alerts") || 
                    Boolean.parseBoolean(online.getMetadata("pac_alerts").get(0).asString())) {
                    
                    online.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                    
                    if (plugin.getConfigManager().getBoolean("general.debug", false)) {
                        online.sendMessage(ChatColor.GRAY + "  \u00bb " + details);
                    }
                    
                    // An unrecognised sound name yields an empty Optional, so the message still
                    // goes out with no sound.
                    XSound.matchXSound(soundName).ifPresent(sound -> sound.play(online));
                }
            }
        }
        
        if (plugin.getConfigManager().getBoolean("general.debug", false)) {
            plugin.getLogger().info(player.getName() + " failed " + checkName + " (x" + violations + ") - " + details);
        }
    }
}
