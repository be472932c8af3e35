/*
 * Builds the 45-slot add-drop screen: a new inventory with no holder is filled with glass panes,
 * then five named buttons replace panes at fixed slots. Entity and item sit near the left of rows
 * two and four, amount and probability near the right, and the save button in the centre of row
 * three.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.builders.ItemStackBuilder;
import com.braterix.customdrops.managers.InventoryManager;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AddDropMenu {

	private CustomDrops plugin;
	
	// Main class
	public AddDropMenu(CustomDrops plugin) {
		this.plugin = plugin;
	}
	
	// AddDrop inventory
	public static Inventory menu() {

		// Each call returns a separate inventory, so nothing placed in one viewer's copy shows in
		// another's.
		Inventory inventory = InventoryManager.createInventory(null, 45, "CustomDrops - Add Drop");
		
		InventoryManager.fill(inventory);
		
		inventory.setItem(10, new ItemStackBuilder(new ItemStack(Material.MONSTER_EGG)).setAmount(1).setName("&aENTITY").build());
		inventory.setItem(16, new ItemStackBuilder(new ItemStack(Material.BOOK_AND_QUILL)).setAmount(1).setName("&aAMOUNT").build());
		inventory.setItem(22, new ItemStackBuilder(new ItemStack(Material.EXP_BOTTLE)).setAmount(1).setName("&aSave Changes").build());
		inventory.setItem(28, new ItemStackBuilder(new ItemStack(Material.STICK)).setAmount(1).setName("&aITEM").build());
		inventory.setItem(34, new ItemStackBuilder(new ItemStack(Material.EYE_OF_ENDER)).setAmount(1).setName("&aPROBABILITY").build());
		
		return inventory;
	}
}
