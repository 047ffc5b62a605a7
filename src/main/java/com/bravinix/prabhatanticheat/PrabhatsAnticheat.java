/*
 * Starts the plugin: onEnable loads the config, builds the managers, binds the three commands and
 * the event listener, then schedules a repeating decay of every player's violation counts. The
 * config is loaded before the other managers are built and before the decay interval is read from
 * it. The managers built with the plugin reach one another through its generated getters. reload
 * touches only the config and the checks, so player data, reports and the running decay task stay
 * as they were.
 */
package com.bravinix.prabhatanticheat;

import com.bravinix.prabhatanticheat.commands.PacCommand;
import com.bravinix.prabhatanticheat.commands.ReportCommand;
import com.bravinix.prabhatanticheat.commands.ReportsCommand;
import com.bravinix.prabhatanticheat.data.PlayerDataManager;
import com.bravinix.prabhatanticheat.listeners.CheckListener;
import com.bravinix.prabhatanticheat.managers.CheckManager;
import com.bravinix.prabhatanticheat.managers.ConfigManager;
import com.bravinix.prabhatanticheat.managers.PunishmentManager;
import com.bravinix.prabhatanticheat.reports.ReportManager;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: builds the managers, sets the command executors, registers the
 * listener and starts violation decay.
 */
@Getter
public class PrabhatsAnticheat extends JavaPlugin {
    
    private ConfigManager configManager;
    private PlayerDataManager playerDataManager;
    private PunishmentManager punishmentManager;
    private ReportManager reportManager;
    private CheckManager checkManager;
    
    @Override
    public void onEnable() {
        configManager = new ConfigManager(this);
        configManager.loadConfig();
        playerDataManager = new PlayerDataManager();
        punishmentManager = new PunishmentManager(this);
        reportManager = new ReportManager(this);
        checkManager = new CheckManager(this);
        
        // getCommand gives null for a name not declared in plugin.yml, so each of these three
        // names must be declared there or enabling fails here.
        getCommand("pac").setExecutor(new PacCommand(this));
        getCommand("report").setExecutor(new ReportCommand(this));
        getCommand("reports").setExecutor(new ReportsCommand(this));
        
        Bukkit.getPluginManager().registerEvents(new CheckListener(this), this);
        
        // Every violation-decay-seconds each player's counts drop by violation-decay-amount.
        long decayTicks = configManager.getInt("general.violation-decay-seconds", 30) * 20L;
        // With the default 30 seconds the period is 600 ticks at 20 ticks a second, and the first
        // run waits one full period. The decay amount is read again on every run, so a reload
        // changes it. The period is fixed when the task is scheduled, so a reload does not change
        // it.
        Bukkit.getScheduler().runTaskTimer(this, () -> playerDataManager.decayAllViolations(
            configManager.getInt("general.violation-decay-amount", 1)), decayTicks, decayTicks);
    }
    
    /**
     * Rereads config.yml and builds fresh checks.
     */
    public void reload() {
        configManager.loadConfig();
        // The config must be reloaded first so the rebuilt checks read the new values.
        checkManager.reloadChecks();
    }
}
