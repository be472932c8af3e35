// Stand-in for the Bukkit server API (not part of the plug-in): a player clicked a slot of the open inventory or of
// the player's own. Raw slots number the open inventory's slots first, then the player's own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int rawSlot;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        // Bukkit gives null for a click outside the window; this stub never does.
        return rawSlot < inventory.getSize() ? inventory : whoClicked.getInventory();
    }

    // The slot in the clicked inventory.
    public int getSlot() {
        return rawSlot < inventory.getSize() ? rawSlot : rawSlot - inventory.getSize();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory().getItem(getSlot());
    }
}
