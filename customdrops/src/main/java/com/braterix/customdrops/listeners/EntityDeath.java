/*
 * Replaces a mob's normal drops with the drops configured for its entity type, when the
 * custom-drops switch is on and the death happens outside a disabled world. The config holds four
 * parallel lists per entity (items, amounts, probabilities, commands) that share an index; shorter
 * lists are padded here with defaults before each entry is rolled on its own. A successful roll
 * drops the item at the death location and may run a console command, with %player% filled in from
 * the killer.
 */
package com.braterix.customdrops.listeners;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.managers.ConfigManager;
import com.braterix.customdrops.managers.ItemManager;
import com.braterix.customdrops.managers.TaskManager;
import com.braterix.customdrops.utils.MessageUtils;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class EntityDeath implements Listener {
	private CustomDrops plugin;

	public EntityDeath(CustomDrops plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void EntityDeathEvent(EntityDeathEvent event) {
		// Player deaths are never touched, so players keep their normal inventory drops.
		if (event.getEntity() instanceof Player) {
			return;
		}
		FileConfiguration config = plugin.getConfig();
		if (!ConfigManager.isCustomDropsEnabled(config)) {
			return;
		}
		Entity entity = event.getEntity();
		// Config sections are keyed by the upper-cased type name, such as ZOMBIE.
		String entityName = entity.getType().getName().toUpperCase();
		String worldName = entity.getWorld().getName();

		if (!ConfigManager.isEntityInConfig(config, entityName)) {
			return;
		}
		if (ConfigManager.isWorldDisabled(config, worldName)) {
			return;
		}
		Location location = entity.getLocation();
		Player killer = event.getEntity().getKiller();
		List<String> item = ConfigManager.getItems(config, entityName);
		List<Integer> amount = ConfigManager.getAmount(config, entityName);
		List<Float> probability = ConfigManager.getProbability(config, entityName);
		List<String> command = ConfigManager.getCommands(config, entityName);
		// Every vanilla drop is turned into air, so only configured items fall; dropped experience
		// is left alone.
		for (ItemStack itemStack : event.getDrops()) {
			itemStack.setType(Material.AIR);
		}
		// Pads the shorter lists to match items: with three items and amounts [2], amounts becomes
		// [2, 1, 1], probabilities default to 100 and commands to "none".
		for (int i = 0; i < item.size(); i++) {
			if (i >= amount.size()) {
				amount.add(1);
			}
			if (i >= probability.size()) {
				probability.add(100f);
			}
			if (i >= command.size()) {
				command.add("none");
			}
		}
		for (int i = 0; i < item.size(); i++) {
			// Math.random() * 100 lies in [0, 100), so 100 always passes and 25 passes roughly a
			// quarter of the time; each entry is rolled independently.
			if ((Math.random() * 100) <= probability.get(i)) {
				String currentCommand = ConfigManager.replaceVariables(command.get(i), worldName);
				// The item drops before the command is considered, so it falls even when the
				// command is skipped.
				location.getWorld().dropItemNaturally(location, ItemManager.parseString(item.get(i), amount.get(i)));
				if (!currentCommand.equals("none")) {
					// A %player% command needs a player killer; for other deaths the command is
					// skipped but the item still drops.
					if (currentCommand.contains("%player%")) {
						if (killer != null) {
							TaskManager.dispatchCommand(MessageUtils.consoleSender, currentCommand.replaceAll("%player%", killer.getName()));
						}
					} else {
						TaskManager.dispatchCommand(MessageUtils.consoleSender, currentCommand);
					}
				}
			}
		}
	}
}
