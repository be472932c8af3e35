/*
 * Holds the plugin's chat messages as enum constants, each built once from the plugin prefix and a
 * colour-coded text. The constructor stores the plugin in a static field that the constants read
 * while the enum initialises. It must therefore run before any Message is used.
 */
package com.braterix.customdrops.managers;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.api.API;

public class MessageManager
{
	/**
	 * Shared by the enum constants below. It stays null until the constructor assigns it.
	 */
	private static CustomDrops plugin;

	public enum Message
	{
		/**
		 * Every constant is built when Message is first loaded. If plugin is still null then, that
		 * load fails with an ExceptionInInitializerError. Later changes to the prefix never reach
		 * these texts.
		 */
		TYPE_ENTITY(plugin.prefix + API.setColor(" &7Type the entity you want to edit...")),
		TYPE_AMOUNT(plugin.prefix + API.setColor(" &7Type the number of items you want to set...")),
		TYPE_ITEM(plugin.prefix + API.setColor(" &7Type the item (ID) you want to set...")),
		TYPE_COMMAND(plugin.prefix + API.setColor(" &7Type the command you want to set ('none' if not have command)...")),
		TYPE_PROBABILITY(plugin.prefix + API.setColor(" &7Type the probability you want to set...")),
		TYPE_WORLD(plugin.prefix + API.setColor(" &7Type the world you want to edit...")),
		TYPE_ADD_WORLD(plugin.prefix + API.setColor(" &7Type the world where you want to enable CustomDrops...")),
		ADDED_DROP(plugin.prefix + API.setColor(" Custom drop added successfully!")),
		ADDED_WORLD(plugin.prefix + API.setColor(" &aAdded the world to the list of blocked worlds!")),
		REMOVED_DROP(plugin.prefix + API.setColor(" &aRemoved the custom drop to the config!")),
		REMOVED_WORLD(plugin.prefix + API.setColor(" &cRemoved the world to the list of blocked worlds!")),
		/**
		 * The version is read only once, at enum initialisation, like the prefix.
		 */
		PLUGIN_VERSION(plugin.prefix + API.setColor(" &7The plugin version is:&a " + plugin.version + "&7.")),
		CONFIG_RELOADED(plugin.prefix + API.setColor(" &aConfiguration reloaded successfully.")),
		INCORRECT_ID(plugin.prefix + API.setColor(" &cThe ID you entered is incorrect!")),
		INCORRECT_VALUE(plugin.prefix + API.setColor(" &cThe value you entered is incorrect!")),
		INCOMPLETE_CONFIG(plugin.prefix + API.setColor(" &cAn error occurred, the items in the settings are not complete!")),
		INDEX_NOT_FOUND(plugin.prefix + API.setColor(" The index you tried to delete no longer exists!")),
		INCOMPLETE_REQUIRED_FIELDS(plugin.prefix + API.setColor(" &cYou have not yet completed the required fields (entity, item, amount, probability, command)."));

		private final String message;

		Message(String message)
		{
			this.message = message;
		}

		public String getMessage()
		{
			return message;
		}
	}

	public MessageManager(CustomDrops plugin)
	{
		// Sets the static field for all static users, but messages already built keep their old
		// text.
		MessageManager.plugin = plugin;
	}

}
