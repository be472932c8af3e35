/*
 * Static helpers that test for null, turn '&' colour codes into chat colours, and send the
 * translated text to a player or to the server console.
 */
package com.braterix.customdrops.api;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class API {

    /**
     * Captured when the class is first loaded, so a running server is needed at that point.
     */
    private static ConsoleCommandSender consoleSender = Bukkit.getServer().getConsoleSender();

    /**
     * Check if variable is Null
     */
    public static boolean isNull(Object object){
        if(object == null){ return true; } return false;
    }

    /**
     * Set color to string
     */
    public static String setColor(String message){
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    /**
     * Send message
     */
    public static void message(Player target, String message){
        target.sendMessage(setColor(message));
    }

    /**
     * Send console message
     */
    public static void consoleMessage(String message){
        consoleSender.sendMessage(setColor(message));
    }

}
