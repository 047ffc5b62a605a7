/*
 * Covers ore-ratio and rapid-mining XRay flags by breaking named materials, and AntiDupe by
 * clicking stacks of a given size.
 */
package com.bravinix.prabhatanticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldChecksTest extends PluginTest {
    
    @BeforeEach
    void startInDebug() throws Exception {
        start("general:\n  debug: true\n");
        run("join Steve", "join Mod pac.alerts");
    }
    
    private String breakBlocks(int count, String material) {
        return run(Collections.nCopies(count, "Steve break " + material).toArray(new String[0]));
    }
    
    @Test
    void xRayOreRatioThenRapidMining() {
        breakBlocks(40, "STONE");
        assertFalse(breakBlocks(13, "DIAMOND_ORE").contains("failed XRay"));
        // 13 ores among 53 blocks is 24.53%, which does not flag. The deepslate iron ore makes 14
        // of 54, or 25.93%, which does.
        String ratio = breakBlocks(1, "DEEPSLATE_IRON_ORE");
        assertTrue(ratio.contains("Ore ratio: 25.93% (14 ores / 54 total)"), ratio);
        assertFalse(ratio.contains("Rapid mining"), ratio);
        // Two more ores make 16, with no wait between the breaks, hence 0s.
        assertTrue(breakBlocks(2, "ANCIENT_DEBRIS").contains("Rapid mining: 16 ores in 0s"));
        // Once the minute since the first ore has passed, mining goes on unflagged.
        run("wait 60000", "Steve break STONE");
        assertFalse(breakBlocks(1, "DIAMOND_ORE").contains("Rapid mining"));
    }
    
    @Test
    void antiDupe() {
        assertFalse(run("Steve click ENDER_PEARL 16").contains("failed AntiDupe"));
        // Ender pearls stack to 16, so 17 is overstacked.
        assertTrue(run("Steve click ENDER_PEARL 17").contains("Overstacked: ENDER_PEARL x17 > 16"));
    }
}
