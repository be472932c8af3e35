// Stand-in for the Bukkit server API (not part of the plug-in): a stack of items of a legacy id, with its name and lore.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private int type;
    private int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type.getId(), 1);
    }

    public ItemStack(int type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.damage);
        this.meta = stack.getItemMeta();
    }

    // The material, or null for a legacy id this stand-in does not list.
    public Material getType() {
        return Material.getMaterial(type);
    }

    public void setType(Material type) {
        this.type = type.getId();
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    // A copy: changes take effect through setItemMeta.
    public ItemMeta getItemMeta() {
        // Never null here; Bukkit gives null for air.
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    @Override
    public String toString() {
        Material material = getType();
        return (material != null ? material.name() : "item " + type) + (damage != 0 ? ":" + damage : "") + " x" + amount
                + (meta.getDisplayName() != null ? " \"" + meta.getDisplayName() + "\"" : "")
                + (meta.getLore() != null && !meta.getLore().isEmpty() ? " " + meta.getLore() : "");
    }
}
