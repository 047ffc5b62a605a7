// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }
}
