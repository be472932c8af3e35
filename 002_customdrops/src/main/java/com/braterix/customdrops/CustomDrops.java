package com.braterix.customdrops;

import com.braterix.customdrops.commands.CustomDropsCommand;
import com.braterix.customdrops.listeners.OnEntityDeath;
import com.braterix.customdrops.listeners.OnInventoryClick;
import com.braterix.customdrops.listeners.OnPlayerChat;
import com.braterix.customdrops.listeners.OnPlayerQuit;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.MessageManager;
import com.braterix.customdrops.managers.TaskManager;
import com.braterix.customdrops.menu.AddDropMenu;
import com.braterix.customdrops.menu.CustomDropsMainMenu;
import com.braterix.customdrops.menu.DropManagerMenu;
import com.braterix.customdrops.menu.WorldManagerMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Enabling writes the default config if it is absent, builds the managers and
 * menus, registers the listeners and the customdrops command, then runs the optional update check.
 */
public class CustomDrops extends JavaPlugin {
    // general data
    PluginDescriptionFile file = getDescription();
    /**
     * Prefix for every console line this class sends. It is built from the plugin description when
     * the instance is constructed.
     */
    public String prefix = ChatColor.GRAY + "[" + ChatColor.RED + file.getName() + ChatColor.GRAY + "]";
    public String version = file.getVersion();
    public String latestVersion;

    @Override
    public void onEnable() {
        // start plugin
        Bukkit.getConsoleSender().sendMessage(prefix + " Started successfully " + ChatColor.GREEN +
                "v" + this.version + ChatColor.BLUE + " By: DropsDev");
        // Runs first so that config.yml exists before the steps below and the update check call
        // getConfig().
        registerConfig();
        loadManagers();
        registerEvents();
        registerCommands();
        // check update
        this.updateChecker();
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(prefix + " Turned off successfully " + ChatColor.GREEN +
                "v" + this.version + ChatColor.BLUE + " By: DropsDev");

    }

    public void registerCommands() {
        // The command must be declared in plugin.yml. Otherwise getCommand returns null, this line
        // throws, and the update check below never runs.
        this.getCommand("customdrops").setExecutor(new CustomDropsCommand(this));
    }

    public void registerEvents() {
        PluginManager pluginManager = getServer().getPluginManager();
        // replace drops
        pluginManager.registerEvents(new OnEntityDeath(this), this);
        // menu click
        pluginManager.registerEvents(new OnInventoryClick(this), this);
        // player text
        pluginManager.registerEvents(new OnPlayerChat(this), this);
        // catch players who leave and delete their temporary data to avoid errors
        pluginManager.registerEvents(new OnPlayerQuit(this), this);
    }

    public void loadManagers() {
        // base for scheduled tasks
        new TaskManager(this);
        // base for configuration handling
        new ConfigManager(this);
        // base for plugin messages
        new MessageManager(this);
        // load menus
        this.menuLoader();
    }

    // create the menus
    public void menuLoader() {
        // load main menu
        new CustomDropsMainMenu(this);
        // load world disablement menu
        new WorldManagerMenu(this);
        // load menu for handling entities in configuration
        new DropManagerMenu(this);
        // load menu for adding entities
        new AddDropMenu(this);
    }

    public void registerConfig() {
        // Create the config file if it doesn't exist
        File config = new File(this.getDataFolder(), "config.yml");
        // Defaults are copied only when the file is missing. An existing config.yml is left as is,
        // so keys later added to the bundled default do not appear in it.
        if (!config.exists()) {
            // Copy default values from the jar file to the config file
            this.getConfig().options().copyDefaults(true);
            saveDefaultConfig();
        }
    }

    public void updateChecker() {
        // check the configuration is enabled or not
        if (!this.getConfig().getBoolean("update-checker")) {
            return;
        }
        // This runs synchronously inside onEnable. The connect and read timeouts of 1250 ms each
        // limit how long startup can wait on the request.
        try {
            // set wait time
            int timeout = 1250;
            // request the latest version
            HttpURLConnection con = (HttpURLConnection) new URL(
                    "https://api.spigotmc.org/legacy/update.php?resource=106691").openConnection();
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            // read the data obtained
            latestVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            // Dots are stripped and the remaining digits are compared as one integer, so "1.2.3"
            // becomes 123. The 7-character cap keeps that number within int range. A null response
            // throws here and is handled by the catch below.
            if (latestVersion.length() <= 7) {
                // compare the version of the plugin with the latest one
                if (Integer.parseInt(latestVersion.replaceAll("\\.", "")) > Integer.parseInt(version.replaceAll("\\.", ""))) {
                    // If a newer version exists then a message is shown in the console.
                    Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " Last version found: "
                            + ChatColor.YELLOW + "(" + ChatColor.GRAY + latestVersion + ChatColor.YELLOW + ")");
                    Bukkit.getConsoleSender().sendMessage(
                            prefix + ChatColor.RED + " You can download it at: " + ChatColor.WHITE +
                                    "https://www.spigotmc.org/resources/106691/");
                }
            }
        } catch (Exception e) {
            // Any failure, such as a timeout, a network error or a non-numeric version, only logs
            // this line. Enabling carries on.
            Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " Error while checking update.");
        }
    }
}
