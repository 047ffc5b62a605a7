/*
 * Tests the three commands end to end. A start with no config must leave the bundled config.yml in
 * the data folder unchanged, and each command must answer the console. Later tests check the
 * players' pac.* permissions, usage messages, report storage and numbering, the per-reporter
 * cooldown, the reason length limit, and the view and clear subcommands.
 */
package com.bravinix.prabhatanticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {
    
    @Test
    void startWritesConfigAndSetsEveryExecutor() throws Exception {
        start(null);
        // start(null) writes no file, so the file compared here was written by the plugin on
        // enable. The comparison covers the whole text, so any rewrite or reformatting of the file
        // on first start fails the test.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(configFile().toPath()));
        
        // Each command's own console reply proves its executor was set. /pac prints its header,
        // /report refuses a non-player, and /reports finds nothing.
        String out = run("/pac", "/report Steve x", "/reports");
        assertTrue(out.contains("[Console] === Prabhat's Anticheat ==="), out);
        assertTrue(out.contains("[Console] Only players can use this command."), out);
        assertTrue(out.contains("[Console] No reports found."), out);
    }
    
    @Test
    void pacInfoAlertsAndPermission() throws Exception {
        start(null);
        run("join Steve", "join Mod pac.admin pac.alerts", "join Admin pac.admin");
        // Steve lacks pac.admin, which /pac requires.
        assertTrue(run("Steve /pac").contains("[Steve] You don't have permission to use this command."));
        assertTrue(run("Mod /pac info").contains("Usage: /pac info <player>"));
        assertTrue(run("Mod /pac info Nobody").contains("[Mod] Player not found."));
        assertTrue(run("Mod /pac info Steve").contains("[Mod] No violations!"));
        // A 2-block move on the ground is far over the default 0.35 ground speed, giving one Speed
        // violation.
        run("Steve move 0 64 0 ground", "Steve move 2 64 0 ground");
        assertTrue(run("Mod /pac info Steve").contains("[Mod] Speed: 1 VL"));
        
        // Alerts start on for Mod, so the first toggle turns them off and the second turns them
        // back on. Admin lacks pac.alerts and is refused. The console is refused because it is not
        // a player.
        assertTrue(run("Mod /pac alerts").contains("[Mod] Alerts: OFF"));
        assertTrue(run("Mod /pac alerts").contains("[Mod] Alerts: ON"));
        assertTrue(run("Admin /pac alerts").contains("[Admin] You don't have permission to receive alerts."));
        assertTrue(run("/pac alerts").contains("[Console] Only players can toggle alerts."));
    }
    
    @Test
    void pacReloadRereadsConfigAndBuildsFreshChecks() throws Exception {
        start(null);
        // The limit is raised in the file after start. The 2-block move still flags because the
        // running plugin keeps the 0.35 it loaded. After /pac reload rereads the file, the 2-block
        // move to x=4 stays under 5.0.
        Files.writeString(configFile().toPath(), Files.readString(configFile().toPath()).replace("max-ground-speed: 0.35", "max-ground-speed: 5.0"));
        run("join Steve", "join Mod pac.admin pac.alerts", "Steve move 0 64 0 ground");
        assertTrue(run("Steve move 2 64 0 ground").contains("failed Speed"));
        assertTrue(run("Mod /pac reload").contains("[Mod] Configuration reloaded!"));
        assertFalse(run("Steve move 4 64 0 ground").contains("failed Speed"));
    }
    
    @Test
    void reportIsStoredConfirmedAndToldToStaff() throws Exception {
        start(null);
        // Alex gets the staff notice because he holds pac.reports.view. He is also the player
        // reported, which does not stop the notice. IDs count up from 1.
        String out = run("join Steve pac.report", "join Alex pac.reports.view", "Steve /report Alex fly hacks");
        assertTrue(out.contains("[Steve] Report submitted! ID: #1"), out);
        assertTrue(out.contains("[Alex] [REPORT] Steve reported Alex: fly hacks"), out);
        
        out = run("Alex /reports");
        assertTrue(out.contains("[Alex] === Reports (1) ==="), out);
        // Each list line shows the ID, the reported player's name and the reason.
        assertTrue(out.contains("[Alex] #1 - Alex - fly hacks"), out);
        out = run("Alex /reports view 1");
        assertTrue(out.contains("Reported By: Steve") && out.contains("Reason: fly hacks"), out);
        assertTrue(out.matches("(?s).*Time: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"), out);
    }
    
    @Test
    void reportRefusals() throws Exception {
        // The limits are cut to 10 characters and 30 seconds. The reason "far too long" is 12
        // characters, so it is refused.
        start("reports:\n  max-reason-length: 10\n  cooldown-seconds: 30\n");
        run("join Steve pac.report", "join Alex", "join Bob pac.report");
        assertTrue(run("Alex /report Steve x").contains("[Alex] You don't have permission to report players."));
        assertTrue(run("Steve /report Alex").contains("[Steve] Usage: /report <player> <reason>"));
        assertTrue(run("Steve /report Nobody hacks").contains("[Steve] Player not found."));
        assertTrue(run("Steve /report Steve hacks").contains("[Steve] You cannot report yourself."));
        assertTrue(run("Steve /report Alex far too long").contains("[Steve] Reason is too long! Maximum 10 characters."));
        assertTrue(run("Steve /report Alex fly").contains("ID: #1"));
        // The cooldown is kept per reporter, and the wait is printed as 29 or 30 depending on how
        // the elapsed time rounds. Bob has made no report yet, so he can report at once and gets
        // the next ID.
        assertTrue(run("Steve /report Bob fly").matches("(?s).*\\[Steve\\] Please wait (29|30) seconds before reporting again.*"));
        assertTrue(run("Bob /report Alex fly").contains("ID: #2"));
    }
    
    @Test
    void reportsDisabled() throws Exception {
        start("reports:\n  enabled: false\n");
        run("join Steve pac.report", "join Alex");
        assertTrue(run("Steve /report Alex fly").contains("[Steve] Reports are currently disabled."));
    }
    
    @Test
    void reportsViewAndClear() throws Exception {
        start(null);
        run("join Steve pac.report", "join Alex pac.reports.view", "join Mod pac.reports.view pac.reports.manage",
            "Steve /report Alex fly");
        // Steve holds only pac.report. Viewing needs pac.reports.view, and clearing also needs
        // pac.reports.manage.
        assertTrue(run("Steve /reports").contains("[Steve] You don't have permission to view reports."));
        assertTrue(run("Alex /reports view x").contains("[Alex] Invalid report ID."));
        // Only report #1 exists. A non-number ID gets its own message, separate from an ID that is
        // not found.
        assertTrue(run("Alex /reports view 7").contains("[Alex] Report #7 not found."));
        assertTrue(run("Alex /reports clear").contains("[Alex] You don't have permission to manage reports."));
        assertTrue(run("Mod /reports clear").contains("[Mod] All reports have been cleared."));
        assertTrue(run("Mod /reports").contains("[Mod] No reports found."));
    }
}
