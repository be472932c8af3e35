/*
 * Replaces the drops of non-player mobs with items listed in the configuration. On each death it
 * checks the global switch, the disabled-world list and a section named after the entity type. It
 * then clears the usual drops and drops the configured items at the death location, each gated by
 * its own optional chance. ItemManager turns the item strings into stacks.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.main.CustomDropsMain;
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
	private CustomDropsMain plugin;
	
	public OnEntityDeath(CustomDropsMain plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void EntityDeathEvent(EntityDeathEvent event) {
		if(event.getEntity() instanceof Player)
			return;
		
		FileConfiguration config = plugin.getConfig();
		
		if(config.getBoolean("Config.custom-drops")) {
			Entity entity = event.getEntity();
			// A type named "zombie" yields the section key "Config.ZOMBIE".
			String entityId = entity.getType().getName().toUpperCase();
			List<String> disabledWorlds = config.getStringList("Config.disabled-worlds");
			
			if(disabledWorlds.contains(entity.getWorld().getName()))
				return;
			
			if(config.get("Config." + entityId) == null)
				return;

			List<String> items = config.getStringList("Config." + entityId + ".items");
			List<Integer> amount = config.getIntegerList("Config." + entityId + ".amount");
			List<Float> probability = config.getFloatList("Config." + entityId + ".probability");
			
			// Missing amounts default to 1, so amount.get(i) below exists for each item.
			if(amount.size() < items.size())
				while(amount.size() < items.size())
					amount.add(1);
			
			Location location = entity.getLocation();
			
			for(ItemStack itemStack : event.getDrops())
				itemStack.setType(Material.AIR);
			
			for(int i=0;i<items.size();i++)
				if(i >= 0 && i < probability.size()) {
					// Probabilities are percentages: with 25, a roll from 0 to 100 passes about a
					// quarter of the time. Items past the end of the probability list always drop.
					if((Math.random() * 100) <= probability.get(i))
						location.getWorld().dropItemNaturally(location, ItemManager.parseString(items.get(i), amount.get(i)));
				} else
					location.getWorld().dropItemNaturally(location, ItemManager.parseString(items.get(i), amount.get(i)));
		}
	}
}
