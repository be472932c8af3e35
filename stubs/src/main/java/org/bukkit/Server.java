// Stand-in for the Bukkit server (not part of the plug-in): console, plug-in manager, commands and task queue.
// Everything the server shows goes through print(), which keeps it in output and writes it to standard output.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public class Server {
    public final List<String> output = new ArrayList<>();
    private final File pluginsFolder;
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName(), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    // Tasks run on the main thread after the current action, as the scheduler runs them on the next tick.
    public void scheduleTask(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
    }

    // Runs a plug-in command; any other command is shown as run, since this server has no commands of its own.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            print("[" + sender.getName() + " runs] " + commandLine);
            return false;
        }
        // This stub has no permission or usage check, unlike Bukkit, which tests plugin.yml's
        // permission and shows usage on false.
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
