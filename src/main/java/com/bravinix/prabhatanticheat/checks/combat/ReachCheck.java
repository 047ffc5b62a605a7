package com.bravinix.prabhatanticheat.checks.combat;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Checks for reach hacks.
 * Detects attacks on entities further away than a player can hit.
 */
public class ReachCheck extends Check {

    /**
     * Constructs a new ReachCheck.
     *
     * @param plugin The plugin instance.
     */
    public ReachCheck(PrabhatsAnticheat plugin) {
        super(plugin, "Reach", "combat.reach");
    }

    /**
     * Checks the distance of the attack.
     *
     * @param attacker The attacking player.
     * @param target   The entity attacked.
     */
    @Override
    public void check(Player attacker, Entity target) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;

        double distance = attacker.getLocation().distance(target.getLocation());
        double maxReach = plugin.getConfigManager().getDouble("checks.combat.reach.max-reach", 3.5);
        if (distance > maxReach) {
            flag(attacker, String.format("Reach: %.2f > %.2f", distance, maxReach));
        }
    }
}
