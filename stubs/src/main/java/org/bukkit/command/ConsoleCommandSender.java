// Stand-in for the Bukkit server API (not part of the plug-in): the server console.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[console] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
