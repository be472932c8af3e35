/*
 * Builds the single-row main menu: a filled background with a World Settings button and a Drops
 * Settings button.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.utils.ItemStackUtils;
import com.braterix.customdrops.utils.MessageUtils;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CustomDropsMainMenu {

    private CustomDrops plugin;

    public CustomDropsMainMenu(CustomDrops plugin) {
        this.plugin = plugin;
    }

    public static Inventory menu() {

        Inventory menu = InventoryManager.createInventory(null, 9, MessageUtils.setColor("&eCustomDrops - Main Menu"));

        InventoryManager.fill(menu);

        // In the 9-slot row, slots 3 and 5 flank the centre slot 4, which keeps its filler.
        // Because these are set after fill, they overwrite the filler in those two slots.
        menu.setItem(3, new ItemStackUtils(new ItemStack(Material.GRASS))
                .setAmount(1)
                .setName("&aWorld Settings")
                .build());

        menu.setItem(5, new ItemStackUtils(new ItemStack(Material.EGG))
                .setAmount(1)
                .setName("&aDrops Settings")
                .build());
        return menu;

    }


}
