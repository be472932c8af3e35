/*
 * Fluent builder that changes the Bukkit ItemStack it is given: the amount and the colored display
 * name are applied right away, while colored lore lines gather in a list and reach the item's meta
 * only when build runs.
 */
package com.braterix.customdrops.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackUtils {
    private final ItemStack itemStack;
    /**
     * Starts empty, so build replaces any lore the item already had.
     */
    private final List<String> lore;

    public ItemStackUtils(ItemStack item) {
        this.itemStack = item;
        this.lore = new ArrayList<>();
    }

    public ItemStackUtils setAmount(int amount) {
        itemStack.setAmount(amount);
        return this;
    }

    public ItemStackUtils setName(String name) {
        name = MessageUtils.setColor(name);

        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);

        return this;
    }

    public ItemStackUtils addLore(String line) {
        line = MessageUtils.setColor(line);
        lore.add(line);
        return this;
    }

    public ItemStackUtils addSpace() {
        // Kept uncolored as a blank separator line.
        lore.add(" ");
        return this;
    }

    /**
     * Returns the same stack object passed to the constructor.
     */
    public ItemStack build() {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}
