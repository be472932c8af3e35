package com.braterix.customdrops.managers;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Static access to the plugin config. The constructor must run during enable before reloadConfig
 * is used, or plugin is null.
 */
public class ConfigManager
{
	private static CustomDrops plugin;

	public ConfigManager(CustomDrops plugin)
	{
		ConfigManager.plugin = plugin;
	}

	/**
	 * 
	 * @description Reloads the configuration.
	 */
	public static void reloadConfig()
	{
		// Save comes first because reload re-reads the file. Reversing the order would drop
		// in-memory edits.
		plugin.saveConfig();
		plugin.reloadConfig();
	}

	/**
	 * 
	 * @description Adds or edits an entity in the configuration.
	 * 
	 * @param config
	 *            Configuration.
	 * @param entity
	 *            Entity.
	 * @param id
	 *            Item (ID).
	 * @param amount
	 *            Amount of items.
	 * @param probability
	 *            Probability of being dropped.
	 * @param command
	 *            Command wanted to be executed after each kill.
	 * @param createEntity
	 *            Adding or editing?
	 */
	public static void updateEntity(FileConfiguration config, String entity, String id, String amount, String probability, String command, boolean createEntity)
	{
		// The four lists are parallel by index: items[i], amount[i], probability[i] and command[i]
		// describe one drop. Amount and probability are parsed before any config.set, so a bad
		// number writes nothing.
		List<String> items;
		List<Integer> amounts;
		List<Float> probabilities;
		List<String> commands;
		// A new entity gets empty lists, which replace anything stored under that key.
		if (createEntity)
		{
			items = new ArrayList<>();
			amounts = new ArrayList<>();
			probabilities = new ArrayList<>();
			commands = new ArrayList<>();
		} 
		else
		{
			items = getItems(config, entity);
			amounts = getAmount(config, entity);
			probabilities = getProbability(config, entity);
			commands = getCommands(config, entity);
		}
		items.add(id);
		amounts.add(Integer.parseInt(amount));
		probabilities.add(Float.parseFloat(probability));
		commands.add(command);
		config.set(entity + ".items", items);
		config.set(entity + ".amount", amounts);
		config.set(entity + ".probability", probabilities);
		config.set(entity + ".command", commands);
	}

	/**
	 * 
	 * @description Replaces config-cmd variables.
	 * 
	 * @param command
	 *            Command.
	 * @param worldName
	 *            Current world.
	 * 
	 * @return The new command.
	 */
	public static String replaceVariables(String command, String worldName) {
		// For example, "say loot in %world%" with world "world" becomes "say loot in world", and
		// '&' colour codes are then translated.
		command = command.replaceAll("%world%", worldName);
		return MessageUtils.setColor(command);
	}

	/**
	 * 
	 * @description Gets if the plugin is enable in the config.
	 * 
	 * @param config
	 *            Configuration.
	 * 
	 * @return <b>true</b> or <b>false</b>.
	 */
	public static boolean isCustomDropsEnabled(FileConfiguration config)
	{
		return config.getBoolean("custom-drops");
	}

	/**
	 * 
	 * @description Gets if the entity is in the config.
	 * 
	 * @param config
	 *            Configuration.
	 * @param entity
	 *            Entity to check.
	 * 
	 * @return <b>true</b> or <b>false</b>
	 */
	public static boolean isEntityInConfig(FileConfiguration config, String entity)
	{
		// Any value at the key counts, not only a section with drop lists.
		if (config.get(entity) != null)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @description Gets if the world is disabled.
	 * 
	 * @param config
	 *            Configuration.
	 * @param worldName
	 *            Name of the world.
	 * 
	 * @return <b>true</b> or <b>false</b>.
	 */
	public static boolean isWorldDisabled(FileConfiguration config, String worldName)
	{
		return config.getStringList("disabled-worlds").contains(worldName);
	}
	
	/**
	 * 
	 * @description Gets the items of an entity in the config.
	 * 
	 * @param config
	 *            Configuration.
	 * @param entity
	 *            Entity to search.
	 * 
	 * @return Items of the entity.
	 */
	public static List<String> getItems(FileConfiguration config, String entity)
	{
		// Returns an empty list when the key is absent. Callers that change the list must set it
		// back to store the change.
		return config.getStringList(entity + ".items");
	}
	
	/**
	 * 
	 * @description Gets the amount of items of an entity in the config.
	 * 
	 * @param config
	 *            Configuration.
	 * @param entity
	 *            Entity to search.
	 * 
	 * @return Amount of items of the entity.
	 */
	public static List<Integer> getAmount(FileConfiguration config, String entity)
	{
		// This list can be shorter than the items list. Menus and deletion index all four lists
		// with the same i.
		return config.getIntegerList(entity + ".amount");
	}
	
	/**
	 * 
	 * @description Gets the probability of an entity in the config.
	 * 
	 * @param config
	 *            Configuration.
	 * @param entity
	 *            Entity to search.
	 * 
	 * @return Probabilities of the entity.
	 */
	public static List<Float> getProbability(FileConfiguration config, String entity)
	{
		return config.getFloatList(entity + ".probability");
	}
	
	/**
	 * 
	 * @description Gets the disabled worlds.
	 * 
	 * @param config
	 *            Configuration.
	 * 
	 * @return Disabled worlds list.
	 */
	public static List<String> getDisabledWorlds(FileConfiguration config)
	{
		return config.getStringList("disabled-worlds");
	}
	
	/**
	 * 
	 * @description Gets the commands of an entity in the config.
	 * 
	 * @param config
	 *            Configuration.
	 * @param entity
	 *            Entity to search.
	 * 
	 * @return Commands of the entity.
	 */
	public static List<String> getCommands(FileConfiguration config, String entity)
	{
		return config.getStringList(entity + ".command");
	}

}
