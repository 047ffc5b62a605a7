/*
 * Holds per-player state that checks read and update: a map from check name to violation count,
 * plus timestamps, movement flags and counters for clicks and mining. Lombok generates getters for
 * every field and setters for the non-final ones, so checks change tracking fields directly while
 * counts go through the methods here. Counts stay strictly positive: any operation leaving zero
 * removes the entry, so an empty map means a clean record.
 */
package com.bravinix.prabhatanticheat.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Location;

@Getter
@Setter
public class PlayerData {
    private final UUID uuid;
    private final Map<String, Integer> violations;
    
    // Movement tracking
    private Location lastLocation;
    private long lastMoveTime;
    private long lastDamageTime;
    private long lastAttackTime;
    private long lastBlockBreakTime;
    private long lastClickTime;
    private long elytraStartTime;
    
    // Fly tracking
    private double lastFallDistance;
    private boolean wasOnGround;
    private boolean wasFlying;
    private boolean wasGliding;
    
    // Auto clicker tracking
    private int clickCount;
    private int targetsSwitched;
    private float lastYaw;
    private float lastPitch;
    
    // X-Ray tracking
    private int oresMined;
    private int stonesMined;
    private int recentOres;
    private long oreWindowStart;
    
    public PlayerData(UUID uuid) {
        this.uuid = uuid;
        this.violations = new HashMap<>();
        // lastMoveTime starts at creation time while the other timestamps start at 0, so
        // elapsed-time checks on movement measure from when the record was made.
        this.lastMoveTime = System.currentTimeMillis();
        this.lastDamageTime = 0;
        this.lastAttackTime = 0;
        this.lastBlockBreakTime = 0;
        this.lastClickTime = 0;
        this.elytraStartTime = 0;
        this.lastFallDistance = 0;
        // Starts true, so a fresh record assumes the player was on the ground.
        this.wasOnGround = true;
        this.wasFlying = false;
        this.wasGliding = false;
        this.clickCount = 0;
        this.targetsSwitched = 0;
        this.oresMined = 0;
        this.stonesMined = 0;
        this.recentOres = 0;
        this.oreWindowStart = 0;
    }
    
    // Violation methods
    public int getViolations(String check) {
        // A check that never fired, or decayed away, reads as 0.
        return violations.getOrDefault(check, 0);
    }

    
    public void addViolation(String check) {
        violations.put(check, getViolations(check) + 1);
    }
    
    public void removeViolation(String check, int amount) {
        int current = getViolations(check);
        // Clamped at zero: removing 5 from a count of 3 gives 0, which deletes the entry instead
        // of storing it.
        int newValue = Math.max(0, current - amount);
        if (newValue == 0) {
            violations.remove(check);
        } else {
            violations.put(check, newValue);
        }
    }
    
    public void clearViolations() {
        violations.clear();
    }
    
    public void decayViolations(int amount) {
        // Lowers every check by the same amount, then drops those that reached 0; e.g. {Fly=3,
        // Speed=1} decayed by 2 becomes {Fly=1}.
        violations.replaceAll((k, v) -> Math.max(0, v - amount));
        violations.entrySet().removeIf(e -> e.getValue() == 0);
    }
    
    public void resetClickData() {
        clickCount = 0;
        // Restarts the click window from now, so later clicks are counted from this reset.
        lastClickTime = System.currentTimeMillis();
    }
}
