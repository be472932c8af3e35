/*
 * Builds a 54-slot inventory listing an entity's configured drops. The drops come from four config
 * lists (item, amount, probability, command) that share positions. A border and an Add Drop button
 * go in first, then each drop becomes an item named by its list index.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.utils.ItemStackUtils;
import com.braterix.customdrops.utils.MessageUtils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DropManagerMenu {

    private static CustomDrops plugin;

    public DropManagerMenu(CustomDrops plugin) {
        DropManagerMenu.plugin = plugin;
    }

    public static Inventory menu(FileConfiguration config, String entityName) {

        // The title carries the entity name after the colon, so each entity gets its own
        // distinctly titled menu.
        Inventory menu = InventoryManager.createInventory(null, 54, MessageUtils.setColor("&eCustomDrops:" + entityName));

        List<String> itemList = ConfigManager.getItems(config, entityName);
        List<Integer> amountList = ConfigManager.getAmount(config, entityName);
        List<Float> probabilityList = ConfigManager.getProbability(config, entityName);
        List<String> commandList = ConfigManager.getCommands(config, entityName);

        InventoryManager.setBorder(menu);

        menu.setItem(49, new ItemStackUtils(new ItemStack(Material.EXP_BOTTLE))
                .setAmount(1)
                .setName("&aAdd Drop")
                .addLore("&eClick to add a custom drop!")
                .build());

        try {

            // The item list sets the loop length, so the other three lists must be at least as
            // long. Otherwise get(i) throws, and the catch logs INCOMPLETE_CONFIG; drops already
            // placed stay and the rest are skipped.
            for (int i = 0; i < itemList.size(); i++) {

                ItemStack item = new ItemStackUtils(ItemManager.parseString(itemList.get(i), 1))
                                                .setAmount(1)
                                                .setName("&a" + i)
                                                .addLore("&7Item (ID):&a " + itemList.get(i))
                                                .addLore("&7Amount:&a " + amountList.get(i))
                                                .addLore("&7Probability:&a " + probabilityList.get(i))
                                                .addLore("&7Command:&a " + commandList.get(i))
                                                .addLore("&cClick to delete.")
                                                .build();

                menu.setItem(menu.firstEmpty(), item);
            }
        } catch (IndexOutOfBoundsException ex) {
            MessageUtils.consoleMessage(MessageManager.Message.INCOMPLETE_CONFIG.getMessage());
        }



        return menu;
    }

}
