/*
 * Loads drop tables into config.yml through a console reload and checks the exact lines each kill
 * prints: the items that fall and the console commands that run.
 */
package com.braterix.customdrops;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Custom drops on a kill, and switching them off and on.
public class DropsTest extends HostTestCase {
    /**
     * The four lists pair up by index: diamond drops two with certainty and runs a command, while
     * iron has probability 0 and the command none.
     */
    static final String ZOMBIE_DROPS = "ZOMBIE:\n  items: ['264', '265']\n  amount: [2, 1]\n  probability: [100, 0]\n"
            + "  command: ['say %player% got loot in %world%', none]\n";

    @Test
    public void aKillDropsTheConfiguredItemsAndRunsTheCommand() throws Exception {
        writeConfig(ZOMBIE_DROPS);
        // %player% and %world% become the killer's name and the world's name; the console runs the
        // result, which is shown as "[CONSOLE runs]".
        assertEquals(asList("[world] dropped DIAMOND x2", "[CONSOLE runs] say Steve got loot in world"), run("kill zombie"));
        for (int kill = 0; kill < 20; kill++) {
            assertFalse(shows(run("kill zombie world alone"), "IRON_INGOT"));
        }
        assertEquals(singletonList("[world] dropped DIAMOND x2"), run("kill zombie world alone"));
    }

    @Test
    public void noCustomDropsInABlockedWorldForOtherEntitiesOrPlayersOrWhenOff() throws Exception {
        writeConfig(ZOMBIE_DROPS + "PLAYER:\n  items: ['264']\ndisabled-worlds: [world_nether]\n");
        // A blocked world, an entity with no section and a killed player all keep the ordinary
        // bone, the player despite having a PLAYER section.
        assertEquals(singletonList("[world_nether] dropped BONE x1"), run("kill zombie world_nether"));
        assertEquals(singletonList("[world] dropped BONE x1"), run("kill skeleton"));
        assertEquals(singletonList("[world] dropped BONE x1"), run("kill player"));
        writeConfig(ZOMBIE_DROPS + "custom-drops: false\n");
        assertEquals(singletonList("[world] dropped BONE x1"), run("kill zombie"));
    }

    @Test
    public void shortListsDropOneWithCertaintyAndNoCommand() throws Exception {
        // Short lists are filled in: items past the amount list drop once, items past the
        // probability list drop for certain, and none of them runs a command; '266:3' keeps its
        // suffix.
        writeConfig("ZOMBIE:\n  items: ['264', '265', '266:3']\n  amount: [2]\n  probability: [100]\n  command: [none]\n");
        assertEquals(asList("[world] dropped DIAMOND x2", "[world] dropped IRON_INGOT x1", "[world] dropped GOLD_INGOT:3 x1"),
                run("kill zombie"));
    }

    @Test
    public void customDropsActivateSwitchesThemOffAndOn() throws Exception {
        writeConfig(ZOMBIE_DROPS);
        // Takes effect at once, with no console reload, and is saved to config.yml.
        CustomDrops.customDropsActivate(host.plugin, false);
        assertEquals(false, saved("custom-drops"));
        assertEquals(singletonList("[world] dropped BONE x1"), run("kill zombie world alone"));
        CustomDrops.customDropsActivate(host.plugin, true);
        assertEquals(true, saved("custom-drops"));
        assertEquals(singletonList("[world] dropped DIAMOND x2"), run("kill zombie world alone"));
    }
}
