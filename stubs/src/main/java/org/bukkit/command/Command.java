// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.command;

public abstract class Command {
}
