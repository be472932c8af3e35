// Stand-in for the Bukkit server API (not part of the plug-in): a player; what the player is told and sees is shown.
// An op has every permission, other players none.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private boolean op;
    private Inventory openInventory;
    private final Inventory inventory = new Inventory(36, "Inventory");

    public Player(String name, Location location, Player killer) {
        super(EntityType.PLAYER, location, killer);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Null when nothing is open, unlike Bukkit, where this gives an InventoryView of the player's
     * own inventory then.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print("[" + name + " sees] " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                Bukkit.getServer().print("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            Bukkit.getServer().print("[" + name + " sees] nothing");
        }
    }
}
