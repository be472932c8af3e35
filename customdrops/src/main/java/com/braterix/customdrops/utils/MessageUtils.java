package com.braterix.customdrops.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class MessageUtils {

    /**
     * Read once when the class loads, so the server must exist before this class is first used.
     */
    public static ConsoleCommandSender consoleSender = Bukkit.getServer().getConsoleSender();

    /**
     * existence check
     *
     * @param object object to verify
     * @return either true if the object exists or false if it does not
     */
    public static boolean exist(Object object) {
        if (object != null) {
            return true;
        }
        return false;
    }

    /**
     * translate colors
     *
     * @param text String to colorize
     * @return string with colors
     */
    public static String setColor(String text) {
        // Turns '&' plus a colour or format code into '§'; for example, "&aHi" becomes "§aHi".
        // Other '&' characters are kept, so text that is already translated passes through
        // unchanged.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * sends a message with colors to a player
     *
     * @param player  player which we are sending the message
     * @param message string to send
     */
    public static void message(Player player, String message) {
        // The message is translated again here, so callers may pass '&' codes.
        player.sendMessage(setColor(message));
    }

    /**
     * sends a message with colors to the console
     *
     * @param message string to send
     */
    public static void consoleMessage(String message) {
        consoleSender.sendMessage(setColor(message));
    }


}
