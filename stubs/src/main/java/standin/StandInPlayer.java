// Stand-in of a player on the Minecraft server (stubs/): its movement states are the ones the
// console's last move line named.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final Set<String> permissions;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
    Location location = new Location(0, 64, 0, 0, 0);
    List<String> states = List.of();

    StandInPlayer(StandInServer server, String name, Set<String> permissions) {
        this.server = server;
        this.name = name;
        // Same derivation an offline-mode server uses for a player's UUID from the name.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.permissions = permissions;
    }

    /**
     * The value of a STATE word such as fall=2.5, or null when the last move did not name it.
     */
    private String state(String key) {
        return states.stream().filter(s -> s.startsWith(key + "=")).map(s -> s.substring(key.length() + 1))
            .findFirst().orElse(null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public Location getEyeLocation() {
        // Always 1.62 above the feet, even with the sneak state, whereas Bukkit lowers the eye
        // while sneaking.
        return new Location(location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(), location.getPitch());
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only permissions named at join count; Bukkit also grants permission defaults and op
        // rights.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.out.println("[" + name + "] (sound " + sound + ")");
    }

    @Override
    public void kickPlayer(String message) {
        server.out.println(name + " was kicked: " + ChatColor.stripColor(message));
        server.quit(this);
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        // Replaces the whole list; Bukkit keeps one value per owning plugin.
        metadata.put(key, List.of(value));
    }

    @Override
    public List<MetadataValue> getMetadata(String key) {
        return metadata.getOrDefault(key, List.of());
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    @Override
    public boolean isOnGround() {
        return states.contains("ground");
    }

    @Override
    public boolean isSprinting() {
        return states.contains("sprint");
    }

    @Override
    public boolean isSneaking() {
        return states.contains("sneak");
    }

    @Override
    public boolean isBlocking() {
        return states.contains("block");
    }

    @Override
    public boolean isGliding() {
        return states.contains("glide");
    }

    @Override
    public boolean isFlying() {
        return states.contains("fly");
    }

    @Override
    public boolean getAllowFlight() {
        return states.contains("allowflight");
    }

    @Override
    public boolean isInsideVehicle() {
        return states.contains("vehicle");
    }

    @Override
    public float getFallDistance() {
        String fall = state("fall");
        return fall == null ? 0 : Float.parseFloat(fall);
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return getPotionEffect(type) != null;
    }

    @Override
    public PotionEffect getPotionEffect(PotionEffectType type) {
        String jump = state("jump");
        // Jump is the only effect this player can have.
        return type == PotionEffectType.JUMP && jump != null ? new PotionEffect(type, Integer.parseInt(jump)) : null;
    }
}
