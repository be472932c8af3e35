/*
 * Builds a 54-slot screen listing the disabled worlds from the config inside a pane border, with
 * an add button at the bottom centre. Each world gets a grass icon whose display name is its list
 * index and whose lore holds the world name.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.builders.ItemStackBuilder;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.InventoryManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WorldManagerMenu {

	private CustomDrops plugin;
	
	// Main class
	public WorldManagerMenu(CustomDrops plugin) {
		this.plugin = plugin;
	}
	
	// WorldManager inventory
	public static Inventory menu(FileConfiguration config) {
		
		Inventory inventory = InventoryManager.createInventory(null, 54, "CustomDrops - Edit World");
		
		List<String> worldList = ConfigManager.getDisabledWorlds(config);
		
		InventoryManager.setBorder(inventory);
		
		// Slot 49 belongs to the border, so this button overwrites the pane placed there.
		inventory.setItem(49, new ItemStackBuilder(new ItemStack(Material.EXP_BOTTLE)).setAmount(1).setName("&aAdd Blocked World")
				.addLore("&eClick to add a blocked world!").build());
		
		for (int i = 0; i < worldList.size(); i++) {
			ItemStack item = new ItemStackBuilder(new ItemStack(Material.GRASS)).setAmount(1)
					.setName("&a" + i).addLore("&7World Name:&a " + worldList.get(i)).build();
			// Border slots are already taken, so worlds fill the inner slots from slot 10 onward.
			inventory.setItem(inventory.firstEmpty(), item);
		}
		
		return inventory;
	}
}
