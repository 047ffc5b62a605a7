/*
 * Routes server events to the checks. Moves, block breaks, player attacks, arm swings and
 * inventory clicks each call the matching check overload on every check in CheckManager's list. A
 * check that does not override an overload inherits the empty one and does nothing. A quit drops
 * the player's stored data, so a player who rejoins starts again with no violations.
 */
package com.bravinix.prabhatanticheat.listeners;

import com.bravinix.prabhatanticheat.PrabhatsAnticheat;
import com.bravinix.prabhatanticheat.checks.Check;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Hands each server event to the checks. The checks are fetched at every event, so after a reload
 * the new instances are the ones called; a check ignores the events it does not judge.
 */
public class CheckListener implements Listener {
    
    private final PrabhatsAnticheat plugin;
    
    public CheckListener(PrabhatsAnticheat plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        for (Check check : plugin.getCheckManager().getChecks()) {
            check.check(event.getPlayer(), event.getFrom(), event.getTo());
        }
    }
    
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        for (Check check : plugin.getCheckManager().getChecks()) {
            check.check(event.getPlayer(), event.getBlock());
        }
    }
    
    @EventHandler
    public void onAttack(EntityDamageByEntityEvent event) {
        // Damage from a mob or any other non-player damager is skipped. For a projectile hit the
        // damager is the projectile, not the shooter, so ranged hits never reach the combat
        // checks.
        if (!(event.getDamager() instanceof Player)) return;
        for (Check check : plugin.getCheckManager().getChecks()) {
            check.check((Player) event.getDamager(), event.getEntity());
        }
    }
    
    @EventHandler
    public void onSwing(PlayerAnimationEvent event) {
        for (Check check : plugin.getCheckManager().getChecks()) {
            check.check(event.getPlayer());
        }
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // A click by a non-player or with a null current item is dropped here, so the item
        // overload never receives null.
        if (!(event.getWhoClicked() instanceof Player) || event.getCurrentItem() == null) return;
        for (Check check : plugin.getCheckManager().getChecks()) {
            check.check((Player) event.getWhoClicked(), event.getCurrentItem());
        }
    }
    
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Without this a rejoining player would keep the old violation counts.
        plugin.getPlayerDataManager().removeData(event.getPlayer());
    }
}
