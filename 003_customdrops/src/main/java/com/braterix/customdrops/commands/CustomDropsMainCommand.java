/*
 * Handles the plugin's main command. With no arguments it prints a usage summary. Otherwise the
 * first argument, matched case-insensitively, either reloads the configuration or reports the
 * version held by the plugin instance.
 */
package com.braterix.customdrops.commands;

import com.braterix.customdrops.main.CustomDropsMain;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CustomDropsMainCommand implements CommandExecutor {
	private CustomDropsMain plugin;
	private String prefix;
	
	public CustomDropsMainCommand(CustomDropsMain plugin) {
		this.plugin = plugin;
		// Built once per executor from the plugin name and used only to prefix the reload and
		// version replies.
		this.prefix = ChatColor.GRAY + "[" + ChatColor.RED + plugin.getName() + ChatColor.GRAY + "]";
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length < 1) {
			sender.sendMessage(ChatColor.GRAY + "Description: " + ChatColor.WHITE + "CustomDrops main command.");
			sender.sendMessage(ChatColor.GRAY + "Available Commands: " + ChatColor.WHITE + "/customDrops <menu, reload, version>");
			return true;
		}
		
		switch(args[0].toLowerCase()) {
			case "reload":
				plugin.reloadConfig();
				sender.sendMessage(prefix + " Configuration reloaded successfully.");
				break;
			case "version":
				sender.sendMessage(prefix + " The plugin version is: " + ChatColor.GREEN + plugin.version + ChatColor.GRAY + ".");
				break;
		}
		
		// Returning true on every path, including unmatched arguments, keeps Bukkit from echoing
		// the command's usage text.
		return true;
	}
}
