package com.bravinix.prabhatanticheat.checks.movement;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.bravinix.prabhatanticheat.data.PlayerData;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Checks for impossible elytra flight.
 * Detects illegal speed boosts and prolonged hovering during gliding.
 */
public class ElytraFlyCheck extends Check {

    /**
     * Constructs a new ElytraFlyCheck.
     *
     * @param plugin The plugin instance.
     */
    public ElytraFlyCheck(PrabhatsAnticheat plugin) {
        super(plugin, "ElytraFly", "movement.elytrafly");
    }

    /**
     * Checks the player's elytra flight movement.
     *
     * @param player The player to check.
     * @param from   The player's previous location.
     * @param to     The player's current location.
     */
    public void check(Player player, Location from, Location to) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;

        PlayerData data = plugin.getPlayerDataManager().getPlayerData(player);
        if (!player.isGliding()) {
            data.setWasGliding(false);
            return;
        }

        // The start time is stamped on the first move of each glide and again on each move that
        // climbs or sinks, so hover time below counts from when the player levelled out.
        if (!data.isWasGliding()) {
            data.setWasGliding(true);
            data.setElytraStartTime(System.currentTimeMillis());
        }

        double dx = to.getX() - from.getX();
        double dz = to.getZ() - from.getZ();
        // Horizontal distance per move only; vertical motion is left out, so a steep dive adds
        // nothing to this speed.
        double hSpeed = Math.sqrt(dx * dx + dz * dz);
        double maxElytraSpeed = plugin.getConfigManager().getDouble("checks.movement.elytrafly.max-elytra-speed", 1.5);
        if (hSpeed > maxElytraSpeed) {
            flag(player, String.format("Elytra Speed: %.2f > %.2f", hSpeed, maxElytraSpeed));
        }

        double dy = to.getY() - from.getY();
        long maxHoverTime = plugin.getConfigManager().getInt("checks.movement.elytrafly.max-hover-time-ms", 1500);
        // A move within 0.05 blocks up or down counts as level flight.
        if (dy >= -0.05 && dy <= 0.05) {
            long hoverTime = System.currentTimeMillis() - data.getElytraStartTime();
            if (hoverTime > maxHoverTime) {
                flag(player, String.format("Elytra Hover: %dms", hoverTime));
            }
        } else {
            data.setElytraStartTime(System.currentTimeMillis());
        }
    }
}
