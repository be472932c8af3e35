/*
 * Builds a 54-slot menu, titled with the entity key, that lists that entity's configured drops. It
 * reads four parallel lists from the config: items, amounts, probabilities and commands. Entry i
 * of each list becomes one icon named i, so the lists must share length and order. The border and
 * the Add Drop button at slot 49 are placed first, then each drop goes into the first empty slot.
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

public class DropManagerMenu
{
	private static CustomDrops plugin;

	public DropManagerMenu(CustomDrops plugin)
	{
		DropManagerMenu.plugin = plugin;
	}

	public static Inventory menu(FileConfiguration config, String entity)
	{
		Inventory inventory = InventoryManager.createInventory(null, 54, entity);

		List<String> items = ConfigManager.getItems(config, entity);
		List<Integer> amounts = ConfigManager.getAmount(config, entity);
		List<Float> probabilities = ConfigManager.getProbability(config, entity);
		List<String> commands = ConfigManager.getCommands(config, entity);

		InventoryManager.setBorder(inventory);

		inventory.setItem(49, new ItemStackBuilder(new ItemStack(Material.EXP_BOTTLE)).setAmount(1).setName("&aAdd Drop").addLore("&eClick to add a custom drop!").build());

		try
		{
			// Only the items list sets the loop length. If another list is shorter, get(i) throws,
			// the loop stops, the icons built so far stay, and INCOMPLETE_CONFIG is logged. Extra
			// entries in longer lists are ignored.
			for (int i = 0; i < items.size(); i++)
			{
				// The display name is the index i, matching the drop's position in the config
				// lists. The configured amount shows only in the lore.
				ItemStack item = new ItemStackBuilder(ItemManager.parseString(items.get(i), 1)).setAmount(1).setName("&a" + i).addLore("&7Item (ID):&a " + items.get(i))
						.addLore("&7Amount:&a " + amounts.get(i)).addLore("&7Probability:&a " + probabilities.get(i)).addLore("&7Command:&a " + commands.get(i)).addLore("&cClick to delete.").build();
				// The border and slot 49 are already set, so firstEmpty skips them and drops fill
				// the remaining slots in index order.
				inventory.setItem(inventory.firstEmpty(), item);
			}
		}
		catch (IndexOutOfBoundsException exception)
		{
			// The drop lists in the config have different lengths.
			API.consoleMessage(MessageManager.Message.INCOMPLETE_CONFIG.getMessage());
		}

		// After a list-length mismatch, the partly filled inventory is still returned.
		return inventory;
	}

}
