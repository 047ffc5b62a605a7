package com.bravinix.prabhatanticheat.checks.combat;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.bravinix.prabhatanticheat.data.PlayerData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Checks for kill aura.
 * Detects attacks that switch between targets faster than a player can aim.
 */
public class KillAuraCheck extends Check {

    /**
     * The previous target of each attacker; it starts over when the checks are reloaded.
     */
    private final Map<UUID, UUID> lastTargets = new HashMap<>();

    /**
     * Constructs a new KillAuraCheck.
     *
     * @param plugin The plugin instance.
     */
    public KillAuraCheck(PrabhatsAnticheat plugin) {
        super(plugin, "KillAura", "combat.killaura");
    }

    /**
     * Checks the attacker's target switches.
     *
     * @param attacker The attacking player.
     * @param target   The entity attacked.
     */
    @Override
    public void check(Player attacker, Entity target) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;

        PlayerData data = plugin.getPlayerDataManager().getPlayerData(attacker);
        long now = System.currentTimeMillis();
        long switchWindow = plugin.getConfigManager().getInt("checks.combat.killaura.switch-window-ms", 1000);
        UUID previousTarget = lastTargets.put(attacker.getUniqueId(), target.getUniqueId());

        // A longer gap since the previous attack starts the count over; a new target within the
        // window adds one.
        if (now - data.getLastAttackTime() > switchWindow) {
            data.setTargetsSwitched(0);
        } else if (previousTarget != null && !previousTarget.equals(target.getUniqueId())) {
            data.setTargetsSwitched(data.getTargetsSwitched() + 1);
        }
        data.setLastAttackTime(now);

        int maxSwitches = plugin.getConfigManager().getInt("checks.combat.killaura.max-target-switches", 3);
        if (data.getTargetsSwitched() > maxSwitches) {
            flag(attacker, String.format("Target switches: %d", data.getTargetsSwitched()));
        }
    }
}
