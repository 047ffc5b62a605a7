/*
 * Drives the four combat checks with console lines on a server started in debug mode. Mod holds
 * pac.alerts, so each flag's alert and its details appear in the output. Each test pairs a fair
 * sequence that stays quiet with a cheating one that flags.
 */
package com.bravinix.prabhatanticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatChecksTest extends PluginTest {
    
    @BeforeEach
    void startInDebug() throws Exception {
        start("general:\n  debug: true\n");
        run("join Steve", "join Mod pac.alerts");
    }
    
    @Test
    void killAura() {
        run("join A", "join B", "join C");
        // The first attack resets the count, and the repeat on Mod adds nothing. A, B and C make
        // three switches, which equals the default limit of 3 and so does not flag. Going back to
        // Mod then makes 4 > 3.
        String fair = run("Steve attack Mod", "Steve attack Mod", "Steve attack A", "Steve attack B", "Steve attack C");
        assertFalse(fair.contains("failed KillAura"), fair);
        assertTrue(run("Steve attack Mod").contains("Target switches: 4"));
        // A 1100 ms gap is over the 1000 ms window, so the count starts again at 0.
        assertFalse(run("wait 1100", "Steve attack A").contains("failed KillAura"));
    }
    
    @Test
    void autoClicker() {
        assertFalse(run("Steve swing", "Steve swing", "wait 1000", "Steve swing").contains("failed AutoClicker"));
        List<String> burst = new ArrayList<>(Collections.nCopies(30, "Steve swing"));
        burst.addAll(List.of("wait 1000", "Steve swing"));
        // The rate is matched with any digits, since it depends on where the window started. About
        // 31 swings in one second is well over the default 20.
        assertTrue(run(burst.toArray(new String[0])).matches("(?s).*CPS: \\d+ > 20.*"));
    }
    
    @Test
    void reach() {
        assertFalse(run("Steve move 3 64 0", "Steve attack Mod").contains("failed Reach"));
        // The printed 4.00 shows Mod stands on the x axis from Steve's spot. At 3 the distance
        // stays under the default 3.5 reach.
        assertTrue(run("Steve move 4 64 0", "Steve attack Mod").contains("Reach: 4.00 > 3.50"));
    }
    
    @Test
    void aimAssist() {
        // 0 to 350 degrees is a turn of 10 the short way round.
        assertFalse(run("Steve move 0 64 0 350 0", "Steve attack Mod").contains("failed AimAssist"));
        // A turn from 350 to 80 is 90 degrees, over the default 60. The 10-degree pitch change
        // clears the 0.5 minimum, so there is no flag. The next turn to 170 is another 90 with the
        // pitch unchanged, and that flags.
        assertFalse(run("Steve move 0 64 0 80 10", "Steve attack Mod").contains("failed AimAssist"));
        assertTrue(run("Steve move 0 64 0 170 10", "Steve attack Mod").contains("Aim snap: 90.00 yaw, 0.00 pitch"));
    }
}
