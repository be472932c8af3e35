/*
 * Plays an op working the menus and chat prompts, then checks the printed menu lines and the lists
 * saved in config.yml. A button that asks for input makes Steve's next chat line its answer, which
 * the plug-in consumes and acts on, so click-then-chat is the basic step. Menus print their title,
 * then each slot as number, material, amount, quoted name and bracketed lore.
 */
package com.braterix.customdrops;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.braterix.customdrops.managers.InventoryManager;
import com.braterix.customdrops.managers.MessageManager.Message;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

// The menus and chat prompts, as an op uses them.
public class MenuTest extends HostTestCase {
    static final String TWO_WORLDS = "disabled-worlds: [world_nether, world_the_end]\n";

    static String told(Message message) {
        return "[to Steve] " + message.getMessage();
    }

    // Clicks a slot of the Add Drop menu and types the value; what is shown then.
    static List<String> type(int slot, String value) {
        // Both the click's lines and the answer's lines are returned, so a refusal or the
        // refreshed slot can be found in either.
        return run("click " + slot, "chat " + value);
    }

    @Test
    public void worldSettingsListsTheBlockedWorlds() throws Exception {
        writeConfig(TWO_WORLDS);
        // Steve needs op to act on the menu; slot 3 opens Edit World, where blocked worlds fill
        // slots from 10 on, each named by its list index.
        List<String> output = run("op Steve", "/customdrops menu", "click 3");
        assertTrue(output.contains("[Steve sees] §eCustomDrops - Edit World"));
        assertTrue(output.contains("  10: GRASS x1 \"§a0\" [§7World Name:§a world_nether]"));
        assertTrue(output.contains("  11: GRASS x1 \"§a1\" [§7World Name:§a world_the_end]"));
    }

    @Test
    public void blockingTwoWorldsKeepsBoth() {
        assertTrue(run("op Steve", "/customdrops menu", "click 3", "click 49").contains(told(Message.TYPE_WORLD)));
        List<String> output = run("chat world_nether");
        assertTrue(output.contains(told(Message.ADDED_WORLD)));
        assertTrue(output.contains("  10: GRASS x1 \"§a0\" [§7World Name:§a world_nether]"));
        // The answer is cancelled as chat, so it never shows as Steve's message.
        assertFalse(shows(output, "<Steve>"));
        assertTrue(run("click 49", "chat world_the_end").contains("  11: GRASS x1 \"§a1\" [§7World Name:§a world_the_end]"));
        assertEquals(asList("world_nether", "world_the_end"), saved("disabled-worlds"));
    }

    @Test
    public void unblockingAWorldKeepsTheOther() throws Exception {
        writeConfig(TWO_WORLDS);
        List<String> output = run("op Steve", "/customdrops menu", "click 3", "click 10");
        assertTrue(output.contains(told(Message.REMOVED_WORLD)));
        // The output also holds the menu from before the click; only the part from the last title
        // on shows the menu after the removal.
        List<String> reopened = output.subList(output.lastIndexOf("[Steve sees] §eCustomDrops - Edit World"), output.size());
        assertTrue(reopened.contains("  10: GRASS x1 \"§a0\" [§7World Name:§a world_the_end]"));
        assertFalse(shows(reopened, "world_nether"));
        assertEquals(singletonList("world_the_end"), saved("disabled-worlds"));
    }

    @Test
    public void dropSettingsOpensTheTypedEntityOnly() {
        assertTrue(run("op Steve", "/customdrops menu", "click 5").contains(told(Message.TYPE_ENTITY)));
        // The lower-case answer opens the ZOMBIE menu; the title uses the upper-case type name.
        assertTrue(run("chat zombie").contains("[Steve sees] §eCustomDrops:ZOMBIE"));
        List<String> output = run("/customdrops menu", "click 5", "chat dragonx");
        assertTrue(output.contains(told(Message.INCORRECT_ID)));
        assertFalse(shows(output, "CustomDrops:"));
    }

    /**
     * Adds one ZOMBIE drop through the Add Drop menu, answering each field's prompt and checking
     * that its slot shows the value back; slot 31 confirms. Steve must already be op.
     */
    static void addDrop(String item, String amount, String probability, String command) {
        assertTrue(run("/customdrops menu", "click 5", "chat zombie", "click 49").contains("[Steve sees] §eCustomDrops - Add Drop"));
        assertTrue(type(10, "zombie").contains("  10: MONSTER_EGG x1 \"§aCurrent Entity:\" [§fZOMBIE]"));
        // Matched as a substring because the slot's material follows the typed id, so the start of
        // the line differs for each item.
        assertTrue(shows(type(28, item), "\"§aCurrent Item (ID):\" [§f" + item + "]"));
        assertTrue(type(16, amount).contains("  16: BOOK_AND_QUILL x1 \"§aCurrent Amount:\" [§f" + amount + "]"));
        assertTrue(type(34, probability).contains("  34: EYE_OF_ENDER x1 \"§aCurrent Probability:\" [§f" + probability + "]"));
        assertTrue(type(13, command).contains("  13: COMMAND x1 \"§aCurrent Command:\" [§f" + command + "]"));
        assertTrue(run("click 31").contains(told(Message.ADDED_DROP)));
    }

