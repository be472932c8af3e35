// Stand-in for the Bukkit server API (not part of the plug-in): a plug-in, as the server and the scheduler see it.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();

    void onDisable();
}
