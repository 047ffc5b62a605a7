package com.bravinix.prabhatanticheat.checks.movement;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Checks for movement that ignores slowdown effects like blocking or sneaking.
 */
public class NoSlowCheck extends Check {

    /**
     * Constructs a new NoSlowCheck.
     *
     * @param plugin The plugin instance.
     */
    public NoSlowCheck(PrabhatsAnticheat plugin) {
        super(plugin, "NoSlow", "movement.noslow");
    }

    /**
     * Checks the player's movement speed while blocking or sneaking.
     *
     * @param player The player to check.
     * @param from   The player's previous location.
     * @param to     The player's current location.
     */
    public void check(Player player, Location from, Location to) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;
        // This runs only while blocking or sneaking, and both states share the same limit.
        if (!player.isBlocking() && !player.isSneaking()) return;

        double dx = to.getX() - from.getX();
        double dz = to.getZ() - from.getZ();
        double hSpeed = Math.sqrt(dx * dx + dz * dz);

        double baseSpeed = 0.35;
        double factor = plugin.getConfigManager().getDouble("checks.movement.noslow.min-slowdown-factor", 0.6);
        // With the defaults the limit is 0.35 * 0.6 = 0.21 blocks per move, which is 0.35 times
        // the slowdown factor.
        double limit = baseSpeed * factor;

        if (hSpeed > limit) {
            flag(player, String.format("NoSlow: %.2f > %.2f", hSpeed, limit));
        }
    }
}
