/*
 * Completes the chat prompts that the menu clicks start. When the player has a pending action, the
 * chat message is consumed: the event is cancelled, the matching handler runs, and both temp-data
 * entries are removed afterwards. After an invalid value, the player must click the field again.
 * Field handlers write the typed value into a lore line of the stashed Add Drop inventory and
 * reopen it; add-drop opens the drop list for an entity type; the world handlers edit the
 * disabled-worlds list. Inventories are opened through TaskManager.openInventory rather than
 * directly from this async chat event.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.api.API;
import com.braterix.customdrops.builders.ItemStackBuilder;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.managers.TaskManager;
import com.braterix.customdrops.managers.TempDataManager;
import com.braterix.customdrops.menu.DropManagerMenu;
import com.braterix.customdrops.menu.WorldManagerMenu;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class OnPlayerChat implements Listener {

    private CustomDrops plugin;

    public OnPlayerChat(CustomDrops plugin){ this.plugin = plugin; }

    @EventHandler
    public void AsyncPlayerChatEvent(AsyncPlayerChatEvent event){

        Player player = event.getPlayer();
        String message = event.getMessage();

        String actionId = player.getName() + "-action-data-id";
        String inventoryId = player.getName() + "-drop-data-id";

        FileConfiguration config = plugin.getConfig();

        // Players with no pending action chat normally, and their event is left untouched.
        if (!TempDataManager.containsTempData(actionId)) { return; } // Player not in temp data.

        Object actionData = TempDataManager.getTempData(actionId);
        // Non-String action data runs no handler but is still cancelled and cleared below.
        if (actionData instanceof String) {
            switch (actionData.toString()) {
                case "add-drop":
                    handleAddDrop(config, player, message);
                    break;
                case "add-amount":
                    handleAddAmount(player, inventoryId, message);
                    break;
                case "add-item":
                    handleAddItem(player, inventoryId, message);
                    break;
                case "add-entity":
                    handleAddEntity(player, inventoryId, message);
                    break;
                case "add-probability":
                    handleAddProbability(player, inventoryId, message);
                    break;
                case "add-world":
                    handleAddWorld(config, player, message);
                    break;
                case "remove-world":
                    handleRemoveWorld(config, player, message);
                    break;
            }
        }
        // Keeps the typed value out of public chat.
        event.setCancelled(true);
        
        // Removal comes after dispatch because the handlers read the stashed inventory first.
        TempDataManager.removeTempData(inventoryId);
        TempDataManager.removeTempData(actionId);
    }

    // Handle add drop
    private void handleAddDrop(FileConfiguration config, Player player, String message){

        // Upper-casing lets zombie match the constant ZOMBIE.
        message = message.toUpperCase();

        try { // Check if string is a valid EntityType
            EntityType.valueOf(message);
            TaskManager.openInventory(player, DropManagerMenu.menu(config, message));
        }catch (IllegalArgumentException e){
            API.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
        }
    }

    // Handle add world
    private void handleAddWorld(FileConfiguration config, Player player, String message){

        List<String> disabledWorlds = ConfigManager.getDisabledWorlds(config);
        // The name is added as typed, with its case kept; a name already listed is appended again.
        disabledWorlds.add(message);

        config.set("disabled-worlds", disabledWorlds);

        ConfigManager.reloadConfig();
        TaskManager.openInventory(player, WorldManagerMenu.menu(config));
        API.message(player, MessageManager.Message.ADDED_WORLD.getMessage());
    }

    // Handle add amount
    private void handleAddAmount(Player player, String inventoryId, String message){
        // This is the Add Drop menu stored by OnInventoryClick's handleSettings.
        Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
        try {
            // The menu is reopened before parsing, so on a non-integer the player sees it
            // unchanged plus an error message.
            TaskManager.openInventory(player, inventory);
            // parseInt normalises the text before it goes into the lore, so 007 is stored as 7.
            inventory.setItem(16, new ItemStackBuilder(inventory.getItem(16))
                .setAmount(1)
                .setName("&aCurrent Amount:")
                .addLore("&f" + Integer.parseInt(message))
                .build());
        } catch (NumberFormatException e) {
            API.message(player, MessageManager.Message.INCORRECT_VALUE.getMessage());
        }
    }

    // Handle add entity
    private void handleAddEntity(Player player, String inventoryId, String message){
        Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
        message = message.toUpperCase();

        try { // Check if string is a valid EntityType
            EntityType.valueOf(message);
            TaskManager.openInventory(player, inventory);
            inventory.setItem(10, new ItemStackBuilder(inventory.getItem(10))
            .setAmount(1)
            .setName("&aCurrent EntityType:")
            .addLore("&f" + message)
            .build());
        }catch (IllegalArgumentException e){
            API.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
            // The menu is reopened here because the try only opens it after validation passes.
            TaskManager.openInventory(player, inventory);
        }
    }

    // Handle add item
    private void handleAddItem(Player player, String inventoryId, String message){
        Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
        try {
            TaskManager.openInventory(player, inventory);
            // parseString with amount 1 doubles as validation of the typed ID, after the menu has
            // already been reopened. The lore keeps the raw text, which handleSaveSettings later
            // saves.
            inventory.setItem(28, new ItemStackBuilder(new ItemStack(ItemManager.parseString(message, 1)))
                .setAmount(1)
                .setName("&aCurrent Item (ID):")
                .addLore("&f" + message)
                .build());
        } catch (Exception e) {
            API.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
        }
    }

    // Handle add probability
    private void handleAddProbability(Player player, String inventoryId, String message){
        Inventory inventory = (Inventory) TempDataManager.getTempData(inventoryId);
        try {
            TaskManager.openInventory(player, inventory);
            // parseFloat normalises the text, so 50 becomes 50.0 in the lore.
            inventory.setItem(34, new ItemStackBuilder(inventory.getItem(34))
            .setAmount(1)
            .setName("&aCurrent Probability:")
            .addLore( "&f" + Float.parseFloat(message))
            .build());
        } catch (NumberFormatException e) {
            API.message(player, MessageManager.Message.INCORRECT_VALUE.getMessage());
        }
    }

    // Remove disabled world from config
    private void handleRemoveWorld(FileConfiguration config, Player player, String message){
        List<String> disabledWorlds = ConfigManager.getDisabledWorlds(config);
        // remove(Object) drops only the first exact match. An unlisted name leaves the list as it
        // is, yet REMOVED_WORLD is still sent.
        disabledWorlds.remove(message);

        config.set("disabled-worlds", disabledWorlds);

        ConfigManager.reloadConfig();
        API.message(player, MessageManager.Message.REMOVED_WORLD.getMessage());
    }

}
