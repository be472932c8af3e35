/*
 * Builds the 45-slot inventory for adding a custom drop. The inventory is filled first, then five
 * field buttons and a save button overwrite specific slots.
 */
package com.braterix.customdrops.menu;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.utils.ItemStackUtils;
import com.braterix.customdrops.utils.MessageUtils;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AddDropMenu {

    private CustomDrops plugin;

    public AddDropMenu(CustomDrops plugin) {
        this.plugin = plugin;
    }

    public static Inventory menu() {

        // No holder is passed, so the inventory is not tied to a block or entity.
        Inventory menu = InventoryManager.createInventory(null, 45, MessageUtils.setColor("&eCustomDrops - Add Drop"));

        // Filling comes before the buttons so that the setItem calls below replace the filler in
        // their slots. In the reverse order the filler could cover the buttons.
        InventoryManager.fill(menu);

        // With 9 slots per row, 10, 13 and 16 sit in the second row and 28, 31 and 34 in the
        // fourth, at the same columns. For example, 31 = 3*9+4 is the centre of the fourth row.
        menu.setItem(10, new ItemStackUtils(new ItemStack(Material.MONSTER_EGG))
                .setAmount(1)
                .setName("&aENTITY")
                .build());

        menu.setItem(13, new ItemStackUtils(new ItemStack(Material.COMMAND))
                .setAmount(1)
                .setName("&aCOMMAND")
                .build());

        menu.setItem(16, new ItemStackUtils(new ItemStack(Material.BOOK_AND_QUILL))
                .setAmount(1)
                .setName("&aAMOUNT")
                .build());

        menu.setItem(28, new ItemStackUtils(new ItemStack(Material.STICK))
                .setAmount(1)
                .setName("&aITEM")
                .build());

        menu.setItem(31, new ItemStackUtils(new ItemStack(Material.EXP_BOTTLE))
                .setAmount(1)
                .setName("&aSave Changes")
                .build());

        menu.setItem(34, new ItemStackUtils(new ItemStack(Material.EYE_OF_ENDER))
                .setAmount(1)
                .setName("&aPROBABILITY")
                .build());
        return menu;

    }

}
