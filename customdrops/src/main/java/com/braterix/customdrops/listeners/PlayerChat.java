/*
 * Takes the next chat message from a player who has a pending action stored by the menu listener,
 * uses it as input and keeps it out of public chat. Global actions change the disabled-worlds list
 * or open the drop manager for an entity; form actions write the typed value into one slot of the
 * stored Add Drop inventory and reopen it for that player. Both per-player keys are cleared after
 * any handled message, so each prompt accepts exactly one reply, whether valid or not.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.managers.TaskManager;
import com.braterix.customdrops.managers.TempDataManager;
import com.braterix.customdrops.menu.DropManagerMenu;
import com.braterix.customdrops.menu.WorldManagerMenu;
import com.braterix.customdrops.utils.ItemStackUtils;
import com.braterix.customdrops.utils.MessageUtils;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerChat implements Listener {
	private CustomDrops plugin;
	
	public PlayerChat(CustomDrops plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void AsyncPlayerChatEvent(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		String message = event.getMessage();
		String actionId = player.getName() + "-action-data-id";
		String inventoryId = player.getName() + "-drop-data-id";
		FileConfiguration config = plugin.getConfig();
		// Players with no pending action chat normally; nothing here runs for them.
		if (TempDataManager.containsTempData(actionId)) {
			Object actionData = TempDataManager.getTempData(actionId);
			// Only String actions are dispatched; any other stored value is still consumed and
			// cleared below.
			if (actionData instanceof String) {
				switch (actionData.toString()) {
					case "add-world":
						handleAddWorld(config, player, message);
						break;
					case "remove-world":
						handleRemoveWorld(config, player, message);
						break;
					case "add-drop":
						handleAddDrop(config, player, message);
						break;
					case "add-item":
						handleAddItem(player, inventoryId, message);
						break;
					case "add-amount":
						handleAddAmount(player, inventoryId, message);
						break;
					case "add-entity":
						handleAddEntity(player, inventoryId, message);
						break;
					case "add-probability":
						handleAddProbability(player, inventoryId, message);
						break;
					case "add-command":
						handleAddCommand(player, inventoryId, message);
						break;
				}
			}
			// Cancelling hides the reply from other players; clearing both keys ends the prompt
			// even when the input was rejected.
			event.setCancelled(true);
			TempDataManager.removeTempData(inventoryId);
			TempDataManager.removeTempData(actionId);
		}
	}
	
	private void handleAddDrop(FileConfiguration config, Player player, String message) {
		// Upper-casing lets "zombie" match the ZOMBIE constant and the config key used by the
		// death listener.
		message = message.toUpperCase();
		try {
			EntityType.valueOf(message);
			TaskManager.openInventory(player, DropManagerMenu.menu(config, message));
		} catch (IllegalArgumentException exception) {
			MessageUtils.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
		}
	}
	
	private void handleAddWorld(FileConfiguration config, Player player, String message) {
		List<String> disabledWorlds = ConfigManager.getDisabledWorlds(config);
		// The name is added as typed, without checking whether such a world exists or is already
		// listed.
		disabledWorlds.add(message);
		
		config.set("disabled-worlds", disabledWorlds);
		ConfigManager.reloadConfig();
		TaskManager.openInventory(player, WorldManagerMenu.menu(config));
		MessageUtils.message(player, MessageManager.Message.ADDED_WORLD.getMessage());
	}
	
	private void handleAddAmount(Player player, String inventoryId, String message) {
		Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
		try {
			// The form is reopened before parsing, so on bad input the player is back in the
			// unchanged form with an error message.
			TaskManager.openInventory(player, inventory);
			inventory.setItem(16,
					new ItemStackUtils(inventory.getItem(16))
							.setAmount(1).setName("&aCurrent Amount:")
							.addLore("&f" + Integer.parseInt(message))
							.build()
			);
		} catch (NumberFormatException exception) {
			MessageUtils.message(player, MessageManager.Message.INCORRECT_VALUE.getMessage());
		}
	}
	
	private void handleAddCommand(Player player, String inventoryId, String message) {
		Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
		TaskManager.openInventory(player, inventory);
		inventory.setItem(13,
				new ItemStackUtils(inventory.getItem(13))
						.setAmount(1).setName("&aCurrent Command:")
						.addLore("&f" + message)
						.build()
		);
	}
	
	private void handleAddEntity(Player player, String inventoryId, String message) {
		Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
		message = message.toUpperCase();
		try {
			// The entity is validated before reopening, so the catch has to reopen the form
			// itself.
			EntityType.valueOf(message);
			TaskManager.openInventory(player, inventory);
			inventory.setItem(10,
					new ItemStackUtils(inventory.getItem(10))
							.setAmount(1).setName("&aCurrent Entity:")
							.addLore("&f" + message)
							.build()
			);
		} catch (IllegalArgumentException exception) {
			MessageUtils.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
			TaskManager.openInventory(player, inventory);
		}
	}
	
	private void handleAddItem(Player player, String inventoryId, String message) {
		Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
		try {
			TaskManager.openInventory(player, inventory);
			inventory.setItem(28,
					new ItemStackUtils(new ItemStack(ItemManager.parseString(message, 1)))
							.setAmount(1)
							.setName("&aCurrent Item (ID):")
							.addLore("&f" + message)
							.build()
			);
		} catch (Exception exception) {
			MessageUtils.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
		}
	}
	
	private void handleAddProbability(Player player, String inventoryId, String message) {
		Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
		try {
			TaskManager.openInventory(player, inventory);
			inventory.setItem(34,
					new ItemStackUtils(inventory.getItem(34))
							.setAmount(1).setName("&aCurrent Probability:")
							.addLore("&f" + Float.parseFloat(message))
							.build()
			);
		} catch (NumberFormatException exception) {
			MessageUtils.message(player, MessageManager.Message.INCORRECT_VALUE.getMessage());
		}
	}
	
	private void handleRemoveWorld(FileConfiguration config, Player player, String message) {
		List<String> disabledWorlds = ConfigManager.getDisabledWorlds(config);
		// Removes the first entry equal to the typed name, by value rather than by index; an
		// unknown name leaves the list unchanged but still reports success.
		disabledWorlds.remove(message);
		
		config.set("disabled-worlds", disabledWorlds);
		ConfigManager.reloadConfig();
		MessageUtils.message(player, MessageManager.Message.REMOVED_WORLD.getMessage());
	}
}
