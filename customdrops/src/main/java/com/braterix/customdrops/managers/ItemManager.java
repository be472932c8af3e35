package com.braterix.customdrops.managers;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

	// Creates an item stack from the config format item.
	public static ItemStack parseString(String id, Integer amount) {
		String[] partsId = id.split(":");
		int itemId = Integer.parseInt(partsId[0]);
		if (partsId.length == 2) {
			short data = (short) Short.parseShort(partsId[1]);
			return new ItemStack(itemId, amount, data);
		} else {
			return new ItemStack(itemId, amount);
		}
	}
	
	// Returns the specified line.
	public static String getLore(ItemStack item, int line) {
		ItemMeta itemMeta = item.getItemMeta();
		List<String> itemLore = itemMeta.getLore();
		String data = itemLore.get(line);
		return data;
	}
	
	// Returns the item name.
	public static String getName(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}
}
