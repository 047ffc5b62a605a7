/*
 * Handles the /pac admin command: after a pac.admin check it dispatches on the first argument to
 * reload the plugin, flip a per-player alert flag, or print a player's violation counts, and falls
 * back to a help listing. The alert flag lives in Bukkit player metadata under the key pac_alerts
 * as the string "true" or "false", so any code reading alert state must parse that same key and
 * format. Violation counts come from the shared PlayerDataManager.
 */
package com.bravinix.prabhatanticheat.commands;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.data.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class PacCommand implements CommandExecutor {
    
    private final PrabhatsAnticheat plugin;
    
    public PacCommand(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Gating on pac.admin first means every subcommand, alerts included, needs admin rights;
        // the later pac.alerts check is an extra requirement, not an alternative.
        if (!sender.hasPermission("pac.admin")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;
        }
        
        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }
        
        // Subcommand names match case-insensitively, and any unknown name shows the help listing
        // rather than an error.
        switch (args[0].toLowerCase()) {
            case "reload":
                plugin.reload();
                sender.sendMessage(ChatColor.GREEN + "Configuration reloaded!");
                break;
                
            case "alerts":
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.RED + "Only players can toggle alerts.");
                    return true;
                }
                Player player = (Player) sender;
                if (!player.hasPermission("pac.alerts")) {
                    player.sendMessage(ChatColor.RED + "You don't have permission to receive alerts.");
                    return true;
                }
                // A player with no metadata is treated as having alerts on, so the first toggle
                // turns them off: missing gives "true", negated to false, stored as "false". Only
                // the first entry of the metadata list is read.
                boolean enabled = !Boolean.parseBoolean(
                    player.hasMetadata("pac_alerts") ? 
                    player.getMetadata("pac_alerts").get(0).asString() : "true"
                );
                // The value is owned by this plugin instance, so setting it again replaces this
                // plugin's earlier value under the same key.
                player.setMetadata("pac_alerts", new FixedMetadataValue(plugin, String.valueOf(enabled)));
                player.sendMessage(ChatColor.YELLOW + "Alerts: " + (enabled ? ChatColor.GREEN + "ON" : ChatColor.RED + "OFF"));
                break;
                
            case "info":
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /pac info <player>");
                    return true;
                }
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    sender.sendMessage(ChatColor.RED + "Player not found.");
                    return true;
                }
                // getPlayerData creates an empty record when none exists, so an online player with
                // no history prints "No violations!" instead of failing on null.
                PlayerData data = plugin.getPlayerDataManager().getPlayerData(target);
                sender.sendMessage(ChatColor.GOLD + "=== " + target.getName() + " ===");
                if (data.getViolations().isEmpty()) {
                    sender.sendMessage(ChatColor.GREEN + "No violations!");
                } else {
                    // Entries print in HashMap iteration order, not sorted by name or count; a
                    // check decayed to zero has been removed from the map and is not listed.
                    data.getViolations().forEach((check, count) -> {
                        sender.sendMessage(ChatColor.YELLOW + check + ": " + ChatColor.RED + count + " VL");
                    });
                }
                break;
                
            default:
                sendHelp(sender);
                break;
        }
        
        return true;
    }
    
    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.GOLD + "=== Prabhat's Anticheat ===");
        sender.sendMessage(ChatColor.YELLOW + "/pac reload " + ChatColor.GRAY + "- Reload configuration");
        sender.sendMessage(ChatColor.YELLOW + "/pac alerts " + ChatColor.GRAY + "- Toggle alerts");
        sender.sendMessage(ChatColor.YELLOW + "/pac info <player> " + ChatColor.GRAY + "- View player violations");
    }
}
