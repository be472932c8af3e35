// Stand-in host for a Bukkit server (not part of the plug-in): loads one plug-in jar as a server does and reads lines,
// console commands and the actions of the one player, Steve. Usage: java -jar stubs.jar <plug-in jar>
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Host {
    public final Server server;
    public final Player steve;
    public JavaPlugin plugin;

    // The server keeps the plug-ins' data in <folder>/plugins/<name>/. Steve carries a stick in each of his slots.
    public Host(File folder) {
        server = new Server(new File(folder, "plugins"));
        Bukkit.setServer(server);
        steve = new Player("Steve", new Location(new World("world")), null);
        for (int slot = 0; slot < steve.getInventory().getSize(); slot++) {
            steve.getInventory().setItem(slot, new ItemStack(Material.STICK));
        }
    }

    // Reads plugin.yml from the jar (or classes folder), registers its commands, creates its main class, enables it.
    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (String command : description.getCommands().keySet()) {
            server.registerCommand(new PluginCommand(command));
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        // onLoad is not called first here, unlike Bukkit, which calls it on every plug-in before
        // enabling.
        plugin.onEnable();
        server.runTasks();
    }

    // One line: `/command` as Steve, `chat <text>`, `click <slot>`, `kill <ENTITY> [world] [alone]`, `quit`,
    // `op Steve`, `deop Steve`, `stop`; any other line is a console command.
    public void line(String line) {
        line = line.trim();
        String[] words = line.split(" ");
        switch (words[0]) {
            case "chat":
                String text = line.substring(Math.min(5, line.length()));
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(steve, text);
                // This stub fires the event on the main thread, unlike Bukkit, which fires player
                // chat asynchronously.
                server.getPluginManager().callEvent(chat);
                if (!chat.isCancelled()) {
                    server.print("<Steve> " + text);
                }
                break;
            case "click":
                click(Integer.parseInt(words[1]));
                break;
            case "kill":
                kill(EntityType.valueOf(words[1].toUpperCase()), words.length > 2 ? words[2] : "world",
                        !(words.length > 3 && words[3].equals("alone")));
                break;
            case "quit":
                server.getPluginManager().callEvent(new PlayerQuitEvent(steve));
                server.print("Steve left the game");
                break;
            case "op":
            case "deop":
                steve.setOp(words[0].equals("op"));
                server.print((words[0].equals("op") ? "Opped " : "De-opped ") + steve.getName());
                break;
            case "stop":
                server.getPluginManager().callEvent(new PlayerQuitEvent(steve));
                server.getPluginManager().disablePlugin(plugin);
                break;
            default:
                if (line.startsWith("/")) {
                    server.dispatchCommand(steve, line.substring(1));
                } else {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
        }
        server.runTasks();
    }

    // A click that no handler cancels takes the item out of the slot. Slots past the open inventory's are Steve's own.
    private void click(int slot) {
        Inventory inventory = steve.getOpenInventory();
        if (inventory == null) {
            server.print("Steve has no inventory open");
            return;
        }
        InventoryClickEvent click = new InventoryClickEvent(steve, inventory, slot);
        server.getPluginManager().callEvent(click);
        ItemStack item = click.getCurrentItem();
        if (!click.isCancelled() && item != null) {
            click.getClickedInventory().setItem(click.getSlot(), null);
            server.print("Steve took " + item);
        }
    }

    // The mob (for PLAYER, the player Alex) dies in the world, killed by Steve unless alone, carrying one bone as its
    // ordinary drop; what is left in the drops after the handlers falls.
    private void kill(EntityType type, String worldName, boolean bySteve) {
        Location location = new Location(new World(worldName));
        Player killer = bySteve ? steve : null;
        LivingEntity entity = type == EntityType.PLAYER ? new Player("Alex", location, killer) : new LivingEntity(type, location, killer);
        List<ItemStack> drops = new ArrayList<>(Collections.singletonList(new ItemStack(Material.BONE)));
        server.getPluginManager().callEvent(new EntityDeathEvent(entity, drops));
        for (ItemStack drop : drops) {
            if (drop.getType() != Material.AIR) {
                location.getWorld().dropItemNaturally(location, drop);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("."));
        host.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                host.line(line);
            } catch (RuntimeException ex) {
                host.server.print("Error: " + ex);
            }
            if (line.trim().equals("stop")) {
                return;
            }
        }
    }
}
