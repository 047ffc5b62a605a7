/*
 * Each test starts from its own config text, and any key it omits takes the code's default. Each
 * test then reads the output: a player's messages are prefixed with their name, and commands the
 * plugin dispatches show as "Console ran:".
 */
package com.bravinix.prabhatanticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * What follows a flag: alerts, punishments, violation decay, and the data dropped on quit.
 */
class FlagChainTest extends PluginTest {
    
    @Test
    void alertReachesStaffUntilToggledOff() throws Exception {
        // A custom format with an & colour code. The assertion shows the code is stripped, the
        // placeholders are filled, and a sound follows. Only the pac.alerts holder receives it,
        // and the absent » sign shows the default format was replaced.
        start("alerts:\n  format: '&c{check}! {player} x{vl}'\n");
        run("join Steve", "join Mod pac.alerts pac.admin", "join Other", "Steve move 0 64 0 ground");
        // The 1-block ground move is over the 0.35 limit, so Speed reaches VL 1.
        String out = run("Steve move 1 64 0 ground");
        assertTrue(out.contains("[Mod] Speed! Steve x1\n[Mod] (sound ENTITY_EXPERIENCE_ORB_PICKUP)"), out);
        assertFalse(out.contains("[Other]") || out.contains("\u00bb"), out);
        
        run("Mod /pac alerts");
        assertFalse(run("Steve move 2 64 0 ground").contains("[Mod]"));
    }
    
    @Test
    void punishmentsRunAtTheThreshold() throws Exception {
        start("punishments:\n  kick:\n    message: '&cCheating'\n  command:\n    commands: ['warn {player} {check}', 'say hi']\n"
            + "checks:\n  movement:\n    speed:\n      violation-threshold: 2\n"
            + "    noslow:\n      violation-threshold: 1\n      punishment: command\n"
            + "    jump:\n      violation-threshold: 1\n      punishment: tempBan 1d\n"
            + "    step:\n      violation-threshold: 1\n      punishment: ban\n");
        run("join Steve", "Steve move 0 64 0 ground");
        // Sneaking 0.5 blocks flags NoSlow, whose threshold of 1 runs both configured commands.
        // The same move flags Speed once, below its threshold of 2. Rising 1.3 flags Jump and runs
        // the one-day tempban. Stepping up 0.8 on the ground flags Step and runs the ban. None of
        // these kicks.
        String out = run("Steve move 0.5 64 0 sneak ground", "Steve move 0.5 65.3 0", "Steve move 0.5 64 0 ground",
            "Steve move 0.5 64.8 0 ground");
        assertTrue(out.contains("Console ran: warn Steve NoSlow\nConsole ran: say hi"), out);
        assertTrue(out.contains("Console ran: tempban Steve 1d You have been temporarily banned!"), out);
        assertTrue(out.contains("Console ran: ban Steve You have been banned!"), out);
        assertFalse(out.contains("kicked"), out);
        
        // This move makes the second Speed flag, which reaches threshold 2 and kicks with the
        // configured message.
        assertTrue(run("Steve move 2 64.8 0 ground").contains("Steve was kicked: Cheating\nSteve left the game"));
    }
    
    @Test
    void violationsDecayEveryInterval() throws Exception {
        start("general:\n  violation-decay-seconds: 1\n  violation-decay-amount: 1\n");
        run("join Steve", "join Mod pac.admin", "Steve move 1 64 0 ground", "Steve move 2 64 0 ground",
            "Steve move 3 64 0 ground");
        assertTrue(run("Mod /pac info Steve").contains("Speed: 3 VL"));
        // A 1-second decay is a 20-tick period, so 20 ticks run it once, taking 3 down to 2. Forty
        // more ticks run it twice and reach zero, which /pac info reports as no violations.
        assertTrue(run("tick 20", "Mod /pac info Steve").contains("Speed: 2 VL"));
        assertTrue(run("tick 40", "Mod /pac info Steve").contains("No violations!"));
    }
    
    @Test
    void quitRemovesThePlayersData() throws Exception {
        start(null);
        run("join Steve", "join Mod pac.admin", "Steve move 1 64 0 ground");
        assertTrue(run("Mod /pac info Steve").contains("Speed: 1 VL"));
        // The rejoin starts clean because the quit removed Steve's data.
        assertTrue(run("Steve quit", "join Steve", "Mod /pac info Steve").contains("No violations!"));
    }
    
    @Test
    void disabledCheckFlagsNothing() throws Exception {
        start("checks:\n  movement:\n    speed:\n      enabled: false\n");
        run("join Steve", "join Mod pac.alerts");
        assertFalse(run("Steve move 5 64 0 ground").contains("failed Speed"));
    }
}
