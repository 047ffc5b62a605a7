// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;

public interface Player extends HumanEntity, CommandSender {
    boolean getAllowFlight();

    boolean isFlying();

    boolean isSneaking();

    boolean isSprinting();

    void kickPlayer(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void setMetadata(String key, MetadataValue value);

    List<MetadataValue> getMetadata(String key);

    boolean hasMetadata(String key);
}
