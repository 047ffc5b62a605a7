// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");

    private final int id;
    private final String name;

    private PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static PotionEffectType getByName(String name) {
        return JUMP.name.equals(name) ? JUMP : null;
    }

    public int getId() {
        return id;
    }
}
