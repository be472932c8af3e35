/*
 * Plugin entry point. On enable it writes the default config if none exists, attaches the
 * customdrops command executor and the death listener, and optionally asks a remote endpoint for
 * the newest release. Version and prefix are read from the plugin description when the instance is
 * built and are shared with the command through public fields.
 */
package com.braterix.customdrops.main;

import com.braterix.customdrops.commands.CustomDropsMainCommand;
import com.braterix.customdrops.listeners.OnEntityDeath;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomDropsMain extends JavaPlugin {
	/**
	 * Field initializers run in declaration order, so description must be set before version and
	 * prefix read it.
	 */
	PluginDescriptionFile description = getDescription();
	
	public String version = description.getVersion();
	public String latestVersion;
	public String prefix = ChatColor.GRAY + "[" + ChatColor.RED + description.getName() + ChatColor.GRAY + "]";
	public String author = "DropsDev";
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + " Started successfully " + ChatColor.GREEN + "v" + version + ChatColor.BLUE + " By: " + author);
		
		// The config is prepared first because updateChecker reads Config.update-checker from it.
		registerConfig();
		registerCommands();
		registerEvents();
		
		updateChecker();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + " Turned off successfully " + ChatColor.GREEN + "v" + version + ChatColor.BLUE + " By: " + author);
	}
	
	//Register commands.
	public void registerCommands() {
		getCommand("customdrops").setExecutor(new CustomDropsMainCommand(this));
	}
	
	//Register events.
	public void registerEvents() {
		PluginManager pluginManager = getServer().getPluginManager();
		pluginManager.registerEvents(new OnEntityDeath(this), this);
	}

	//Config Register
	public void registerConfig() {
		File configFile = new File(getDataFolder(), "config.yml");
		
		//If the config doesn't exist, create it and copy the defaults.
		if(!configFile.exists()) {
			this.getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}
	}
	
	//Update Checker.
	public void updateChecker() {
		if(!getConfig().getBoolean("Config.update-checker"))
			return;
		
		try {
			final int timeout = 1250;
		    final HttpURLConnection connection = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=106691").openConnection();

		    connection.setConnectTimeout(timeout);
		    connection.setReadTimeout(timeout);

		    // Only the first response line is read; an empty body leaves null, whose length call
		    // throws and lands in the catch below.
		    latestVersion = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
			
		    // Dots are stripped and the digits compared as integers, so "1.2.1" becomes 121 and
		    // beats "1.2.0" at 120. The length cap keeps the digits within int range.
		    if (latestVersion.length() <= 7) {
	            if (Integer.parseInt(latestVersion.replaceAll("\\.", "")) > Integer.parseInt(version.replaceAll("\\.", ""))) {
	            	Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " Last version found: " + ChatColor.YELLOW + "(" + ChatColor.GRAY + latestVersion + ChatColor.YELLOW + ")");
	            	Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " You can download it at: " + ChatColor.WHITE + "https://www.spigotmc.org/resources/106691/");
	            }
	        }
		} catch (Exception ex) {
			// Any failure, such as a timeout after 1250 ms or a non-numeric version, ends here
			// with one console line.
			Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " Error while checking update.");
		}
	}
	
}
