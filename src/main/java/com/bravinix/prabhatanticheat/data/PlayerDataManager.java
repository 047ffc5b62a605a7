/*
 * Keeps one PlayerData per player UUID, created lazily on first lookup and dropped on request. The
 * decay pass lowers every player's counts through PlayerData.removeViolation, so its zero-removal
 * rule applies here too.
 */
package com.bravinix.prabhatanticheat.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayerDataManager {
    private final Map<UUID, PlayerData> playerDataMap;
    
    public PlayerDataManager() {
        this.playerDataMap = new HashMap<>();
    }
    
    public PlayerData getPlayerData(Player player) {
        // Any lookup, even from a read-only command, creates and keeps an empty record until
        // removeData or clearAll.
        return playerDataMap.computeIfAbsent(player.getUniqueId(), PlayerData::new);
    }
    
    public void removeData(Player player) {
        playerDataMap.remove(player.getUniqueId());
    }
    
    public void clearAll() {
        playerDataMap.clear();
    }
    
    public void decayAllViolations(int amount) {
        playerDataMap.values().forEach(data -> {
            // Copy the keys, removeViolation may drop entries from the map
            for (String check : new ArrayList<>(data.getViolations().keySet())) {
                data.removeViolation(check, amount);
            }
        });
    }
}
