/*
 * Checks the plug-in's start, stop and command replies as exact printed lines, plus the settings
 * the start saves to config.yml. A leading slash runs a line as Steve, and the reply is prefixed
 * "[to Steve]"; without the slash the console runs it and the reply is prefixed "[console]".
 */
package com.braterix.customdrops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.braterix.customdrops.managers.MessageManager.Message;

import org.junit.Test;

// Start and stop, and the /customdrops command.
public class CustomDropsCommandTest extends HostTestCase {

    @Test
    public void startWritesDefaultsAndStopSaysSo() {
        // Printed during the load in the test setup, so it is looked up in the server's whole
        // output rather than in a run() result.
        assertTrue(shows(host.server.output, "Started successfully §av1.4"));
        assertEquals(true, saved("custom-drops"));
        assertEquals(true, saved("update-checker"));
        // A fresh start blocks no worlds: the saved value is an empty list, not absent.
        assertEquals(Collections.emptyList(), saved("disabled-worlds"));
        assertTrue(shows(run("stop"), "Turned off successfully §av1.4"));
    }

    @Test
    public void noArgumentGivesDescriptionAndCommands() {
        assertEquals(Arrays.asList("[to Steve] §7Description:§f CustomDrops main command.",
                "[to Steve] §7Available Commands:§f /customDrops <menu, reload, version>"), run("/customdrops"));
    }

    @Test
    public void versionComesFromPluginYml() {
        assertEquals(Collections.singletonList("[to Steve] " + Message.PLUGIN_VERSION.getMessage()), run("/customdrops version"));
        assertTrue(Message.PLUGIN_VERSION.getMessage().contains("1.4"));
    }

    @Test
    public void reloadTakesAnEditOnDisk() throws Exception {
        // Written to disk without a reload, so the next kill still drops the ordinary bone: the
        // running plug-in keeps its loaded config until a reload.
        Files.write(CONFIG.toPath(), "ZOMBIE:\n  items: ['264']\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(shows(run("kill zombie"), "dropped BONE x1"));
        assertEquals(Collections.singletonList("[console] " + Message.CONFIG_RELOADED.getMessage()), run("customdrops reload"));
        List<String> output = run("kill zombie");
        // Id 264 is DIAMOND in the legacy id table, and the custom drop replaces the bone rather
        // than joining it.
        assertTrue(shows(output, "dropped DIAMOND x1"));
        assertFalse(shows(output, "BONE"));
    }

    @Test
    public void menuOpensForThePlayerOnly() {
        assertEquals(Collections.emptyList(), run("customdrops menu"));
        List<String> output = run("/customdrops menu");
        assertEquals("[Steve sees] §eCustomDrops - Main Menu", output.get(0));
        assertTrue(output.contains("  3: GRASS x1 \"§aWorld Settings\""));
        assertTrue(output.contains("  5: EGG x1 \"§aDrops Settings\""));
    }
}
