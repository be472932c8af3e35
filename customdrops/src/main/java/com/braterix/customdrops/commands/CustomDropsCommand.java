/*
 * Handles the customdrops command. With no arguments it prints usage; otherwise the first
 * argument, in any letter case, chooses between opening the main menu, showing the version and
 * reloading the config. Unknown subcommands do nothing, and returning true on every path stops
 * Bukkit from printing the command's usage text.
 */
package com.braterix.customdrops.commands;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.utils.MessageUtils;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.menu.CustomDropsMainMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CustomDropsCommand implements CommandExecutor {

    private CustomDrops plugin;

    public CustomDropsCommand(CustomDrops plugin){ this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // No args
        if (args.length < 1){
            sender.sendMessage(MessageUtils.setColor("&7Description:&f CustomDrops main command."));
            sender.sendMessage(MessageUtils.setColor("&7Available Commands:&f /customDrops <menu, reload, version>"));
            return true;
        }

        // Args
        switch (args[0].toLowerCase()) {
            case "menu":
                // Non-player senders get no reply.
                if (sender instanceof Player){
                    ((Player) sender).openInventory(CustomDropsMainMenu.menu());
                }
                break;
            case "version":
                sender.sendMessage(MessageManager.Message.PLUGIN_VERSION.getMessage());
                break;
            case "reload":
                // Replaces the in-memory config with the file on disk, so values that were set but
                // not saved are dropped.
                plugin.reloadConfig();
                sender.sendMessage(MessageManager.Message.CONFIG_RELOADED.getMessage());
                break;
        }

        return true;
    }
    
}
