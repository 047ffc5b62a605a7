package com.bravinix.prabhatanticheat.checks.movement;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Checks for hacks that allow stepping up blocks higher than vanilla allows.
 */
public class StepCheck extends Check {

    /**
     * Constructs a new StepCheck.
     *
     * @param plugin The plugin instance.
     */
    public StepCheck(PrabhatsAnticheat plugin) {
        super(plugin, "Step", "movement.step");
    }

    /**
     * Checks the player's step height.
     *
     * @param player The player to check.
     * @param from   The player's previous location.
     * @param to     The player's current location.
     */
    public void check(Player player, Location from, Location to) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;
        if (player.getAllowFlight() || player.isFlying()) return;

        double dy = to.getY() - from.getY();
        double maxStepHeight = plugin.getConfigManager().getDouble("checks.movement.step.max-step-height", 0.6);
        // Only grounded upward moves up to half a block above the step limit are judged, which is
        // 1.1 with the default 0.6; larger rises are not judged here.
        if (dy > 0 && dy <= maxStepHeight + 0.5 && player.isOnGround()) {
            if (dy > maxStepHeight) {
                flag(player, String.format("Step: %.2f > %.2f", dy, maxStepHeight));
            }
        }
    }
}
