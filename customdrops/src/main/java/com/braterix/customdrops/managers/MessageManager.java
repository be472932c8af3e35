/*
 * Holds the plugin's chat messages as enum constants, each built from the plugin prefix and a
 * colour-translated text. The constructor stores the plugin in a static field that the constants
 * read while they are being created. So a MessageManager must be constructed before Message is
 * first used.
 */
package com.braterix.customdrops.managers;

import com.braterix.customdrops.CustomDrops;
import com.braterix.customdrops.utils.MessageUtils;

public class MessageManager {

    private static CustomDrops plugin;

    public enum Message {

        /**
         * Enum constants are created only once, when Message is first used. If plugin is still
         * null at that point, class initialisation fails with an exception. Later changes to
         * plugin.prefix or plugin.version do not reach the stored strings.
         */
        TYPE_ENTITY(plugin.prefix + MessageUtils.setColor(" &7Type the entity you want to edit...")),
        TYPE_AMOUNT(plugin.prefix + MessageUtils.setColor(" &7Type the number of items you want to set...")),
        TYPE_ITEM(plugin.prefix + MessageUtils.setColor(" &7Type the item (ID) you want to set...")),
        TYPE_COMMAND(plugin.prefix + MessageUtils.setColor(" &7Type the command you want to set ('none' if not have command)...")),
        TYPE_PROBABILITY(plugin.prefix + MessageUtils.setColor(" &7Type the probability you want to set...")),
        TYPE_WORLD(plugin.prefix + MessageUtils.setColor(" &7Type the world where you want to disable CustomDrops...")),
        ADDED_DROP(plugin.prefix + MessageUtils.setColor(" Custom drop added successfully!")),
        ADDED_WORLD(plugin.prefix + MessageUtils.setColor(" &aAdded the world to the list of blocked worlds!")),
        REMOVED_DROP(plugin.prefix + MessageUtils.setColor(" &aRemoved the custom drop to the config!")),
        REMOVED_WORLD(plugin.prefix + MessageUtils.setColor(" &cRemoved the world to the list of blocked worlds!")),
        PLUGIN_VERSION(plugin.prefix + MessageUtils.setColor(" &7The plugin version is:&a " + plugin.version + "&7.")),
        CONFIG_RELOADED(plugin.prefix + MessageUtils.setColor(" &aConfiguration reloaded successfully.")) ,
        PERMISSIONS_REQUIRED(plugin.prefix + MessageUtils.setColor(" &cYou don't have the necessary permissions")),
        INCORRECT_ID(plugin.prefix + MessageUtils.setColor(" &cThe ID you entered is incorrect!")),
        INCORRECT_VALUE(plugin.prefix + MessageUtils.setColor(" &cThe value you entered is incorrect!")),
        INCOMPLETE_CONFIG(plugin.prefix + MessageUtils.setColor(" &cAn error occurred, the items in the settings are not complete!")),
        INDEX_NOT_FOUND(plugin.prefix + MessageUtils.setColor(" The index you tried to delete no longer exists!")),
        INCOMPLETE_REQUIRED_FIELDS(plugin.prefix + MessageUtils.setColor(" &cYou have not yet completed the required fields (entity, item, amount, probability, command)."));

        private final String message;

        Message(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Setting the static field here is what makes the enum usable. Building a second instance
     * replaces the plugin reference but does not rebuild messages that already exist.
     */
    public MessageManager(CustomDrops plugin) {
        MessageManager.plugin = plugin;
    }
}
