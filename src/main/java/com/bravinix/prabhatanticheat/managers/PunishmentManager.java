/*
 * Turns a configured punishment word into an action on a player: a kick with a configured message,
 * or console commands for a ban, a timed ban or a configured list. Ban and command actions are
 * queued with the scheduler so they are dispatched on the server's main thread at a later tick,
 * while the kick runs in the calling thread immediately. Messages and commands come from the
 * punishments section of the config.
 */
package com.bravinix.prabhatanticheat.managers;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PunishmentManager {
    
    private final PrabhatsAnticheat plugin;
    
    public PunishmentManager(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
    }
    
    public void executePunishment(Player player, String checkName, String punishment) {
        // Matching is case-insensitive, and an action that matches none of the branches does
        // nothing.
        String action = punishment.toLowerCase();
        
        if (action.equals("kick")) {
            executeKick(player);
        } else if (action.equals("ban")) {
            executeBan(player);
        } else if (action.startsWith("tempban")) {
            // Everything after the word becomes the duration. For example, TempBan 7d lowers to
            // tempban 7d, then replace and trim leave 7d.
            executeTempBan(player, action.replace("tempban", "").trim());
        } else if (action.equals("command")) {
            executeCommands(player, checkName);
        }
    }
    
    private void executeKick(Player player) {
        String message = ChatColor.translateAlternateColorCodes('&',
            plugin.getConfigManager().getString("punishments.kick.message", "&cYou have been kicked!"));
        
        player.kickPlayer(message);
    }
    
    private void executeBan(Player player) {
        String message = plugin.getConfigManager().getString("punishments.ban.message", "&cYou have been banned!");
        
        Bukkit.getScheduler().runTask(plugin, () -> {
            // Color codes are translated and then stripped, so the ban reason carries plain text
            // only.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), 
                "ban " + player.getName() + " " + ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', message)));
        });
    }
    
    private void executeTempBan(Player player, String duration) {
        String message = plugin.getConfigManager().getString("punishments.tempban.message", "&cYou have been temporarily banned!");
        
        Bukkit.getScheduler().runTask(plugin, () -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), 
                "tempban " + player.getName() + " " + duration + " " + ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', message)));
        });
    }
    
    private void executeCommands(Player player, String checkName) {
        List<String> commands = plugin.getConfig().getStringList("punishments.command.commands");
        
        for (String command : commands) {
            // Placeholders are filled per command, so kick {player} {check} becomes kick Alex Fly.
            // Each command gets its own scheduled task.
            String processedCommand = command
                .replace("{player}", player.getName())
                .replace("{check}", checkName);
            
            Bukkit.getScheduler().runTask(plugin, () -> {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ChatColor.translateAlternateColorCodes('&', processedCommand));
            });
        }
    }
}
