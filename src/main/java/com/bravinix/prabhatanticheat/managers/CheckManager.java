/*
 * Builds and holds one instance of each detection check, each given the plugin, and hands out
 * copies of that list. The constructor fills the list at once, so a manager is usable as soon as
 * it exists, and a reload empties the list and builds fresh instances in the same order.
 */
package com.bravinix.prabhatanticheat.managers;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.bravinix.prabhatanticheat.checks.combat.AimAssistCheck;
import com.bravinix.prabhatanticheat.checks.combat.AutoClickerCheck;
import com.bravinix.prabhatanticheat.checks.combat.KillAuraCheck;
import com.bravinix.prabhatanticheat.checks.combat.ReachCheck;
import com.bravinix.prabhatanticheat.checks.exploit.AntiDupeCheck;
import com.bravinix.prabhatanticheat.checks.movement.ElytraFlyCheck;
import com.bravinix.prabhatanticheat.checks.movement.FlyCheck;
import com.bravinix.prabhatanticheat.checks.movement.JumpCheck;
import com.bravinix.prabhatanticheat.checks.movement.NoSlowCheck;
import com.bravinix.prabhatanticheat.checks.movement.SpeedCheck;
import com.bravinix.prabhatanticheat.checks.movement.StepCheck;
import com.bravinix.prabhatanticheat.checks.world.XRayCheck;

import java.util.ArrayList;
import java.util.List;

public class CheckManager {
    
    private final PrabhatsAnticheat plugin;
    /**
     * Kept in insertion order (movement, then combat, world and exploit checks), which is the
     * order callers see when iterating.
     */
    private final List<Check> checks;
    
    public CheckManager(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
        this.checks = new ArrayList<>();
        loadChecks();
    }
    
    private void loadChecks() {
        // Movement checks
        checks.add(new SpeedCheck(plugin));
        checks.add(new FlyCheck(plugin));
        checks.add(new ElytraFlyCheck(plugin));
        checks.add(new JumpCheck(plugin));
        checks.add(new NoSlowCheck(plugin));
        checks.add(new StepCheck(plugin));
        
        // Combat checks
        checks.add(new KillAuraCheck(plugin));
        checks.add(new AutoClickerCheck(plugin));
        checks.add(new ReachCheck(plugin));
        checks.add(new AimAssistCheck(plugin));
        
        // World checks
        checks.add(new XRayCheck(plugin));
        
        // Exploit checks
        checks.add(new AntiDupeCheck(plugin));
    }
    
    public void reloadChecks() {
        // Clearing first keeps each check to one instance; the old objects are dropped, so
        // anything they held is not carried into the new ones.
        checks.clear();
        loadChecks();
    }
    
    public List<Check> getChecks() {
        // A copy, so callers may add or remove entries without changing the managed list, while
        // the Check objects themselves are shared.
        return new ArrayList<>(checks);
    }
}
