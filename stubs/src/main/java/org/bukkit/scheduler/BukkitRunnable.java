// Stand-in for the Bukkit server API (not part of the plug-in): a task for the server's main thread.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Returns nothing; Bukkit returns a BukkitTask.
     */
    public void runTask(Plugin plugin) {
        Bukkit.getServer().scheduleTask(this);
    }
}
