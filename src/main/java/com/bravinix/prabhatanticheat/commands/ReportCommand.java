/*
 * Lets a player file a report against another online player. Guards run in order: player sender,
 * pac.report permission, the reports.enabled flag, argument count, target lookup, self-report,
 * cooldown, then reason length; each failure messages the player and stops. Only when all pass is
 * the report created through the ReportManager, whose returned Report supplies the ID shown in the
 * confirmation, and every online holder of pac.reports.view is notified.
 */
package com.bravinix.prabhatanticheat.commands;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.reports.Report;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportCommand implements CommandExecutor {
    
    private final PrabhatsAnticheat plugin;
    
    public ReportCommand(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use this command.");
            return true;
        }
        
        Player player = (Player) sender;
        
        // Check permission
        if (!player.hasPermission("pac.report")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to report players.");
            return true;
        }
        
        // Defaults to true, so reports stay on when the config omits the key.
        if (!plugin.getConfigManager().getBoolean("reports.enabled", true)) {
            player.sendMessage(ChatColor.RED + "Reports are currently disabled.");
            return true;
        }
        
        // Check arguments
        if (args.length < 2) {
            // At least a target name and one word of reason are required.
            player.sendMessage(ChatColor.RED + "Usage: /report <player> <reason>");
            return true;
        }
        
        // Get reported player
        Player reported = Bukkit.getPlayer(args[0]);
        if (reported == null) {
            player.sendMessage(ChatColor.RED + "Player not found.");
            return true;
        }
        
        // Bukkit.getPlayer matches names loosely, so a short or differently cased name can still
        // resolve to the sender; this check catches that case.
        if (reported.equals(player)) {
            player.sendMessage(ChatColor.RED + "You cannot report yourself.");
            return true;
        }
        
        // Check cooldown
        if (plugin.getReportManager().isOnCooldown(player)) {
            long remaining = plugin.getReportManager().getRemainingCooldown(player);
            player.sendMessage(ChatColor.RED + "Please wait " + remaining + " seconds before reporting again.");
            return true;
        }
        
        // Build reason
        StringBuilder reasonBuilder = new StringBuilder();
        // Joins every argument after the target with single spaces, e.g. args [Steve, flying,
        // fast] gives "flying fast"; trim drops the trailing space the loop leaves.
        for (int i = 1; i < args.length; i++) {
            reasonBuilder.append(args[i]).append(" ");
        }
        String reason = reasonBuilder.toString().trim();
        
        // Check max length
        int maxLength = plugin.getConfigManager().getInt("reports.max-reason-length", 100);
        // Length is measured after joining, so spaces count; with the default of 100 a
        // 101-character reason is rejected.
        if (reason.length() > maxLength) {
            player.sendMessage(ChatColor.RED + "Reason is too long! Maximum " + maxLength + " characters.");
            return true;
        }
        
        // Create report
        Report report = plugin.getReportManager().createReport(player, reported, reason);
        
        // Send confirmation
        String confirmFormat = plugin.getConfigManager().getString("reports.format.create",
            "&aReport submitted! ID: &f#{id}");
        // Only {id} is substituted here, and & colour codes are translated afterwards so the
        // configured text can carry colours.
        confirmFormat = confirmFormat.replace("{id}", String.valueOf(report.getId()));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', confirmFormat));
        
        // Notify staff
        for (Player staff : Bukkit.getOnlinePlayers()) {
            // The staff notice uses fixed colours rather than a config format, and the reporter
            // also receives it if they hold pac.reports.view.
            if (staff.hasPermission("pac.reports.view")) {
                staff.sendMessage(ChatColor.GOLD + "[REPORT] " + 
                    ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " reported " +
                    ChatColor.YELLOW + reported.getName() + ChatColor.GRAY + ": " +
                    ChatColor.WHITE + reason);
            }
        }
        
        return true;
    }
}
