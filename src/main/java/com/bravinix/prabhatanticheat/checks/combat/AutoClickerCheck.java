package com.bravinix.prabhatanticheat.checks.combat;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.bravinix.prabhatanticheat.data.PlayerData;

import org.bukkit.entity.Player;

/**
 * Checks for auto clickers.
 * Detects more clicks a second than a player can make by hand.
 */
public class AutoClickerCheck extends Check {

    /**
     * Constructs a new AutoClickerCheck.
     *
     * @param plugin The plugin instance.
     */
    public AutoClickerCheck(PrabhatsAnticheat plugin) {
        super(plugin, "AutoClicker", "combat.autoclicker");
    }

    /**
     * Counts the player's arm swing.
     *
     * @param player The player to check.
     */
    @Override
    public void check(Player player) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;

        PlayerData data = plugin.getPlayerDataManager().getPlayerData(player);
        data.setClickCount(data.getClickCount() + 1);

        // The clicks are judged once a window of a second or more has passed; the first swing
        // ever only starts the first window.
        long elapsed = System.currentTimeMillis() - data.getLastClickTime();
        if (elapsed >= 1000) {
            long cps = data.getClickCount() * 1000L / elapsed;
            int maxCps = plugin.getConfigManager().getInt("checks.combat.autoclicker.max-cps", 20);
            if (cps > maxCps) {
                flag(player, String.format("CPS: %d > %d", cps, maxCps));
            }
            data.resetClickData();
        }
    }
}
