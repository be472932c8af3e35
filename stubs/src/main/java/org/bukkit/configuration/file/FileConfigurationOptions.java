// Stand-in for the Bukkit server API (not part of the plug-in): the options of a settings file.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    boolean copyDefaults;

    // Whether saving writes the defaults of the keys that have no value of their own.
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
