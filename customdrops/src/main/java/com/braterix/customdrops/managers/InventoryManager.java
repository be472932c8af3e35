package com.braterix.customdrops.managers;

import com.braterix.customdrops.utils.ItemStackUtils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * borderSlots covers rows 0 and 5 and columns 0 and 8 of a 54-slot menu, which leaves 28 inner
 * slots. The click handler uses it so border clicks never delete entries.
 */
public class InventoryManager {

	// Slots of the border of a 54-slot inventory.
	public static List<Integer> borderSlots = Arrays.asList(
			0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53
	);

	// Creates a normal inventory.
	public static Inventory createInventory(Player holder, int size, String name) {
		return Bukkit.createInventory(holder, size, name);
	}
	
	// Fill all empty available slot with panes as a background.
	public static void fill(Inventory inventory) {
		// Each pass fills the current first empty slot until none is left.
		while (inventory.firstEmpty() != -1) {
			inventory.setItem(inventory.firstEmpty(), new ItemStackUtils(new ItemStack(Material.STAINED_GLASS_PANE))
					.setAmount(1).setName(" ").build());
		}
	}
	
	// Places a border of panes around the inventory (only if the inventory size is 54).
	public static void setBorder(Inventory inventory) {
		ItemStack item = new ItemStackUtils(new ItemStack(Material.STAINED_GLASS_PANE)).setAmount(1).setName(" ").build();
		for (int slot : borderSlots) inventory.setItem(slot, item);
	}
}
