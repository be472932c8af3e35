/*
 * Removes a player's two temporary entries from TempDataManager when they leave, so per-player
 * state does not outlive the session.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.TempDataManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

    private CustomDrops plugin;

    public PlayerQuit(CustomDrops plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void PlayerQuitEvent(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Each key is the player name plus a fixed suffix, e.g. Steve gives Steve-action-data-id;
        // it must equal the key used when the entry was stored, or removal misses it.
        String actionId = player.getName() + "-action-data-id";
        String inventoryId = player.getName() + "-drop-data-id";
        if (TempDataManager.containsTempData(actionId)) {
            TempDataManager.removeTempData(actionId);
        }
        if (TempDataManager.containsTempData(inventoryId)) {
            TempDataManager.removeTempData(inventoryId);
        }
    }
}
