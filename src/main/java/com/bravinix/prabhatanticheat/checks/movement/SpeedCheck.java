package com.bravinix.prabhatanticheat.checks.movement;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Checks for movement that exceeds speed limits (using basic method).
 * Compares the horizontal distance moved against configured limits.
 */
public class SpeedCheck extends Check {

    /**
     * Constructs a new SpeedCheck.
     *
     * @param plugin The plugin instance.
     */
    public SpeedCheck(PrabhatsAnticheat plugin) {
        super(plugin, "Speed", "movement.speed");
    }

    /**
     * Checks the player's movement speed.
     *
     * @param player The player to check.
     * @param from   The player's previous location.
     * @param to     The player's current location.
     */
    public void check(Player player, Location from, Location to) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;
        plugin.getPlayerDataManager().getPlayerData(player);

        double dx = to.getX() - from.getX();
        double dz = to.getZ() - from.getZ();
        // Y is ignored, so jumping or falling straight up adds nothing to the distance.
        double hDistance = Math.sqrt(dx * dx + dz * dz); // Pythagoras

        // Sprinting matters only on the ground; every airborne move uses the air limit, which is
        // 0.45 by default.
        double limit;
        if (player.isOnGround()) {
            if (player.isSprinting()) {
                limit = plugin.getConfigManager().getDouble("checks.movement.speed.max-sprint-speed", 0.42);
            } else {
                limit = plugin.getConfigManager().getDouble("checks.movement.speed.max-ground-speed", 0.35);
            }
        } else {
            limit = plugin.getConfigManager().getDouble("checks.movement.speed.max-air-speed", 0.45);
        }

        // Flying, flight-allowed, gliding and mounted players return here before the comparison, so
        // the limit chosen above is never applied to them; ElytraFly judges gliding.
        if (player.getAllowFlight() || player.isFlying() || player.isGliding() || player.isInsideVehicle()) return;

        if (hDistance > limit) {
            flag(player, String.format("Speed: %.2f > %.2f", hDistance, limit));
        }
    }
}