    @Test
    public void addingTwoDropsKeepsBoth() {
        run("op Steve");
        addDrop("264", "2", "100.0", "say %player% got loot in %world%");
        addDrop("265", "1", "50.0", "none");
        // Each drop appends to all four lists in the order added; amount is saved as an integer
        // and probability as a double.
        assertEquals(asList("264", "265"), saved("ZOMBIE.items"));
        assertEquals(asList(2, 1), saved("ZOMBIE.amount"));
        assertEquals(asList(100.0, 50.0), saved("ZOMBIE.probability"));
        assertEquals(asList("say %player% got loot in %world%", "none"), saved("ZOMBIE.command"));
    }

    @Test
    public void addDropRefusesWrongValuesAndSavesNothingIncomplete() {
        run("op Steve", "/customdrops menu", "click 5", "chat zombie", "click 49");
        // Each wrong answer gets its own refusal, and the refused fields stay unset for the
        // confirm below.
        assertTrue(type(16, "abc").contains(told(Message.INCORRECT_VALUE)));
        assertTrue(type(28, "abc").contains(told(Message.INCORRECT_ID)));
        assertTrue(type(10, "dragonx").contains(told(Message.INCORRECT_ID)));
        type(10, "zombie");
        // With only the entity set, confirming prints just the refusal and writes no ZOMBIE
        // section.
        assertEquals(asList(told(Message.INCOMPLETE_REQUIRED_FIELDS)), run("click 31"));
        assertNull(saved("ZOMBIE"));
    }

    @Test
    public void deletingADropKeepsTheOther() throws Exception {
        writeConfig("ZOMBIE:\n  items: ['264', '265']\n  amount: [2, 1]\n  probability: [100.0, 50.0]\n  command: [none, say hi]\n");
        // Existing drops fill slots from 10 on, each shown as the material of its id with all four
        // list values in its lore.
        assertTrue(run("op Steve", "/customdrops menu", "click 5", "chat zombie").contains("  10: DIAMOND x1 \"§a0\" "
                + "[§7Item (ID):§a 264, §7Amount:§a 2, §7Probability:§a 100.0, §7Command:§a none, §cClick to delete.]"));
        // Clicking a drop deletes it; the menu comes back with the later drop moved into slot 10
        // as index 0.
        List<String> output = run("click 10");
        assertTrue(output.contains(told(Message.REMOVED_DROP)));
        assertTrue(output.contains("  10: IRON_INGOT x1 \"§a0\" "
                + "[§7Item (ID):§a 265, §7Amount:§a 1, §7Probability:§a 50.0, §7Command:§a say hi, §cClick to delete.]"));
        assertFalse(shows(output, "DIAMOND"));
        assertEquals(singletonList("265"), saved("ZOMBIE.items"));
        assertEquals(singletonList(1), saved("ZOMBIE.amount"));
        assertEquals(singletonList(50.0), saved("ZOMBIE.probability"));
        assertEquals(singletonList("say hi"), saved("ZOMBIE.command"));
    }

    @Test
    public void dropManagerOpensForAnIncompleteEntityAndSaysSo() throws Exception {
        writeConfig("ZOMBIE:\n  items: ['264', '265']\n  amount: [2, 1]\n  probability: [100, 50]\n  command: [none]\n");
        List<String> output = run("op Steve", "/customdrops menu", "click 5", "chat zombie");
        // The mismatch is reported to the console, not to Steve, and the drop menu opens anyway.
        assertTrue(output.contains("[console] " + Message.INCOMPLETE_CONFIG.getMessage()));
        assertTrue(output.contains("[Steve sees] §eCustomDrops:ZOMBIE"));
    }

    @Test
    public void withoutThePermissionClicksChangeNothing() throws Exception {
        writeConfig(TWO_WORLDS);
        run("op Steve", "/customdrops menu");
        run("deop Steve");
        // Only the refusal prints: no menu opens, and there is no "Steve took" line, so the click
        // does not let the item be taken.
        assertEquals(singletonList(told(Message.PERMISSIONS_REQUIRED)), run("click 3"));
        // Steve is opped again just to open Edit World; after the deop, clicking a world entry is
        // refused as well and both worlds stay saved.
        run("op Steve", "click 3", "deop Steve");
        assertEquals(singletonList(told(Message.PERMISSIONS_REQUIRED)), run("click 10"));
        assertEquals(asList("world_nether", "world_the_end"), saved("disabled-worlds"));
    }

    @Test
    public void clicksInTheOwnInventoryAreNoMenuClicks() throws Exception {
        writeConfig(TWO_WORLDS);
        run("op Steve", "/customdrops menu");
        // Nothing prints for this click or for the one in Edit World, not even "Steve took", and
        // the saved worlds are unchanged.
        assertEquals(emptyList(), run("click 12"));
        run("click 3");
        assertEquals(emptyList(), run("click 64"));
        assertEquals(asList("world_nether", "world_the_end"), saved("disabled-worlds"));
    }

    @Test
    public void fillKeepsThePlacedItems() {
        Inventory inventory = new Inventory(9, "menu");
        ItemStack button = new ItemStack(Material.EGG);
        inventory.setItem(5, button);
        InventoryManager.fill(inventory);
        // fill leaves the placed button as the very same instance and fills every other slot, so
        // none is empty (-1).
        assertSame(button, inventory.getItem(5));
        assertEquals(-1, inventory.firstEmpty());
    }

    @Test
    public void quittingClearsAPendingPrompt() {
        run("op Steve", "/customdrops menu", "click 3", "click 49", "quit");
        // After quitting, the text is plain chat again: it prints as Steve's message, and the
        // saved list stays the empty default.
        assertEquals(singletonList("<Steve> world_nether"), run("chat world_nether"));
        assertEquals(emptyList(), saved("disabled-worlds"));
    }
}
