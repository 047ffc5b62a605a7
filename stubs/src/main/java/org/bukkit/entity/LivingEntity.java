// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
    Location getEyeLocation();

    boolean hasPotionEffect(PotionEffectType type);

    PotionEffect getPotionEffect(PotionEffectType type);

    boolean isGliding();

    boolean isInsideVehicle();

    float getFallDistance();

    boolean isOnGround();
}
