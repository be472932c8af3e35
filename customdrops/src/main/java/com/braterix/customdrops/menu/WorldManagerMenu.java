/*
 * Builds a 54-slot inventory listing the config's disabled worlds as grass items. A border and an
 * Add Blocked World button at slot 49 are placed first.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.utils.ItemStackUtils;
import com.braterix.customdrops.utils.MessageUtils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WorldManagerMenu {

    private CustomDrops plugin;
    public WorldManagerMenu(CustomDrops plugin) {
        this.plugin = plugin;
    }

    public static Inventory menu(FileConfiguration config) {

        Inventory menu = InventoryManager.createInventory(null, 54, MessageUtils.setColor("&eCustomDrops - Edit World"));

        List<String> worldList = ConfigManager.getDisabledWorlds(config);

        InventoryManager.setBorder(menu);

        menu.setItem(49, new ItemStackUtils(new ItemStack(Material.EXP_BOTTLE))
                .setAmount(1)
                .setName("&aAdd Blocked World")
                .addLore("&eClick to add a blocked world!")
                .build());

        // Each world is named by its index in the disabled-world list (the first is 0), with the
        // world name in the lore.
        for (int i = 0; i < worldList.size(); i++) {

            ItemStack item = new ItemStackUtils(new ItemStack(Material.GRASS))
                                    .setAmount(1)
                                    .setName("&a" + i)
                                    .addLore("&7World Name:&a " + worldList.get(i))
                                    .build();
            // firstEmpty takes the next free slot, so the border and slot 49 must be set
            // beforehand. Otherwise worlds would land in those positions.
            menu.setItem(menu.firstEmpty(), item);
        }

        return menu;

    }
}
