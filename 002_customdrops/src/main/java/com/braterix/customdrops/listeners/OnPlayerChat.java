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

/**
 * Consumes the next chat message of a player who has a pending action set by a menu click, instead
 * of letting it reach public chat.
 */
public class OnPlayerChat implements Listener {

    private CustomDrops plugin;

    public OnPlayerChat(CustomDrops plugin) {
        this.plugin = plugin;
    }

    /**
     * This event may fire off the main server thread. Inventories are therefore opened here
     * through TaskManager rather than directly.
     */
    @EventHandler
    public void AsyncPlayerChatEvent(AsyncPlayerChatEvent e) {

        Player player = e.getPlayer();
        String message = e.getMessage();

        // Same key format as OnInventoryClick, so both must change together.
        String idAction = player.getName() + "-action-data-id";
        String idInventory = player.getName() + "-drop-data-id";

        FileConfiguration config = plugin.getConfig();

        // Players without a pending action chat normally and nothing below runs.
        if (TempDataManager.containsTempData(idAction)) {

            Object oAction = TempDataManager.getTempData(idAction);

            // A non-String value under the action key is ignored, but the message is still
            // cancelled and both keys are cleared.
            if (oAction instanceof String) {

                String sAction = oAction.toString();

                switch (sAction) {
                    case "add-entity":
                        this.handleAddEntity(player, idInventory, message);
                        break;
                    // The text goes through ItemManager.parseString with amount 1. If it throws,
                    // the menu has already been reopened unchanged and an incorrect-id message
                    // follows.
                    case "add-item":
                        this.handleAddItem(player, idInventory, message);
                        break;
                    // The menu is reopened before the number is parsed. "abc" leaves slot 16
                    // unchanged and sends an incorrect-value message, while "5" adds the lore
                    // "&f5".
                    case "add-amount":
                        this.handleAddAmount(player, idInventory, message);
                        break;
                    // Float.parseFloat accepts "50" or "12.5" and shows them as "50.0" and "12.5".
                    // Values over 100 are stored as given.
                    case "add-probability":
                        this.handleAddProbability(player, idInventory, message);
                        break;
                    // Any text is accepted as the command, including %player%, which OnEntityDeath
                    // later replaces with the killer's name.
                    case "add-command":
                        this.handleAddCommand(player, idInventory, message);
                        break;
                    // Opens the drop menu of the typed entity. No stored menu is used for this
                    // action.
                    case "add-drop":
                        this.handleAddDrop(config, player, message);
                        break;
                    // The typed world name is appended without checking that it exists or is
                    // already listed.
                    case "add-world":
                        this.handleAddWorld(config, player, message);
                        break;
                    // Removes the world by name. A name not in the list leaves the list unchanged,
                    // but the config is still saved and the player still gets the confirmation.
                    case "remove-world":
                        this.handleRemoveWorld(config, player, message);
                        break;
                }
            }
            // cancel action
            e.setCancelled(true);
            // delete data inserted
            TempDataManager.removeTempData(idInventory);
            // Both keys are cleared after every handled message, valid or not. A rejected value
            // therefore ends the prompt, and the player must click the slot again.
            TempDataManager.removeTempData(idAction);
        }

    }

    /**
     * Deal with drop adding event.
     * Displays the drop menu of the entered entity
     */
    private void handleAddDrop(FileConfiguration config, Player player, String message) {
        // to uppercase
        message = message.toUpperCase();
        // valueOf matches constant names exactly, which is why the input is uppercased above.
        try {
            // generate exception with invalid entity id
            EntityType.valueOf(message);
            // open new inventory with processes carried out
            TaskManager.openInventory(player, DropManagerMenu.menu(config, message));
        } catch (IllegalArgumentException ignored) {
            // exception thrown when the value is invalid (Doesn't belong to the EntityType object)
            API.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
        }
    }

    /**
     * Handles adding a world to the list of disabled worlds.
     */
    private void handleAddWorld(FileConfiguration config, Player player, String message) {
        // obtains world in the form of a list
        List<String> disableList = ConfigManager.getDisabledWorlds(config);
        // add to list
        disableList.add(message);
        // set list
        config.set("disabled-worlds", disableList);
        // save config and reload plugin
        ConfigManager.reloadConfig();
        // open new inventory with processes carried out
        TaskManager.openInventory(player, WorldManagerMenu.menu(config));
        // message world disabled
        API.message(player, MessageManager.Message.ADDED_WORLD.getMessage());
    }

