package com.bravinix.prabhatanticheat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Loads the plugin on the stand-in server the way the start command does, and drives it with
 * console lines.
 */
abstract class PluginTest {
    
    @TempDir
    File root;
    
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;
    
    /**
     * Starts the server; a config, when given, is written to the data folder first and its missing
     * keys take the code's defaults.
     */
    void start(String config) throws Exception {
        if (config != null) {
            configFile().getParentFile().mkdirs();
            Files.writeString(configFile().toPath(), config);
        }
        server = new StandInServer(root, new PrintStream(output, true));
        server.load(getClass().getClassLoader());
    }
    
    /**
     * The config.yml in the plugin's data folder.
     */
    File configFile() {
        return new File(root, "plugins/PrabhatsAnticheat/config.yml");
    }
    
    /**
     * Runs the console lines and returns what they printed.
     */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.line(line);
        }
        return output.toString();
    }
}
