package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.api.API;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.managers.TempDataManager;
import com.braterix.customdrops.menu.AddDropMenu;
import com.braterix.customdrops.menu.DropManagerMenu;
import com.braterix.customdrops.menu.WorldManagerMenu;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Routes clicks in plugin menus by inventory title and cancels them, so menu items cannot be taken
 * or moved. Inventories with any other title are left alone.
 */
public class OnInventoryClick implements Listener {

    private CustomDrops plugin;

    public OnInventoryClick(CustomDrops plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void InventoryClickEvent(InventoryClickEvent e) {
        // get player who interacted with the inventory
        Player player = (Player) e.getWhoClicked();

        // get item stack
        ItemStack itemStack = e.getCurrentItem();

        // invalid item
        if (!API.exist(itemStack)) {
            // Clicks on empty slots return before any title check, so this listener never cancels
            // them, even inside a plugin menu.
            return;
        }

        // get inventory
        Inventory inventory = e.getInventory();

        // inventory title
        String inventoryTitle = inventory.getTitle();

        // get action ID to interact with TempDataManager
        String idAction = player.getName() + "-action-data-id";
        // These per-player keys must match the ones OnPlayerChat reads. The action key decides how
        // the player's next chat message is handled. The drop key holds the Add Drop menu being
        // edited.
        String idInventory = player.getName() + "-drop-data-id";

        // get slot clicked
        Integer slot = e.getRawSlot();

        // ----- CONDITIONS BY INVENTORY TITLES -----

        if (inventoryTitle.equals("CustomDrops - Main Menu")) {
            // apply actions to each slot, other slots are ignored
            switch (slot) {
                // Raw slots count the top menu from 0 and then continue into the player's own
                // inventory. Slots without a case are only cancelled.
                case 3:
                    player.openInventory(WorldManagerMenu.menu(plugin.getConfig()));
                    break;
                case 5:
                    // The menu is closed so the player can type. The entity name typed next is
                    // handled by OnPlayerChat as "add-drop".
                    player.closeInventory();
                    // set action add-drop
                    TempDataManager.setTempData(idAction, "add-drop");
                    // message that warns you to enter the value to add
                    API.message(player, MessageManager.Message.TYPE_ENTITY.getMessage());
                    break;
            }
            // cancel action
            e.setCancelled(true);
        } else if (inventoryTitle.equals("CustomDrops - Edit World")) {
            switch (slot) {
                case 49:
                    player.closeInventory();
                    // set action add-world (disable drops in a world)
                    TempDataManager.setTempData(idAction, "add-world");
                    // message that warns you to enter the value to add
                    API.message(player, MessageManager.Message.TYPE_ADD_WORLD.getMessage());
                    break;
                default:
                    // remove disabled world
                    if (slot < inventory.getSize() && InventoryManager.borderSlots.indexOf(slot) == -1) {
                        // Only top-menu slots outside the border hold world entries. The size test
                        // excludes the player's own inventory below the menu.
                        this.handleDeleteWorld(player, itemStack);
                    }
                    break;
            }
            // cancel action
            e.setCancelled(true);
        } else if (inventoryTitle.equals("CustomDrops - Add Drop")) {
            switch (slot) {
                // entity slot
                case 10:
                    // The inventory instance itself is stored, so the chat handler reopens this
                    // same menu with the typed value filled into its slot.
                    handleSettings(player, idInventory, inventory, MessageManager.Message.TYPE_ENTITY.getMessage());
                    // set temp action data
                    TempDataManager.setTempData(idAction, "add-entity");
                    break;
                // amount slot
                case 16:
                    handleSettings(player, idInventory, inventory, MessageManager.Message.TYPE_AMOUNT.getMessage());
                    // set temp action data
                    TempDataManager.setTempData(idAction, "add-amount");
                    break;
                // probability slot
                case 34:
                    handleSettings(player, idInventory, inventory, MessageManager.Message.TYPE_PROBABILITY.getMessage());
                    // set temp action data
                    TempDataManager.setTempData(idAction, "add-probability");
                    break;
                // command slot
                case 13:
                    handleSettings(player, idInventory, inventory, MessageManager.Message.TYPE_COMMAND.getMessage());
                    // set temp action data
                    TempDataManager.setTempData(idAction, "add-command");
                    break;
                case 28:
                    // item slot
                    handleSettings(player, idInventory, inventory, MessageManager.Message.TYPE_ITEM.getMessage());
                    // set temp action data
                    TempDataManager.setTempData(idAction, "add-item");
                    break;
                case 31:
                    // save slot
                    handleSaveSettings(player, inventory);
                    // Saving reads the lore of slots 10, 28, 16, 34 and 13. If any read throws,
                    // the player gets the incomplete-fields message instead of a confirmation.
                    break;
            }
            e.setCancelled(true);
        } else {
            // try to get entity with title
            try {
                // generate exception with invalid title
                EntityType.valueOf(inventoryTitle);
                // check for valid slots
                switch (slot) {
                    // Entity drop menus are titled with an EntityType constant name, for example
                    // "ZOMBIE". For any other title, valueOf above throws and the click is not
                    // cancelled.
                    case 49:
                        player.openInventory(AddDropMenu.menu());
                        break;
                    default:
                        // delete custom drop
                        if (slot < inventory.getSize() && InventoryManager.borderSlots.indexOf(slot) == -1) {
                            // Each top-menu, non-border slot holds one drop. The title doubles as
                            // the entity's config section.
                            this.handleDeleteDrop(player, itemStack, inventoryTitle);
                        }
                        break;
                }
                // cancel action
                e.setCancelled(true);
            } catch (IllegalArgumentException ignored) {
                // title is not an entity type, so this is not a plugin menu
            }
        }
    }

    /**
     * Handles an event when certain items are clicked.
     * Stores the menu and asks the player for the value.
     */
    private void handleSettings(Player player, String idInventory, Inventory inventory, String message) {
        // store inventory temporarily
        TempDataManager.setTempData(idInventory, inventory);
        // send warning to player
        API.message(player, message);
        // close inventory
        player.closeInventory();
    }

    /**
     * Handles the event when the button to save settings is clicked.
     * Responsible for obtaining the necessary inputs and set them in the config process.
     */
    private void handleSaveSettings(Player player, Inventory inventory) {
        try {
            // get config
            FileConfiguration config = plugin.getConfig();
            // read values from the menu
            String entity = ItemManager.getLore(inventory.getItem(10), 0);
            String material = ItemManager.getLore(inventory.getItem(28), 0);
            String c_amount = ItemManager.getLore(inventory.getItem(16), 0);
            String c_probability = ItemManager.getLore(inventory.getItem(34), 0);
            // The final argument of updateEntity below is true when the entity has no section in
            // the config yet.
            String c_command = ItemManager.getLore(inventory.getItem(13), 0);
            // update entity/add drop
            ConfigManager.updateEntity(config, entity.replaceAll("§f", ""),
                    material.replaceAll("§f", ""), c_amount.replaceAll("§f", ""),
                    c_probability.replaceAll("§f", ""), c_command.replaceAll("§f", ""),
                    !ConfigManager.isEntityInConfig(config, entity.replaceAll("§f", "")));
            // save config and reload plugin
            ConfigManager.reloadConfig();
            // send confirmation to player
            player.sendMessage(MessageManager.Message.ADDED_DROP.getMessage());
            // close the current inventory
            player.closeInventory();
        } catch (Exception e) {
            // send error message to player
            player.sendMessage(MessageManager.Message.INCOMPLETE_REQUIRED_FIELDS.getMessage());
        }
    }

    /**
     * Handles the click on a disabled world.
     * removes the world from the disabled worlds.
     */
    private void handleDeleteWorld(Player player, ItemStack itemStack) {
        // Item names are "§a" followed by the list index. A non-numeric name or an index outside
        // the list lands in the catch, which reports it and closes the menu.
        try {
            // get config
            FileConfiguration config = plugin.getConfig();
            // get index of the world to remove
            Integer index = Integer.parseInt(ItemManager.getName(itemStack).replaceAll("§a", ""));
            // obtains world in the form of a list
            List<String> disableList = ConfigManager.getDisabledWorlds(config);
            // remove from list
            disableList.remove(index.intValue());
            // set list
            config.set("disabled-worlds", disableList);
            // save config and reload plugin
            ConfigManager.reloadConfig();
            // open new inventory with processes carried out
            player.openInventory(WorldManagerMenu.menu(config));
            // message world removed
            API.message(player, MessageManager.Message.REMOVED_WORLD.getMessage());
        } catch (Exception e) {
            // send error message to player
            API.message(player, MessageManager.Message.INDEX_NOT_FOUND.getMessage());
            // close inventory
            player.closeInventory();
        }
    }

    /**
     * Handles the click on a drop.
     * remove drop from custom drops.
     */
    private void handleDeleteDrop(Player player, ItemStack itemStack, String inventoryTitle) {
        // The four lists are parallel by index, so one index removes the same drop from each. If
        // an exception is thrown before the config.set calls below, those keys are not written.
        try {
            // get config
            FileConfiguration config = plugin.getConfig();
            // get drop to delete (index)
            Integer index = Integer.parseInt(ItemManager.getName(itemStack).replaceAll("§a", ""));
            // dataset that will be used in process
            List<String> dataItem = ConfigManager.getItems(config, inventoryTitle);
            List<Integer> dataAmount = ConfigManager.getAmount(config, inventoryTitle);
            List<Float> dataProbability = ConfigManager.getProbability(config, inventoryTitle);
            List<String> dataCommand = ConfigManager.getCommands(config, inventoryTitle);
            // remove one element per array to match.
            dataItem.remove(index.intValue());
            // intValue() selects List.remove(int), which removes by position. Passing the Integer
            // would call remove(Object) instead, and on this Integer list that would remove a
            // matching amount rather than the chosen slot.
            dataAmount.remove(index.intValue());
            dataProbability.remove(index.intValue());
            dataCommand.remove(index.intValue());
            // update datasets in settings
            config.set(inventoryTitle + ".items", dataItem);
            // All keys live under the section named by the entity title.
            config.set(inventoryTitle + ".amount", dataAmount);
            config.set(inventoryTitle + ".probability", dataProbability);
            config.set(inventoryTitle + ".command", dataCommand);
            // save config and reload plugin
            ConfigManager.reloadConfig();
            // open new inventory with processes carried out
            player.openInventory(DropManagerMenu.menu(config, inventoryTitle));
            // message drop removed
            API.message(player, MessageManager.Message.REMOVED_DROP.getMessage());
        } catch (Exception e) {
            // send error message to player
            API.message(player, MessageManager.Message.INDEX_NOT_FOUND.getMessage());
            // close inventory
            player.closeInventory();
        }
    }

}
