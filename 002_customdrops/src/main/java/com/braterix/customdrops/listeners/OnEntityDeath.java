package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.api.API;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.TaskManager;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces the vanilla drops of configured non-player entities with configured items. Each item is
 * rolled separately and may be followed by a console command.
 */
public class OnEntityDeath implements Listener {

    private CustomDrops plugin;

    public OnEntityDeath(CustomDrops plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void EntityDeathEvent(EntityDeathEvent e) {
        // Player deaths keep their normal drops.
        if (e.getEntity() instanceof Player) {
            return;
        }
        // get config
        FileConfiguration config = plugin.getConfig();
        // make sure that drop is enabled
        if (!ConfigManager.isCustomDropsEnabled(config)) {
            return;
        }
        // get entity
        Entity entity = e.getEntity();
        // get entity name and capitalize to avoid errors when calling methods
        String entityStr = entity.getType().getName().toUpperCase();
        // The type name is uppercased so it matches the config section keys. The world name is
        // used exactly as the server reports it.
        String worldStr = entity.getWorld().getName();
        // if no entity is found or the world is disabled then the listener is left here.
        if (!ConfigManager.isEntityInConfig(config, entityStr) || ConfigManager.isWorldDisabled(config, worldStr)) {
            return;
        }
        Location location = entity.getLocation();
        Player killer = e.getEntity().getKiller();
        // configured drops
        List<String> items = ConfigManager.getItems(config, entityStr);
        List<Integer> amount = ConfigManager.getAmount(config, entityStr);
        List<Float> probability = ConfigManager.getProbability(config, entityStr);
        List<String> commands = ConfigManager.getCommands(config, entityStr);
        // cancel drops
        for (ItemStack drop : e.getDrops()) {
            // Each vanilla drop is turned to AIR in place. The entity then drops only what the
            // loop below spawns, even when no configured item passes its roll.
            drop.setType(Material.AIR);
        }
        // fill in missing config values
        for (int i = 0; i < items.size(); i++) {
            // fix if we don't get a quantity for each item
            if (i >= amount.size()) {
                // items, amount, probability and command are parallel lists matched by index.
                // Missing tail entries default to amount 1, probability 100 and "none". For
                // example, three items with only one amount drop 1 each for the second and third.
                amount.add(1);
            }
            // fix if we don't get a probability for each item
            if (i >= probability.size()) {
                // The default of 100 always passes the roll below, because Math.random() * 100
                // stays under 100. A value of 25 passes about a quarter of the time.
                probability.add(100f);
            }
            if (i >= commands.size()) {
                // "none" marks an entry that runs no command.
                commands.add("none");
            }
        }
        // drops
        for (int i = 0; i < items.size(); i++) {
            // probability calculation (we need a double)
            if (Math.random() * 100.0 <= probability.get(i)) {
                // get command with variables inserted
                String command = ConfigManager.replaceVariables(commands.get(i), worldStr);
                // drop items
                location.getWorld().dropItemNaturally(location, ItemManager.parseString(items.get(i), amount.get(i)));
                // check if a command must be run and do so
                if (!command.equals("none")) {
                    // We check if the command needs the player
                    if (command.contains("%player%")) {
                        // Commands containing %player% are skipped when there is no player killer.
                        // The item for that entry has already dropped by this point.
                        if (API.exist(killer)) {
                            // run command with replaced variables
                            TaskManager.dispatchCommand(API.consoleSender, command.replaceAll("%player%", killer.getName()));
                        }
                    } else {
                        // run command with replaced variables
                        TaskManager.dispatchCommand(API.consoleSender, command);
                    }
                }
            }
        }
    }

}
