/*
 * Starts and stops the plugin. On enable it prints a start line to the console, writes the bundled
 * config when none exists, binds the command executor and registers four event listeners. It then
 * constructs the managers and menus with this plugin and finally runs an optional update check.
 * The prefix and version fields come from the plugin description and are reused by every console
 * line here. The order matters because the update check reads update-checker from the config that
 * registerConfig has just made sure exists.
 */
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

public class CustomDrops extends JavaPlugin {

  /**
   * Computed once when the instance is created; prefix and version below are derived from it.
   */
  PluginDescriptionFile file = this.getDescription();
  public String prefix = ChatColor.GRAY + "[" + ChatColor.RED + file.getName() + ChatColor.GRAY + "]";
  public String version = file.getVersion();
  /**
   * Stays null until updateChecker reads the first line of the remote response.
   */
  public String latestVersion;
  
  public void onEnable(){
    Bukkit.getConsoleSender().sendMessage(this.prefix + " Started successfully " + ChatColor.GREEN + "v" + this.version + ChatColor.BLUE + " By: DropAuthor");
    registerConfig();
    registerCommands();
    registerEvents();
    loadManagers();
    updateChecker();
  }

  public void onDisable(){
    Bukkit.getConsoleSender().sendMessage(this.prefix + " Turned off successfully " + ChatColor.GREEN + "v" + this.version + ChatColor.BLUE + " By: DropAuthor");
  }

  public void registerCommands(){
    // Requires customdrops to be declared in the plugin description; otherwise getCommand returns
    // null and this line throws.
    this.getCommand("customdrops").setExecutor(new CustomDropsCommand(this));
  }

  public void registerEvents(){
    PluginManager pluginManager = this.getServer().getPluginManager();
    pluginManager.registerEvents(new OnEntityDeath(this), this);
    pluginManager.registerEvents(new OnInventoryClick(this), this);
    pluginManager.registerEvents(new OnPlayerChat(this), this);
    pluginManager.registerEvents(new OnPlayerQuit(this), this);
  }

  public void loadManagers(){
    // The instances are not kept here; each constructor receives this plugin.
    new TaskManager(this);
    new MessageManager(this);
    new ConfigManager(this);
    menuLoader();
  }

  public void menuLoader(){
    new CustomDropsMainMenu(this);
    new WorldManagerMenu(this);
    new DropManagerMenu(this);
    new AddDropMenu(this);
  }

  public void registerConfig(){
    File config = new File(this.getDataFolder(), "config.yml");
    // An existing file is left untouched so edited settings survive a restart; only a missing file
    // gets the defaults written.
    if (!config.exists()) {
        this.getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }
  }

  public void updateChecker(){
    if (!this.getConfig().getBoolean("update-checker")){ return; }

    try {
        // The timeout is in milliseconds for both connecting and reading. The check runs on the
        // calling thread during enable, so this limits how long a slow endpoint can hold it up.
        int timeout = 1250;
        
        HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=106691").openConnection();
        con.setConnectTimeout(timeout);
        con.setReadTimeout(timeout);
      
        latestVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
      
        // Dots are stripped and the digits compared as integers. For example, remote 1.2.3 becomes
        // 123 and local 1.2.0 becomes 120, so the notice prints. The length cap keeps the digit
        // string within int range.
        if (latestVersion.length() <= 7){
          if (Integer.parseInt(latestVersion.replaceAll("\\.","")) > Integer.parseInt(version.replaceAll("\\.",""))){
            Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " Last version found: " + ChatColor.YELLOW + "(" + ChatColor.GRAY + latestVersion + ChatColor.YELLOW + ")");
            Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " You can download it at: " + ChatColor.WHITE + "https://www.spigotmc.org/resources/106691/");
          }
        }
      
    } catch (Exception ex) {
      // Timeouts, network errors, a null line or a non-numeric version all land here, and enabling
      // continues.
      Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.RED + " Error while checking update.");
    }
  }

}
