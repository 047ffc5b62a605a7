/*
 * Keeps player reports in memory with sequential ids and limits how often a player may file them.
 * Creating a report stamps the reporter's cooldown, and the cooldown queries compare that stamp
 * with the configured reports.cooldown-seconds. That value is read on each call, so config changes
 * apply at once.
 */
package com.bravinix.prabhatanticheat.reports;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ReportManager {
    
    private final PrabhatsAnticheat plugin;
    private final List<Report> reports;
    private final Map<UUID, Long> cooldowns;
    /**
     * Starts at 1 and is never reset, even by clearReports, so ids are not reused within a run.
     */
    private int nextId;
    
    public ReportManager(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
        this.reports = new ArrayList<>();
        this.cooldowns = new HashMap<>();
        this.nextId = 1;
    }
    
    public Report createReport(Player reporter, Player reported, String reason) {
        Report report = new Report(
            nextId++,
            reporter.getUniqueId(),
            reporter.getName(),
            reported.getUniqueId(),
            reported.getName(),
            reason
        );
        
        reports.add(report);
        cooldowns.put(reporter.getUniqueId(), System.currentTimeMillis());
        
        return report;
    }
    
    public List<Report> getAllReports() {
        return new ArrayList<>(reports);
    }
    
    public Report getReportById(int id) {
        // Linear search that returns null when no report has the id.
        for (Report report : reports) {
            if (report.getId() == id) {
                return report;
            }
        }
        return null;
    }
    
    public void clearReports() {
        reports.clear();
    }
    
    public boolean isOnCooldown(Player player) {
        if (!cooldowns.containsKey(player.getUniqueId())) {
            return false;
        }
        
        long lastReport = cooldowns.get(player.getUniqueId());
        // Seconds are converted to milliseconds as a long, matching System.currentTimeMillis.
        long cooldownTime = plugin.getConfigManager().getInt("reports.cooldown-seconds", 30) * 1000L;
        
        return (System.currentTimeMillis() - lastReport) < cooldownTime;
    }
    
    public long getRemainingCooldown(Player player) {
        if (!cooldowns.containsKey(player.getUniqueId())) {
            return 0;
        }
        
        long lastReport = cooldowns.get(player.getUniqueId());
        long cooldownTime = plugin.getConfigManager().getInt("reports.cooldown-seconds", 30) * 1000L;
        long elapsed = System.currentTimeMillis() - lastReport;
        
        // Integer division truncates: with 30 seconds and 12,500 ms elapsed, 17,500 / 1000 gives
        // 17. Under one second left gives 0 while isOnCooldown can still be true.
        return Math.max(0, (cooldownTime - elapsed) / 1000L);
    }
}
