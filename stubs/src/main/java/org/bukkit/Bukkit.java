// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {
    private static StandInServer server;

    private Bukkit() {
    }

    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    public static String getVersion() {
        return "git-StandIn (MC: 1.20.4)";
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name.toLowerCase());
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(server.players.values());
    }

    /**
     * Looks the name up exactly and case-sensitively in this stub, while Bukkit's getPlayer also
     * accepts a case-insensitive name prefix.
     */
    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static Player getPlayer(UUID uuid) {
        return server.players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatch(sender, commandLine);
    }
}
