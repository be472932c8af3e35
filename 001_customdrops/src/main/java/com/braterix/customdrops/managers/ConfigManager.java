package com.braterix.customdrops.managers;

import com.braterix.customdrops.CustomDrops;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

	private static CustomDrops plugin;
	
	// Main class
	public ConfigManager(CustomDrops plugin) {
		ConfigManager.plugin = plugin;
	}

	// Saves and reloads the configuration
	public static void reloadConfig() {
		// Saving before reloading writes the in-memory changes to disk, so the reload does not
		// discard them.
		plugin.saveConfig();
		plugin.reloadConfig();
	}
	
	// Updates or creates a new entity in the config.
	public static void updateEntity(FileConfiguration config, String entity, 
			String item, String amount, String probability, boolean createEntity) {
		// With createEntity set, any existing lists for this entity are replaced by single-entry
		// lists instead of appended to.
		List<String> items = createEntity ? new ArrayList<String>() : getItems(config, entity);
		List<Integer> amounts = createEntity ? new ArrayList<Integer>() : getAmount(config, entity);
		List<Float> probabilities = createEntity ? new ArrayList<Float>() : getProbability(config, entity);
		items.add(item);
		// A non-numeric amount or probability throws NumberFormatException here, before any
		// config.set runs, so the config is left unchanged.
		amounts.add(Integer.parseInt(amount));
		probabilities.add(Float.parseFloat(probability));
		// The three lists are parallel: index i in each describes one drop, so they must always
		// grow and shrink together.
		config.set(entity + ".items", items);
		config.set(entity + ".amount", amounts);
		config.set(entity + ".probability", probabilities);
	}
	
	// Verifies if the entity is contained on the config.
	public static boolean isEntityInConfig(FileConfiguration config, String entity) {
		// Any value at this path counts, not only a section with items.
		if (config.get(entity) != null) return true;
		return false;
	}
	
	// Verifies if the plugin is diabled in the world.
	public static boolean isWorldDisabled(FileConfiguration config, String entity, String world) {
		if (config.getStringList("disabled-worlds").contains(world)) return true;
		return false;
	}
	
	// Validates if the CustomDrops is enabled or not.
	public static boolean isCustomDropsEnabled(FileConfiguration config) {
        return config.getBoolean("custom-drops");
    }
	
	// Returns a list of items from config
	public static List<String> getItems(FileConfiguration config, String entity) {
		return config.getStringList(entity + ".items");
	}
	// Returns a list of amount from config
	public static List<Integer> getAmount(FileConfiguration config, String entity) {
        return config.getIntegerList(entity + ".amount");
    }
	// Returns a list of probability from config
	public static List<Float> getProbability(FileConfiguration config, String entity) {
        return config.getFloatList(entity + ".probability");
    }
	// Returns a list of disabled worlds from config
	public static List<String> getDisabledWorlds(FileConfiguration config) {
		return config.getStringList("disabled-worlds");
	}
}
