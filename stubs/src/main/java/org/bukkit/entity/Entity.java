// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public interface Entity {
    UUID getUniqueId();

    Location getLocation();
}
