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
    public void PlayerQuitEvent(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        String temp_action_id = p.getName() + "-action-data-id";
        String temp_drop_id = p.getName() + "-drop-data-id";
        if (TempDataManager.containsTempData(temp_action_id)) {
            TempDataManager.removeTempData(temp_action_id);
        }
        if (TempDataManager.containsTempData(temp_drop_id)) {
            TempDataManager.removeTempData(temp_drop_id);
        }
    }
}
