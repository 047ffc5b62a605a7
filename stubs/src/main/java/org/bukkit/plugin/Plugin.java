// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.plugin;

public interface Plugin {
}
