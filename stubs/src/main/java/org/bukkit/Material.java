// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit;

public enum Material {
    STONE, DEEPSLATE, DIRT, COBBLESTONE,
    COAL_ORE, DEEPSLATE_COAL_ORE, IRON_ORE, DEEPSLATE_IRON_ORE, GOLD_ORE, DEEPSLATE_GOLD_ORE,
    DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, LAPIS_ORE, DEEPSLATE_LAPIS_ORE,
    REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE, NETHER_GOLD_ORE, NETHER_QUARTZ_ORE,
    ANCIENT_DEBRIS, ENDER_PEARL(16), DIAMOND_SWORD(1);

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /**
     * Materials Bukkit has but this enum lacks give null here.
     */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
