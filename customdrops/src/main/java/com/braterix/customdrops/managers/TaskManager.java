package com.braterix.customdrops.managers;

import com.braterix.customdrops.CustomDrops;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class TaskManager
{
	/**
	 * Must be set by the constructor before either method is called.
	 */
	public static CustomDrops plugin;

	public TaskManager(CustomDrops plugin)
	{
		TaskManager.plugin = plugin;
	}

	/**
	 * 
	 * @description Opens the inventory.
	 * 
	 * @param player
	 *            The player who chose the option.
	 * @param inventory
	 *            The inventory which will be opened.
	 */
	public static void openInventory(Player player, Inventory inventory)
	{
		// runTask defers to the main server thread on a later tick, so the inventory opens only
		// after this method returns.
		new BukkitRunnable()
		{
			@Override
			public void run()
			{
				player.openInventory(inventory);
			}
		}.runTask(plugin);
	}

	/**
	 * 
	 * @description Dispatch command.
	 * 
	 * @param sender
	 *            Command sender.
	 * @param command
	 *            Command.
	 */
	public static void dispatchCommand(CommandSender sender, String command)
	{
		// Same scheduling as openInventory: the command runs on the main thread after this method
		// returns.
		new BukkitRunnable()
		{
			@Override
			public void run()
			{
				Bukkit.getServer().dispatchCommand(sender, command);
			}
		}.runTask(plugin);
	}

}
