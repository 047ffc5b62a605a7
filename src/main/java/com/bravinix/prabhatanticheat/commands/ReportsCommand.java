/*
 * Gives staff read and clear access to stored reports. With no arguments it lists every report
 * through a configurable one-line template; "view <id>" prints one report through a multi-line
 * template, and "clear" empties the store. Both templates share the placeholders {id}, {reported},
 * {reporter}, {reason} and {time}, filled from the Report and then colour-translated from & codes.
 * Listing and viewing need pac.reports.view; clearing also needs pac.reports.manage.
 */
package com.bravinix.prabhatanticheat.commands;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.reports.Report;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReportsCommand implements CommandExecutor {
    
    private final PrabhatsAnticheat plugin;
    
    public ReportsCommand(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("pac.reports.view")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to view reports.");
            return true;
        }
        
        if (args.length == 0) {
            listReports(sender);
            return true;
        }
        
        switch (args[0].toLowerCase()) {
            case "clear":
                // Checked on top of the view permission above; there is no confirmation step, so
                // one call drops every report.
                if (!sender.hasPermission("pac.reports.manage")) {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to manage reports.");
                    return true;
                }
                plugin.getReportManager().clearReports();
                sender.sendMessage(ChatColor.GREEN + "All reports have been cleared.");
                break;
                
            case "view":
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /reports view <id>");
                    return true;
                }
                // Non-numeric IDs such as "abc", or numbers beyond int range, raise
                // NumberFormatException and are answered as invalid instead of escaping the
                // command.
                try {
                    int id = Integer.parseInt(args[1]);
                    viewReport(sender, id);
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.RED + "Invalid report ID.");
                }
                break;
                
            default:
                sender.sendMessage(ChatColor.RED + "Usage: /reports [clear|view <id>]");
                break;
        }
        
        return true;
    }
    
    private void listReports(CommandSender sender) {
        List<Report> reports = plugin.getReportManager().getAllReports();
        
        if (reports.isEmpty()) {
            sender.sendMessage(ChatColor.YELLOW + "No reports found.");
            return;
        }
        
        sender.sendMessage(ChatColor.GOLD + "=== Reports (" + reports.size() + ") ===");
        
        // The template need not use every placeholder: the default shows only ID, reported name
        // and reason, but {reporter} and {time} are still filled if the configured format adds
        // them.
        String format = plugin.getConfigManager().getString("reports.format.list",
            "&7#{id} &8- &e{reported} &8- &7{reason}");
        
        for (Report report : reports) {
            // replace is literal and replaces every occurrence, so a template may repeat a
            // placeholder.
            String message = format
                .replace("{id}", String.valueOf(report.getId()))
                .replace("{reported}", report.getReportedName())
                .replace("{reporter}", report.getReporterName())
                .replace("{reason}", report.getReason())
                .replace("{time}", report.getFormattedTime());
            
            // Colour codes are translated after substitution, so & codes inside a stored reason
            // are rendered as colours as well.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        }
    }
    
    private void viewReport(CommandSender sender, int id) {
        Report report = plugin.getReportManager().getReportById(id);
        
        // A null lookup means no report carries that ID; the requested number is echoed back.
        if (report == null) {
            sender.sendMessage(ChatColor.RED + "Report #" + id + " not found.");
            return;
        }
        
        // The default embeds \n breaks, so one sendMessage call shows several chat lines; &m
        // strikes through the divider and &r resets formatting.
        String format = plugin.getConfigManager().getString("reports.format.detail",
            "&8&m-------------------&r\n" +
            "&cReport #&f{id}\n" +
            "&7Reported Player: &e{reported}\n" +
            "&7Reported By: &f{reporter}\n" +
            "&7Reason: &f{reason}\n" +
            "&7Time: &7{time}\n" +
            "&8&m-------------------&r");
        
        String message = format
            .replace("{id}", String.valueOf(report.getId()))
            .replace("{reported}", report.getReportedName())
            .replace("{reporter}", report.getReporterName())
            .replace("{reason}", report.getReason())
            .replace("{time}", report.getFormattedTime());
        
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
