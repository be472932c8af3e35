/*
 * Bootstraps the plugin: on enable it writes the default config if absent, builds the managers and
 * menus, registers four listeners and the customdrops command, then optionally asks the SpigotMC
 * update API for a newer version. Every listener and manager receives this instance and reads
 * settings through getConfig, so the config step runs before them. customDropsActivate is a static
 * helper that persists the custom-drops switch for any plugin instance and reloads it at once.
 */
package com.braterix.customdrops;

import com.braterix.customdrops.commands.CustomDropsCommand;
import com.braterix.customdrops.listeners.EntityDeath;
import com.braterix.customdrops.listeners.InventoryClick;
import com.braterix.customdrops.listeners.PlayerChat;
import com.braterix.customdrops.listeners.PlayerQuit;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.managers.TaskManager;
import com.braterix.customdrops.menu.AddDropMenu;
import com.braterix.customdrops.menu.CustomDropsMainMenu;
import com.braterix.customdrops.menu.DropManagerMenu;
import com.braterix.customdrops.menu.WorldManagerMenu;
import com.braterix.customdrops.utils.MessageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomDrops extends JavaPlugin {
	/**
	 * These values are read once, when the plugin object is constructed, from the plugin.yml
	 * description; prefix wraps the red plugin name in gray brackets for console lines.
	 */
	PluginDescriptionFile file = getDescription();
	public String name = file.getName();
	public String prefix = MessageUtils.setColor("&7[&c"+name+"&7]");
	public String version = file.getVersion();
	/**
	 * Set only by updateChecker; it stays null when the check is turned off or the request fails
	 * before reading.
	 */
	public String latestVersion;

	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + MessageUtils.setColor(" Started successfully &av"	+ version + " &9By: ExampleDev"));
		// Runs first so the config file exists before managers, listeners and the update check
		// read settings from it.
		registerConfig();
		loadManagers();
		registerEvents();
		registerCommands();
		// Runs last, after everything is registered; it waits for the HTTP reply or for the
		// timeouts.
		updateChecker();
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + MessageUtils.setColor(" Turned off successfully &av" + version + " &9By: ExampleDev"));
	}

	public void registerCommands() {
		getCommand("customdrops").setExecutor(new CustomDropsCommand(this));
	}

	public void registerEvents() {
		PluginManager pluginManager = getServer().getPluginManager();
		pluginManager.registerEvents(new EntityDeath(this), this);
		pluginManager.registerEvents(new InventoryClick(this), this);
		pluginManager.registerEvents(new PlayerChat(this), this);
		pluginManager.registerEvents(new PlayerQuit(this), this);
	}
	
	public void loadManagers() {
		// The managers and menus are built for their constructors' effects; no reference to them
		// is kept here.
		new TaskManager(this);
		new ConfigManager(this);
		new MessageManager(this);
		menuLoader();
	}
	
	public void menuLoader()  {
		new CustomDropsMainMenu(this);
		new WorldManagerMenu(this);
		new DropManagerMenu(this);
		new AddDropMenu(this);
	}

	public void registerConfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		// Defaults are copied only when config.yml is missing, so an existing file with user edits
		// is never overwritten.
		if (!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}
	}

	//Set the custom drop function status in the config.
	public static void customDropsActivate(Plugin plugin, Boolean bool) {
		FileConfiguration config = plugin.getConfig();
		// Setting the key to null removes it, as Bukkit's set does with null.
		config.set("custom-drops", bool);
		// Save comes before reload so the reloaded in-memory config matches what was just written
		// to disk.
		plugin.saveConfig();
		plugin.reloadConfig();
	}

	public void updateChecker() { // Self Update Checker
		if (!this.getConfig().getBoolean("update-checker")) {
			return;
		}
		try {
			// In milliseconds and applied to both connect and read, so a dead endpoint costs at
			// most about 2.5 seconds of startup.
			int timeout = 1250;
			HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=106691").openConnection();
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			// Only the first response line is read; it is expected to be a bare version string.
			latestVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			// Replies longer than seven characters are ignored without any message.
			if (latestVersion.length() <= 7) {
				// Versions are compared as integers with the dots stripped: remote "1.3.1" becomes
				// 131 and local "1.2.9" becomes 129, so 131 > 129 prints the notice; a non-numeric
				// reply throws and falls into the catch below.
				if (Integer.parseInt(latestVersion.replaceAll("\\.", "")) > Integer.parseInt(version.replaceAll("\\.", ""))) {
					Bukkit.getConsoleSender().sendMessage(prefix + MessageUtils.setColor(" &cLast version found: &e(&7" + latestVersion + "&e)"));
					Bukkit.getConsoleSender().sendMessage(prefix + MessageUtils.setColor(" &cYou can download it at: &fhttps://www.spigotmc.org/resources/106691/"));
				}
			}
		} catch (Exception ex) {
			// Any failure, including a timeout or a parse error, ends in this single console line
			// and enabling continues.
			Bukkit.getConsoleSender().sendMessage(prefix + MessageUtils.setColor(" &cError while checking update."));
		}
	}
}
