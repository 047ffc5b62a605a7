package com.bravinix.prabhatanticheat.checks.combat;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.bravinix.prabhatanticheat.data.PlayerData;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Checks for aim assist.
 * Detects large yaw snaps between attacks while the pitch stays locked.
 */
public class AimAssistCheck extends Check {

    /**
     * Constructs a new AimAssistCheck.
     *
     * @param plugin The plugin instance.
     */
    public AimAssistCheck(PrabhatsAnticheat plugin) {
        super(plugin, "AimAssist", "combat.aimassist");
    }

    /**
     * Checks the attacker's rotation since the previous attack.
     *
     * @param attacker The attacking player.
     * @param target   The entity attacked.
     */
    @Override
    public void check(Player attacker, Entity target) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;

        PlayerData data = plugin.getPlayerDataManager().getPlayerData(attacker);
        float yaw = attacker.getLocation().getYaw();
        float pitch = attacker.getLocation().getPitch();

        // The yaw change is taken the short way round, so it lies between 0 and 180 degrees.
        double yawChange = Math.abs(yaw - data.getLastYaw()) % 360;
        if (yawChange > 180) {
            yawChange = 360 - yawChange;
        }
        double pitchChange = Math.abs(pitch - data.getLastPitch());

        double maxYawChange = plugin.getConfigManager().getDouble("checks.combat.aimassist.max-yaw-change", 60.0);
        double minPitchChange = plugin.getConfigManager().getDouble("checks.combat.aimassist.min-pitch-change", 0.5);
        if (yawChange > maxYawChange && pitchChange < minPitchChange) {
            flag(attacker, String.format("Aim snap: %.2f yaw, %.2f pitch", yawChange, pitchChange));
        }

        data.setLastYaw(yaw);
        data.setLastPitch(pitch);
    }
}
