// Stand-in for the Bukkit server API (not part of the plug-in): a world, where dropped items are shown.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.getServer().print("[" + name + "] dropped " + item);
    }
}
