// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
