// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
