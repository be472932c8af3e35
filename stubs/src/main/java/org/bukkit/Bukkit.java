// Stand-in for the Bukkit server API (not part of the plug-in): the static access to the one server of this JVM.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    // One server per JVM, as in Bukkit.
    public static void setServer(Server server) {
        if (Bukkit.server != null) {
            throw new UnsupportedOperationException("Cannot redefine singleton Server");
        }
        Bukkit.server = server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Inventory createInventory(Player holder, int size, String title) {
        // The holder is ignored here, unlike Bukkit, which records it as owner.
        return new Inventory(size, title);
    }
}
