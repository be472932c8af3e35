package com.braterix.customdrops.managers;

import org.bukkit.inventory.ItemStack;

public class ItemManager {

	// Creates an item stack from the config format item.
	public static ItemStack parseString(String id, Integer amount) {
		// The format is "id" or "id:data"; for example, "266:3" gives id 266 with data 3.
		// Non-numeric parts throw, and parts after the second are ignored.
		String[] partsId = id.split(":");
		int itemId = Integer.parseInt(partsId[0]);
		if (partsId.length == 2) {
			short data = Short.parseShort(partsId[1]);
			return new ItemStack(itemId, amount, data);
		} else {
			return new ItemStack(itemId, amount);
		}
	}
	
	// Returns the specified line.
	public static String getLore(ItemStack item, int line) {
		// Throws if the item, its meta or its lore is missing, or if the line is out of range.
		// Callers catch this.
		return item.getItemMeta().getLore().get(line);
	}
	
	// Returns the item name.
	public static String getName(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}
}
