package com.bravinix.prabhatanticheat.checks.movement;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.bravinix.prabhatanticheat.data.PlayerData;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Checks for movement that indicates flying without permission.
 * Detects hovering in air when allowFlight is false.
 */
public class FlyCheck extends Check {

    /**
     * Constructs a new FlyCheck.
     *
     * @param plugin The plugin instance.
     */
    public FlyCheck(PrabhatsAnticheat plugin) {
        super(plugin, "Fly", "movement.fly");
    }

    /**
     * Checks the player's flight status.
     *
     * @param player The player to check.
     * @param from   The player's previous location.
     * @param to     The player's current location.
     */
    public void check(Player player, Location from, Location to) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;
        // Players who may fly, are flying or are gliding are skipped; gliding is judged by
        // ElytraFlyCheck instead.
        if (player.getAllowFlight() || player.isFlying() || player.isGliding()) return;

        PlayerData data = plugin.getPlayerDataManager().getPlayerData(player);
        double dy = to.getY() - from.getY();

        // Detect hovering: stays at nearly the same Y for too long
        if (player.isOnGround() || dy < 0 || dy >= 0.1) {
            data.setWasFlying(false);
            return;
        }

        // If player has fallen, they can't be hovering
        if (player.getFallDistance() >= plugin.getConfigManager().getDouble("checks.movement.fly.max-fall-distance", 3.0)) {
            return;
        }

        long now = System.currentTimeMillis();
        long hoverTimeLimit = plugin.getConfigManager().getInt("checks.movement.fly.hover-time-ms", 2000);

        // The first hovering move only starts the clock; later moves flag once the streak passes
        // the limit, e.g. 2100ms against the default 2000.
        if (!data.isWasFlying()) {
            data.setWasFlying(true);
            data.setLastMoveTime(now);
        } else {
            long hoverTime = now - data.getLastMoveTime();
            if (hoverTime > hoverTimeLimit) {
                flag(player, String.format("Hovering: %dms", hoverTime));
            }
        }
    }
}
