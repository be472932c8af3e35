/*
 * Routes clicks in the plugin's chest menus, which are told apart only by their colour-coded
 * titles. Clicks inside a menu are cancelled so items cannot be taken out; chosen slots either
 * open another menu, delete a world or drop entry at once, or store a pending action under the
 * player's name and close the menu so that PlayerChat takes the next chat message as input. The
 * Add Drop menu acts as a form: slots 10, 28, 16, 34 and 13 hold entity, item, amount, probability
 * and command in their first lore line, and slot 31 saves them into the config.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.managers.TempDataManager;
import com.braterix.customdrops.menu.AddDropMenu;
import com.braterix.customdrops.menu.DropManagerMenu;
import com.braterix.customdrops.menu.WorldManagerMenu;
import com.braterix.customdrops.utils.MessageUtils;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener {
	private CustomDrops plugin;

	public InventoryClick(CustomDrops plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void InventoryClickEvent(InventoryClickEvent event) {
		// The click source is assumed to be a player; the cast is unchecked.
		Player player = (Player) event.getWhoClicked();
		Inventory inventory = event.getInventory();
		ItemStack currentItem = event.getCurrentItem();
		// Clicks on empty slots carry no item and are ignored.
		if (currentItem == null) {
			return;
		}
		String title = inventory.getTitle();
		// These keys are shared with PlayerChat, which reads and clears the same names, so both
		// classes must build them identically.
		String actionId = player.getName() + "-action-data-id";
		String inventoryId = player.getName() + "-drop-data-id";
		// The raw slot counts the top inventory from 0 and then continues into the player's own
		// inventory, so values at or above getSize() belong to the bottom inventory.
		Integer slot = event.getRawSlot();
		// Permission guard for all plugin inventories
		if (title.startsWith(MessageUtils.setColor("&eCustomDrops")) && !player.hasPermission("customdrops.menu")) {
			event.setCancelled(true);
			MessageUtils.message(player, MessageManager.Message.PERMISSIONS_REQUIRED.getMessage());
			return;
		}
		// Main menu (world manager - add drop)
		if (title.equals(MessageUtils.setColor("&eCustomDrops - Main Menu"))) {
			switch (slot) {
				case 3:
					player.openInventory(WorldManagerMenu.menu(plugin.getConfig()));
					break;
				case 5:
					player.closeInventory();
					// The pending action tells PlayerChat to treat the next message as an entity
					// name for the drop manager.
					TempDataManager.setTempData(actionId, "add-drop");
					MessageUtils.message(player, MessageManager.Message.TYPE_ENTITY.getMessage());
					break;
			}
			event.setCancelled(true);
		// World manager
		} else if (title.equals(MessageUtils.setColor("&eCustomDrops - Edit World"))) {
			switch (slot) {
				case 49:
					player.closeInventory();
					TempDataManager.setTempData(actionId, "add-world");
					MessageUtils.message(player, MessageManager.Message.TYPE_WORLD.getMessage());
					break;
				default:
					// Only top-inventory slots that are not part of the border are taken as world
					// entries.
					if (slot < inventory.getSize() && InventoryManager.borderSlots.indexOf(slot) == -1) {
						handleDeleteWorld(player, currentItem);
					}
					break;
			}
			event.setCancelled(true);
		// Add drop menu
		} else if (title.equals(MessageUtils.setColor("&eCustomDrops - Add Drop"))) {
			switch (slot) {
				case 34:
					handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_PROBABILITY.getMessage());
					// The action is stored after handleSettings has saved the open inventory, so
					// the chat handler finds both keys.
					TempDataManager.setTempData(actionId, "add-probability");
					break;
				case 16:
					handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_AMOUNT.getMessage());
					TempDataManager.setTempData(actionId, "add-amount");
					break;
				case 10:
					handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_ENTITY.getMessage());
					TempDataManager.setTempData(actionId, "add-entity");
					break;
				case 28:
					handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_ITEM.getMessage());
					TempDataManager.setTempData(actionId, "add-item");
					break;
				case 13:
					handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_COMMAND.getMessage());
					TempDataManager.setTempData(actionId, "add-command");
					break;
				case 31:
					// Saving needs no chat step, so no pending action is stored.
					handleSaveSettings(player, inventory);
					break;
			}
			event.setCancelled(true);
		// Drop manager
		} else if (title.startsWith(MessageUtils.setColor("&eCustomDrops:"))) {
			try {
				// The title has the form prefix:ENTITY; the part after the colon must be an
				// EntityType constant name, or valueOf throws, the stack trace is printed and the
				// click is not cancelled.
				String[] splitTitle = title.split(":");
				EntityType.valueOf(splitTitle[1]);
				switch (slot) {
					case 49:
						// Opens a fresh Add Drop form rather than one tied to this entity.
						player.openInventory(AddDropMenu.menu());
						break;
					default:
						if (slot < inventory.getSize() && InventoryManager.borderSlots.indexOf(slot) == -1) {
							handleDeleteDrop(player, currentItem, splitTitle[1]);
						}
						break;
				}
				event.setCancelled(true);
			} catch (IllegalArgumentException exception) {
				exception.printStackTrace();
			}
		}
	}

	private void handleSettings(Player player, String inventoryId, Inventory inventory, String message) {
		// The open inventory is saved before closing so the chat handler can reopen this same form
		// and write the typed value into it.
		TempDataManager.setTempData(inventoryId, inventory);
		MessageUtils.message(player, message);
		player.closeInventory();
	}

	private void handleSaveSettings(Player player, Inventory inventory) {
		try {
			FileConfiguration config = plugin.getConfig();
			// Each field is read from the first lore line of its slot; an empty slot or missing
			// lore throws, and the catch reports incomplete fields without writing anything.
			String entityName = ItemManager.getLore(inventory.getItem(10), 0);
			String itemId = ItemManager.getLore(inventory.getItem(28), 0);
			String amount = ItemManager.getLore(inventory.getItem(16), 0);
			String probability = ItemManager.getLore(inventory.getItem(34), 0);
			String command = ItemManager.getLore(inventory.getItem(13), 0);

			// strip the white colour code from the lore values
			ConfigManager.updateEntity(config, entityName.replaceAll("§f", ""),
					itemId.replaceAll("§f", ""),
					amount.replaceAll("§f", ""),
					probability.replaceAll("§f", ""),
					command.replaceAll("§f", ""),
					!ConfigManager.isEntityInConfig(config, entityName.replaceAll("§f", ""))
			);

			ConfigManager.reloadConfig();
			player.sendMessage(MessageManager.Message.ADDED_DROP.getMessage());
			player.closeInventory();
		} catch (Exception exception) {
			player.sendMessage(MessageManager.Message.INCOMPLETE_REQUIRED_FIELDS.getMessage());
		}
	}

	private void handleDeleteWorld(Player player, ItemStack clicked) {
		try {
			FileConfiguration config = plugin.getConfig();
			// Entry icons carry their list index as a green display name: "§a2" parses to 2 and
			// removes the third disabled world.
			Integer index = Integer.parseInt(ItemManager.getName(clicked).replaceAll("§a", ""));
			List<String> disabledWorlds = ConfigManager.getDisabledWorlds(config);
			// The cast to int picks List.remove(int index); passing the Integer would call
			// remove(Object) and look for an equal element instead.
			disabledWorlds.remove((int) index);
			
			config.set("disabled-worlds", disabledWorlds);
			ConfigManager.reloadConfig();
			// The menu is rebuilt from the updated config so the remaining entries are shown with
			// their new indices.
			player.openInventory(WorldManagerMenu.menu(config));
			MessageUtils.message(player, MessageManager.Message.REMOVED_WORLD.getMessage());
		} catch (Exception exception) {
			MessageUtils.message(player, MessageManager.Message.INDEX_NOT_FOUND.getMessage());
			player.closeInventory();
		}
	}

	private void handleDeleteDrop(Player player, ItemStack clicked, String entity) {
		try {
			FileConfiguration config = plugin.getConfig();
			Integer index = Integer.parseInt(ItemManager.getName(clicked).replaceAll("§a", ""));
			List<String> itemList = ConfigManager.getItems(config, entity);
			List<Integer> amountList = ConfigManager.getAmount(config, entity);
			List<Float> probabilityList = ConfigManager.getProbability(config, entity);
			List<String> commandList = ConfigManager.getCommands(config, entity);
			
			// The same index is removed from all four parallel lists to keep them aligned; each
			// list must have an entry there, or remove throws and nothing is written.
			itemList.remove((int) index);
			amountList.remove((int) index);
			probabilityList.remove((int) index);
			commandList.remove((int) index);
			
			config.set(entity + ".items", itemList);
			config.set(entity + ".amount", amountList);
			config.set(entity + ".probability", probabilityList);
			config.set(entity + ".command", commandList);
			
			ConfigManager.reloadConfig();
			player.openInventory(DropManagerMenu.menu(config, entity));
			MessageUtils.message(player, MessageManager.Message.REMOVED_DROP.getMessage());
		} catch (Exception exception) {
			MessageUtils.message(player, MessageManager.Message.INDEX_NOT_FOUND.getMessage());
			player.closeInventory();
		}
	}
}
