/*
 * Turns a configured "id" or "id:data" string into an item stack of the given amount, using
 * numeric ids.
 */
package com.braterix.customdrops.managers;

import org.bukkit.inventory.ItemStack;

public class ItemManager {

	//Transform the strings to ItemStack object.
	public static ItemStack parseString(String itemId, Integer amount) {
		String[] partsId = itemId.split(":");

		int intId = Integer.parseInt(partsId[0]);
		
		ItemStack itemStack;
		
		// "4:2" gives id 4 with data 2; "4" gives id 4 with no data.
		if(partsId.length == 2) {
			short data = Short.parseShort(partsId[1]);
			itemStack = new ItemStack(intId, amount, data);
		} else
			itemStack = new ItemStack(intId, amount);
		
		return itemStack;
	}
}
