package com.bravinix.prabhatanticheat.checks.world;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;
import com.bravinix.prabhatanticheat.data.PlayerData;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Checks for X-Ray hacks by analyzing block mining patterns.
 * Detects suspicious levels of ore mining compared to other blocks.
 */
public class XRayCheck extends Check {

    /**
     * Constructs a new XRayCheck.
     *
     * @param plugin The plugin instance.
     */
    public XRayCheck(PrabhatsAnticheat plugin) {
        super(plugin, "XRay", "world.xray");
    }

    /**
     * Checks the player's block break pattern.
     *
     * @param player The player to check.
     * @param block  The block broken.
     */
    public void check(Player player, Block block) {
        if (!plugin.getConfigManager().isCheckEnabled(configPath)) return;

        // The Bukkit block type is mapped to XMaterial so the ore and stone comparisons below use
        // one set of constants.
        XMaterial type = XMaterial.matchXMaterial(block.getType());
        PlayerData data = plugin.getPlayerDataManager().getPlayerData(player);
        // Blocks that are neither ore nor stone or deepslate change no counter, so dirt or gravel
        // never dilute the ratio.
        if (isOre(type)) {
            data.setOresMined(data.getOresMined() + 1);
            // Rapid mining counts the ores of a 60-second window that opens with the first ore
            // after the last window ran out.
            if (System.currentTimeMillis() - data.getOreWindowStart() >= 60000) {
                data.setOreWindowStart(System.currentTimeMillis());
                data.setRecentOres(0);
            }
            data.setRecentOres(data.getRecentOres() + 1);
        } else if (type == XMaterial.STONE || type == XMaterial.DEEPSLATE) {
            data.setStonesMined(data.getStonesMined() + 1);
        }

        // Both counters only grow in this method, so the ratio covers all mining counted so far.
        int totalBlocks = data.getOresMined() + data.getStonesMined();
        // The ratio is judged only after more than 50 counted blocks; for example, 14 ores and 40
        // stone give 14/54, about 0.26, which is above the 0.25 default.
        if (totalBlocks > 50) {
            double ratio = (double) data.getOresMined() / totalBlocks;
            double threshold = plugin.getConfigManager().getDouble("checks.world.xray.ore-ratio-threshold", 0.25);
            if (ratio > threshold) {
                flag(player, String.format("Ore ratio: %.2f%% (%d ores / %d total)", ratio * 100, data.getOresMined(), totalBlocks));
            }
        }

        int suspiciousCount = plugin.getConfigManager().getInt("checks.world.xray.suspicious-mine-count", 15);
        // This compares the ores of the current window; while it is open, any break flags, and the
        // reported seconds are the time since the window opened.
        if (data.getRecentOres() > suspiciousCount) {
            long timeSinceWindowStart = System.currentTimeMillis() - data.getOreWindowStart();
            if (timeSinceWindowStart < 60000) { // 60 seconds for rapid mining
                flag(player, String.format("Rapid mining: %d ores in %ds", data.getRecentOres(), timeSinceWindowStart / 1000));
            }
        }
        // The time of each break of any block type is kept with the player's data.
        data.setLastBlockBreakTime(System.currentTimeMillis());
    }

    /**
     * Overworld, deepslate and nether ores plus ancient debris count as ore; every other type
     * returns false.
     */
    private boolean isOre(XMaterial type) {
        return type == XMaterial.COAL_ORE || type == XMaterial.DEEPSLATE_COAL_ORE ||
               type == XMaterial.IRON_ORE || type == XMaterial.DEEPSLATE_IRON_ORE ||
               type == XMaterial.GOLD_ORE || type == XMaterial.DEEPSLATE_GOLD_ORE ||
               type == XMaterial.DIAMOND_ORE || type == XMaterial.DEEPSLATE_DIAMOND_ORE ||
               type == XMaterial.EMERALD_ORE || type == XMaterial.DEEPSLATE_EMERALD_ORE ||
               type == XMaterial.LAPIS_ORE || type == XMaterial.DEEPSLATE_LAPIS_ORE ||
               type == XMaterial.REDSTONE_ORE || type == XMaterial.DEEPSLATE_REDSTONE_ORE ||
               type == XMaterial.COPPER_ORE || type == XMaterial.DEEPSLATE_COPPER_ORE ||
               type == XMaterial.NETHER_GOLD_ORE || type == XMaterial.NETHER_QUARTZ_ORE ||
               type == XMaterial.ANCIENT_DEBRIS;
    }
}
