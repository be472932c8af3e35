/*
 * Routes clicks inside the plugin's menus by view title and raw slot, and cancels them so menu
 * items cannot be taken. The chat-driven buttons close the menu and store an action string that
 * OnPlayerChat matches against the player's next chat line. The Add Drop field slots also stash
 * the open inventory so that handler can fill in a value and reopen it. A title that parses as an
 * EntityType is treated as that entity's drop list, where clicking a lored entry removes it. Both
 * temp-data keys are the player name plus a fixed suffix, built the same way in OnPlayerChat.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.api.API;
import com.braterix.customdrops.managers.ConfigManager;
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

public class OnInventoryClick implements Listener {

    private CustomDrops plugin;

    public OnInventoryClick(CustomDrops plugin){ this.plugin = plugin; }
    
    @EventHandler
    public void InventoryClickEvent(InventoryClickEvent event){

        Player player = (Player) event.getWhoClicked();

        Inventory inventory = event.getInventory();
        ItemStack clicked = event.getCurrentItem();

        String title = event.getView().getTitle();

        String actionId = player.getName() + "-action-data-id";
        String inventoryId = player.getName() + "-drop-data-id";

        // Raw slots number the top inventory from 0 and then the player's own inventory, so slot <
        // inventory.getSize() below means a click in the menu itself.
        Integer slot = event.getRawSlot();

        // Clicks with no current item return here, before anything is cancelled.
        if (API.isNull(clicked)) { return; }

        switch (title){
            // Main Menu
            case "CustomDrops - Main Menu":
                switch (slot){
                    case 3: // World Button
                        player.openInventory(WorldManagerMenu.menu(plugin.getConfig()));
                        break;
                    case 5: // Add Drop
                        player.closeInventory();
                        // The next chat message is read as the entity type whose drop list should
                        // open.
                        TempDataManager.setTempData(actionId, "add-drop");
                        API.message(player, MessageManager.Message.TYPE_ENTITY.getMessage());
                        break;
                }
                // The click is cancelled for every slot, including the button that just opened
                // another menu.
                event.setCancelled(true);
                break;

            // World Menu
            case "CustomDrops - Edit World":
                switch (slot){
                    case 49:
                        player.closeInventory();
                        TempDataManager.setTempData(actionId, "add-world");
                        API.message(player, MessageManager.Message.TYPE_ADD_WORLD.getMessage());
                        break;
                    default:
                        // Only lored items in the top inventory count as entries;
                        // handleDeleteWorld takes the index from the item name.
                        if (slot < inventory.getSize() && clicked.hasItemMeta() && clicked.getItemMeta().hasLore()) {
                            handleDeleteWorld(player, clicked);
                        }
                        break;
                }
                event.setCancelled(true);
                break;

            // Add drop Menu
            case "CustomDrops - Add Drop":
                switch (slot){
                    case 16: // Amount
                        // handleSettings closes the menu; OnPlayerChat then writes the typed value
                        // into this slot's lore and reopens the menu.
                        handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_AMOUNT.getMessage());
                        TempDataManager.setTempData(actionId, "add-amount");
                        break;
                    case 10: // Entity
                        handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_ENTITY.getMessage());
                        TempDataManager.setTempData(actionId, "add-entity");
                        break;
                    case 28: // Item
                        handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_ITEM.getMessage());
                        TempDataManager.setTempData(actionId, "add-item");
                        break;
                    case 34: // Probability
                        handleSettings(player, inventoryId, inventory, MessageManager.Message.TYPE_PROBABILITY.getMessage());
                        TempDataManager.setTempData(actionId, "add-probability");
                        break;
                    case 22: // Save Button
                        handleSaveSettings(player, inventory);
                        break;
                }
                event.setCancelled(true);
                break;
        }

        // DropManager Menu
        try {
            // valueOf throws IllegalArgumentException for any title that is not an entity type
            // name, such as the three menus above, and the empty catch then skips this block; a
            // title like ZOMBIE enters it.
            EntityType.valueOf(title);
            switch (slot){
                case 49: // Add Button
                    player.openInventory(AddDropMenu.menu());
                    break;
                default:
                    if (slot < inventory.getSize() && clicked.hasItemMeta() && clicked.getItemMeta().hasLore()) {
                        handleDeleteDrop(player, clicked, title);
                    }
                    break;
            }
            // Any exception from the handlers above also lands in the empty catch, which skips
            // this cancel.
            event.setCancelled(true);
        } catch (Exception ignored){}
    }

    // Add settings to tempData and close inventory
    private void handleSettings(Player player, String inventoryId, Inventory inventory, String message){
        // Stores the live inventory object, so edits made by the chat handler show up when the
        // menu is reopened.
        TempDataManager.setTempData(inventoryId, inventory);
        API.message(player, message);
        player.closeInventory();
    }

    // Save settings to config
    private void handleSaveSettings(Player player, Inventory inventory){
        try {
            FileConfiguration config = plugin.getConfig();

            String entity = ItemManager.getLore(inventory.getItem(10), 0);
            String item = ItemManager.getLore(inventory.getItem(28), 0);
            String amount = ItemManager.getLore(inventory.getItem(16), 0);
            String probability = ItemManager.getLore(inventory.getItem(34), 0);

            // The last argument is true when the entity has no entry in the config yet.
            ConfigManager.updateEntity(config, entity.replaceAll("§f",""), item.replaceAll("§f",""),
                    amount.replaceAll("§f",""), probability.replaceAll("§f",""),
                    !ConfigManager.isEntityInConfig(config, entity.replaceAll("§f","")));

            ConfigManager.reloadConfig();
            player.sendMessage(MessageManager.Message.ADDED_DROP.getMessage());
            player.closeInventory();
            return;
        } catch (Exception ignored){}
        // Any exception while reading the four slots or updating the config ends here, leaving the
        // menu open.
        player.sendMessage(MessageManager.Message.INCOMPLETE_REQUIRED_FIELDS.getMessage());
    }

    // Remove disabled world from config
    private void handleDeleteWorld(Player player, ItemStack clicked){
        try {
            FileConfiguration config = plugin.getConfig();
            // Entry names carry a green code and a number, so §a2 gives index 2; a non-numeric
            // name throws into the catch below.
            Integer index = Integer.parseInt(ItemManager.getName(clicked).replaceAll("§a",""));

            List<String> disabledWorlds = ConfigManager.getDisabledWorlds(config);
            // The int cast selects List.remove(int index); with an Integer argument,
            // remove(Object) would be chosen instead.
            disabledWorlds.remove((int)index);
            config.set("disabled-worlds", disabledWorlds);

            ConfigManager.reloadConfig();
            player.openInventory(WorldManagerMenu.menu(config));
            API.message(player, MessageManager.Message.REMOVED_WORLD.getMessage());
            return;
        } catch (Exception ignored){}
        // Reached on a bad number or an index outside the list.
        API.message(player, MessageManager.Message.INDEX_NOT_FOUND.getMessage());
        player.closeInventory();
    }

    // Remove drop from config
    private void handleDeleteDrop(Player player, ItemStack clicked, String entity){
        try {
            FileConfiguration config = plugin.getConfig();
            Integer index = Integer.parseInt(ItemManager.getName(clicked).replaceAll("§a",""));

            List<String> itemList = ConfigManager.getItems(config, entity);
            List<Integer> amountList = ConfigManager.getAmount(config, entity);
            List<Float> probabilityList = ConfigManager.getProbability(config, entity);
            // The same index is removed from all three parallel lists so item, amount and
            // probability stay aligned; a shorter list throws before any config.set runs.
            itemList.remove((int)index);
            amountList.remove((int)index);
            probabilityList.remove((int)index);

            config.set(entity + ".items", itemList);
            config.set(entity + ".amount", amountList);
            config.set(entity + ".probability", probabilityList);

            ConfigManager.reloadConfig();
            player.openInventory(DropManagerMenu.menu(config, entity));
            API.message(player, MessageManager.Message.REMOVED_DROP.getMessage());
            return;
        } catch (Exception ignored){}
        API.message(player, MessageManager.Message.INDEX_NOT_FOUND.getMessage());
        player.closeInventory();
    }

}
