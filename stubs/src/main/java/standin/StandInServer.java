// Stand-in of the Minecraft server (stubs/): it loads one plugin the way a server does and turns
// console lines into players, events, commands and ticks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public final PrintStream out;
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    public final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            out.println("[Console] " + ChatColor.stripColor(message));
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private final File root;

    /**
     * @param root the working directory; the plugin's data folder is plugins/NAME under it.
     */
    public StandInServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    /**
     * Usage: java -jar stubs-1.0-server.jar PLUGIN.jar, then one console line at a time.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.line(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Reads plugin.yml from the loader, creates its main class and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
            // Only the command names are registered; aliases listed in plugin.yml are ignored,
            // unlike on a real server.
            commands.put(command.toLowerCase(), new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        plugin.init(new File(root, "plugins/" + name), logger);
        logger.info("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    /**
     * Runs one console line, then one server tick.
     */
    public void line(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].equals("join")) {
            players.put(w[1], new StandInPlayer(this, w[1], new HashSet<>(Arrays.asList(w).subList(2, w.length))));
            out.println(w[1] + " joined the game");
        } else if (w[0].equals("wait")) {
            try {
                Thread.sleep(Long.parseLong(w[1]));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else if (w[0].equals("tick")) {
            for (int i = 1; i < Integer.parseInt(w[1]); i++) {
                scheduler.tick();
            }
        } else if (w[0].startsWith("/")) {
            dispatch(console, line.trim().substring(1));
        } else if (!w[0].isEmpty()) {
            playerLine(w, line.trim());
        }
        scheduler.tick();
    }

    private void playerLine(String[] w, String line) {
        StandInPlayer player = players.get(w[0]);
        if (player == null || w.length < 2) {
            out.println("No player " + w[0] + " is online.");
            return;
        }
        switch (w[1]) {
            case "move" -> {
                int states = 5;
                float yaw = player.location.getYaw();
                float pitch = player.location.getPitch();
                if (w.length > 6 && w[5].matches("-?[\\d.]+")) {
                    yaw = Float.parseFloat(w[5]);
                    pitch = Float.parseFloat(w[6]);
                    states = 7;
                }
                Location to = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw, pitch);
                player.states = Arrays.asList(w).subList(states, w.length);
                pluginManager.callEvent(new PlayerMoveEvent(player, player.location, to));
                // The move is always applied after the handlers; on a real server a handler can
                // cancel it or change its destination, which this event does not allow.
                player.location = to;
            }
            case "break" -> pluginManager.callEvent(new BlockBreakEvent(() -> Material.valueOf(w[2]), player));
            case "attack" -> pluginManager.callEvent(new EntityDamageByEntityEvent(player, players.get(w[2])));
            case "swing" -> pluginManager.callEvent(new PlayerAnimationEvent(player));
            case "click" -> pluginManager.callEvent(new InventoryClickEvent(player, new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3]))));
            case "quit" -> quit(player);
            default -> {
                if (w[1].startsWith("/")) {
                    dispatch(player, line.substring(line.indexOf('/') + 1));
                } else {
                    out.println("Unknown action: " + w[1]);
                }
            }
        }
    }

    void quit(StandInPlayer player) {
        if (players.remove(player.getName()) != null) {
            out.println(player.getName() + " left the game");
            // The player is already gone from players when the quit event fires, whereas a real
            // server still lists them as online during it.
            pluginManager.callEvent(new PlayerQuitEvent(player));
        }
    }

    /**
     * Hands a command line to the executor of the plugin's command; the console's other commands,
     * such as ban, are printed as run.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] w = commandLine.trim().split("\\s+");
        PluginCommand command = commands.get(w[0].toLowerCase());
        if (command != null && command.getExecutor() != null) {
            // Permissions are not checked here; a real server refuses a command whose plugin.yml
            // permission the sender lacks before calling the executor.
            return command.getExecutor().onCommand(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length));
        }
        if (sender == console) {
            out.println("Console ran: " + commandLine);
        } else {
            sender.sendMessage("Unknown command.");
        }
        return false;
    }
}
