/*
 * Replaces the drops of non-player entities with the items listed in the config under the
 * upper-cased entity type name. It first checks that the feature is on, that the world is not
 * disabled and that the entity has an entry. It then pads the amount and probability lists to the
 * item count and writes them back, turns the vanilla drops into air, and rolls each configured
 * item on its own.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.ItemManager;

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

public class OnEntityDeath implements Listener {

    private CustomDrops plugin;

    public OnEntityDeath(CustomDrops plugin){ this.plugin = plugin; }
    
    @EventHandler
    public void EntityDeathEvent(EntityDeathEvent event){

        if(event.getEntity() instanceof Player){ return; } // Ignore player deaths
        
        FileConfiguration config = plugin.getConfig();

        if (!ConfigManager.isCustomDropsEnabled(config)) { return; } // Get plugin status

        Entity entity = event.getEntity();
        // This is the key for every config lookup below; for example, a zombie's name zombie
        // becomes ZOMBIE.
        String entityName = entity.getType().getName().toUpperCase();

        if (ConfigManager.isWorldDisabled(config, entityName, entity.getWorld().getName())){ return; } // World disabled
        if (!ConfigManager.isEntityInConfig(config, entityName)){ return; } // Entity not in config

        // Get drop lists from config
        List<String> item = ConfigManager.getItems(config, entityName);
        List<Integer> amount = ConfigManager.getAmount(config, entityName);
        List<Float> probability = ConfigManager.getProbability(config, entityName);

        // Register amount if is missing
        while (amount.size() < item.size()){
            // Padding keeps index i valid in all three lists for the drop loop; three items with
            // one amount give amounts [a, 1, 1].
            amount.add(1);
            config.set(entityName + ".amount", amount);
            ConfigManager.reloadConfig();
        }

        // Register probability if is missing
        while (probability.size() < item.size()){
            probability.add(100f);
            config.set(entityName + ".probability", probability);
            ConfigManager.reloadConfig();
        }

        Location loc = entity.getLocation();
        for (ItemStack itemStack : event.getDrops()) {
            itemStack.setType(Material.AIR);
        }

        // Drop item
        for (int i = 0; i < item.size(); i++) {
            // Math.random() * 100 falls in [0, 100), so a probability of 100 always drops and 25
            // drops about one time in four.
            if (Math.random() * 100 <= probability.get(i)) {
                loc.getWorld().dropItemNaturally(loc, ItemManager.parseString(item.get(i), amount.get(i)));
            }
        }
    } 
    
}