    /**
     * Handles setting the amount in the add drop menu.
     */
    private void handleAddAmount(Player player, String idInventory, String message) {
        // get temporarily saved menu on the player
        Inventory inventory = (Inventory) TempDataManager.getTempData(idInventory);
        // check if a valid integer
        try {
            // open the inventory again
            TaskManager.openInventory(player, inventory);
            // set amount item
            inventory.setItem(16,
                    new ItemStackBuilder(inventory.getItem(16))
                            .setAmount(1)
                            .setName("&aCurrent Amount:")
                            .addLore("&f" + Integer.parseInt(message))
                            .build());
        } catch (NumberFormatException e) {
            // send error message
            API.message(player, MessageManager.Message.INCORRECT_VALUE.getMessage());
        }
    }

    /**
     * Handles setting the command in the add drop menu.
     */
    private void handleAddCommand(Player player, String idInventory, String message) {
        // get temporarily saved menu on the player
        Inventory inventory = (Inventory) TempDataManager.getTempData(idInventory);
        // open the inventory again
        TaskManager.openInventory(player, inventory);
        // set command item
        inventory.setItem(13,
                new ItemStackBuilder(inventory.getItem(13))
                        .setAmount(1)
                        .setName("&aCurrent Command:")
                        .addLore("&f" + message)
                        .build());
    }

    /**
     * Handles setting the entity in the add drop menu.
     */
    private void handleAddEntity(Player player, String idInventory, String message) {
        // get temporarily saved menu on the player
        Inventory inventory = (Inventory) TempDataManager.getTempData(idInventory);
        // to uppercase
        message = message.toUpperCase();
        // For an unknown entity, the stored menu is reopened unchanged after the error message.
        try {
            // generate exception with invalid entity id
            EntityType.valueOf(message);
            // open the inventory again
            TaskManager.openInventory(player, inventory);
            // set entity item
            inventory.setItem(10,
                    new ItemStackBuilder(inventory.getItem(10))
                            .setAmount(1)
                            .setName("&aCurrent Entity:")
                            .addLore("&f" + message)
                            .build());
        } catch (IllegalArgumentException ignored) {
            // exception thrown in 'valueOf' when the value is invalid (Doesn't belong to the EntityType object)
            API.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
            // open the inventory again
            TaskManager.openInventory(player, inventory);
        }
    }

    /**
     * Handles setting the item in the add drop menu.
     */
    private void handleAddItem(Player player, String idInventory, String message) {
        // get temporarily saved menu on the player
        Inventory inventory = (Inventory) TempDataManager.getTempData(idInventory);
        try {
            // Reopening happens before parsing, so a parse error still leaves the player in the
            // menu.
            TaskManager.openInventory(player, inventory);
            // set item
            inventory.setItem(28,
                    new ItemStackBuilder(new ItemStack(ItemManager.parseString(message, 1)))
                            .setAmount(1)
                            .setName("&aCurrent Item (ID):")
                            .addLore("&f" + message)
                            .build());
        } catch (Exception e) {
            // in case there is an error in the message
            API.message(player, MessageManager.Message.INCORRECT_ID.getMessage());
        }
    }

    /**
     * Handles setting the probability in the add drop menu.
     */
    private void handleAddProbability(Player player, String idInventory, String message) {
        // get temporarily saved menu on the player
        Inventory inventory = (Inventory) TempDataManager.getTempData(idInventory);
        // check if a valid number
        try {
            // open the inventory again
            TaskManager.openInventory(player, inventory);
            // set probability item
            inventory.setItem(34,
                    new ItemStackBuilder(inventory.getItem(34))
                            .setAmount(1)
                            .setName("&aCurrent Probability:")
                            .addLore("&f" + Float.parseFloat(message))
                            .build());
        } catch (NumberFormatException e) {
            // send error message
            API.message(player, MessageManager.Message.INCORRECT_VALUE.getMessage());
        }
    }

    /**
     * Removes a world from the list of disabled worlds.
     */
    private void handleRemoveWorld(FileConfiguration config, Player player, String message) {
        // obtains world in the form of a list
        List<String> disableList = ConfigManager.getDisabledWorlds(config);
        // remove from list
        disableList.remove(message);
        // set list
        config.set("disabled-worlds", disableList);
        // save config and reload plugin
        ConfigManager.reloadConfig();
        // message world enabled
        API.message(player, MessageManager.Message.REMOVED_WORLD.getMessage());
    }

}
