package com.bravinix.prabhatanticheat.checks.movement;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.cryptomorin.xseries.XPotion;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Checks for excessive jump height.
 * Detects jumps that are higher than what is naturally possible.
 */
public class JumpCheck extends Check {

    /**
     * Constructs a new JumpCheck.
     *
     * @param plugin The plugin instance.
     */
    public JumpCheck(PrabhatsAnticheat plugin) {
        super(plugin, "Jump", "movement.jump");
    }

    /**
     * Checks the player's jump height.
     *
     * @param player The player to check.
     * @param from   The player's previous location.
     * @param to     The player's current location.
     */
    public void check(Player player, Location from, Location to) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;
        if (player.getAllowFlight() || player.isFlying()) return;

        double dy = to.getY() - from.getY();
        // Only upward moves that start at a whole-number Y, such as standing on a full block, are
        // measured.
        if (from.getY() % 1.0 != 0.0 || dy <= 0) return;

        // This is a one-element array so the lambda below can add to it, since a captured local
        // must be effectively final.
        final double[] maxJumpHeight = {plugin.getConfigManager().getDouble("checks.movement.jump.max-jump-height", 1.2)};

        XPotion.matchXPotion("JUMP_BOOST").ifPresent(p -> {
            if (player.hasPotionEffect(p.getPotionEffectType())) {
                int amp = player.getPotionEffect(p.getPotionEffectType()).getAmplifier();
                // Each jump boost level adds 0.1, so amplifier 1 (level II) raises the default 1.2
                // to 1.4.
                maxJumpHeight[0] += (amp + 1) * 0.1;
            }
        });

        if (dy > maxJumpHeight[0]) {
            flag(player, String.format("Jump: %.2f > %.2f", dy, maxJumpHeight[0]));
        }
    }
}
