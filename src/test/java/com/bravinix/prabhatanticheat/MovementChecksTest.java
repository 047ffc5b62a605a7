/*
 * Hover limits are cut to 50 ms so that a "wait 100" is enough to exceed them. Move lines carry
 * words such as ground, sprint, glide, sneak, block, allowflight, jump=1 and fall=4 that set the
 * player's state for that move. Expected details print the measured value against the default
 * limit.
 */
package com.bravinix.prabhatanticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each movement check flags a cheating move and stays quiet on a fair one; in debug mode the
 * alert carries the check's details.
 */
class MovementChecksTest extends PluginTest {
    
    @BeforeEach
    void startWithShortHoverLimits() throws Exception {
        start("general:\n  debug: true\nchecks:\n  movement:\n    fly:\n      hover-time-ms: 50\n"
            + "    elytrafly:\n      max-hover-time-ms: 50\n");
        run("join Steve", "join Mod pac.alerts");
    }
    
    @Test
    void speed() {
        // Each move is measured from the previous position. The 0.3 ground step and the 0.4 sprint
        // step pass, and so do the bigger steps made flying, gliding or in a vehicle.
        String fair = run("Steve move 0.3 64 0 ground", "Steve move 0.7 64 0 sprint ground", "Steve move 3 64 0 fly",
            "Steve move 4 64 0 glide", "Steve move 6 64 0 vehicle");
        assertFalse(fair.contains("failed Speed"), fair);
        // 6 to 6.4 is 0.40 on the ground, over 0.35.
        assertTrue(run("Steve move 6.4 64 0 ground").contains("Speed: 0.40 > 0.35"));
    }
    
    @Test
    void fly() {
        String fair = run("Steve move 0 65 0 allowflight", "Steve move 0 65.05 0 allowflight", "wait 100",
            "Steve move 0 65.1 0 allowflight");
        assertFalse(fair.contains("failed Fly"), fair);
        // Without allowflight, staying in the air past the 50 ms hover limit flags.
        assertTrue(run("Steve move 0 65.15 0", "wait 100", "Steve move 0 65.2 0").contains("Hovering: "));
        // With fall=4 the same kind of move past the limit does not flag.
        assertFalse(run("wait 100", "Steve move 0 65.25 0 fall=4").contains("failed Fly"));
    }
    
    @Test
    void elytraFly() {
        assertFalse(run("Steve move 1 64 0 glide").contains("failed ElytraFly"));
        // Gliding level for 100 ms is past the 50 ms elytra hover limit.
        assertTrue(run("wait 100", "Steve move 2 64 0 glide").contains("Elytra Hover: "));
        // A new glide is timed from its own start.
        assertFalse(run("Steve move 2 64 0 ground", "Steve move 3 64 0 glide").contains("failed ElytraFly"));
        // From x=3 to x=5 with z moved by 0.1 is a distance of about 2.0025, printed as 2.00
        // against 1.50.
        assertTrue(run("Steve move 5 64 0.1 glide").contains("Elytra Speed: 2.00 > 1.50"));
        // A dive restarts the hover clock, so levelling out after it is fair.
        assertFalse(run("wait 100", "Steve move 5 60 0 glide", "Steve move 5 60 0 glide").contains("failed ElytraFly"));
    }
    
    @Test
    void jump() {
        assertFalse(run("Steve move 0 65.3 0 jump=1").contains("failed Jump"));
        // From the ground at 64 up to 65.3 is a 1.30 rise, over 1.20. Under jump=1 the same rise
        // passed.
        assertTrue(run("Steve move 0 64 0 ground", "Steve move 0 65.3 0").contains("Jump: 1.30 > 1.20"));
    }
    
    @Test
    void noSlow() {
        assertFalse(run("Steve move 0.2 64 0 sneak ground").contains("failed NoSlow"));
        // 0.2 to 0.5 while blocking is 0.30, over the 0.21 limit.
        assertTrue(run("Steve move 0.5 64 0 block ground").contains("NoSlow: 0.30 > 0.21"));
    }
    
    @Test
    void step() {
        assertFalse(run("Steve move 0 64.5 0 ground", "Steve move 0 65.7 0 ground").contains("failed Step"));
        // 65.7 to 66.5 is a 0.80 rise on the ground, over the 0.6 step limit.
        assertTrue(run("Steve move 0 66.5 0 ground").contains("Step: 0.80 > 0.60"));
    }
}
