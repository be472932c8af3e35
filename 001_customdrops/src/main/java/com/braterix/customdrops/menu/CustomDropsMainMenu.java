/*
 * Builds the one-row, 9-slot main menu: every slot is filled with glass panes, then two buttons
 * for world settings and drop settings replace two of them.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.builders.ItemStackBuilder;
import com.braterix.customdrops.managers.InventoryManager;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CustomDropsMainMenu {

	private CustomDrops plugin;
	
	// Main class
	public CustomDropsMainMenu(CustomDrops plugin) {
		this.plugin = plugin;
	}
	
	// CustomDrops main menu inventory
	public static Inventory menu() {

		Inventory inventory = InventoryManager.createInventory(null, 9, "CustomDrops - Main Menu");
		
		InventoryManager.fill(inventory);
		
		// Slots 3 and 5 flank the centre slot 4, leaving one pane between the two buttons.
		inventory.setItem(3, new ItemStackBuilder(new ItemStack(Material.GRASS)).setAmount(1).setName("&aWorld Settings").build());
		inventory.setItem(5, new ItemStackBuilder(new ItemStack(Material.EGG)).setAmount(1).setName("&aDrops Settings").build());
		
		return inventory;
	}
}
