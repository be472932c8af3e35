/*
 * Builds a 54-slot screen listing one entity's custom drops, titled with the entity key itself.
 * Items, amounts and probabilities are read from the config as parallel lists, and entry i of each
 * appears on one icon inside a pane border, with an add button at the bottom centre.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.api.API;
import com.braterix.customdrops.builders.ItemStackBuilder;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.MessageManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DropManagerMenu {

	private static CustomDrops plugin;
	
	// Main class
	public DropManagerMenu(CustomDrops plugin) {
		DropManagerMenu.plugin = plugin;
	}
	
	// DropManager inventory
	public static Inventory menu(FileConfiguration config, String entity) {
		
		Inventory inventory = InventoryManager.createInventory(null, 54, entity);
		
		List<String> itemList = ConfigManager.getItems(config, entity);
		List<Integer> amountList = ConfigManager.getAmount(config, entity);
		List<Float> probabilityList = ConfigManager.getProbability(config, entity);
		
		InventoryManager.setBorder(inventory);
		
		// Slot 49 is a border slot, so this replaces the pane placed just above.
		inventory.setItem(49, new ItemStackBuilder(new ItemStack(Material.EXP_BOTTLE)).setAmount(1).setName("&aAdd Drop")
				.addLore("&eClick to add a custom drop!").build());
		
		// If the amount or probability list is shorter than the items list, get(i) throws; icons
		// already placed stay and the partial inventory is still returned. For items ["264",
		// "388:0"] with amounts [3], only the first icon appears.
		try {
			for (int i = 0; i < itemList.size(); i++) {
				ItemStack item = new ItemStackBuilder(ItemManager.parseString(itemList.get(i), 1)).setAmount(1)
						.setName("&a" + i).addLore("&7Item (ID):&a " + itemList.get(i)).addLore("&7Amount:&a " + amountList.get(i))
						.addLore("&7Probability:&a " + probabilityList.get(i)).addLore("&cClick to delete.")
						.build();
				// The border is full, so firstEmpty fills the 28 inner slots row by row starting
				// at slot 10.
				inventory.setItem(inventory.firstEmpty(), item);
			}
		} catch (IndexOutOfBoundsException exception) {
			API.consoleMessage(MessageManager.Message.INCOMPLETE_CONFIG.getMessage());
		}
		
		return inventory;
	}
}
