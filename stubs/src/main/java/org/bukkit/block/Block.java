// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
