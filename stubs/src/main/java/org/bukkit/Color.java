// Stand-in of the Bukkit API (stubs/): an empty type that XSeries loads.
package org.bukkit;

public class Color {
}
