/*
 * Restarts the plug-in with update-checker set as given and an HTTPS update site on the loopback
 * address publishing a chosen version, then checks the lines printed while loading. A newer
 * version adds an announcement and a download line, the running version adds nothing, and a
 * missing site adds an error.
 */
package com.braterix.customdrops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpsServer;

import host.UpdateSite;

import org.junit.Test;

// The update check at start, against the update site's stand-in on this machine.
public class UpdateCheckTest extends HostTestCase {
    static final String NEWER = " §cLast version found: §e(§72.0§e)";
    static final String DOWNLOAD = " §cYou can download it at: §fhttps://www.spigotmc.org/resources/106691/";
    static final String ERROR = " §cError while checking update.";

    // Starts the plug-in again with update-checker as given, the site publishing this version (null: not running).
    static List<String> restart(boolean check, String published) throws Exception {
        // The plug-in is disabled before config.yml is replaced by a file holding only
        // update-checker.
        host.line("stop");
        Files.write(CONFIG.toPath(), ("update-checker: " + check + "\n").getBytes(StandardCharsets.UTF_8));
        HttpsServer site = published == null ? null : UpdateSite.start(Collections.singletonMap("106691", published));
        try {
            return load();
        } finally {
            if (site != null) {
                site.stop(0);
            }
        }
    }

    @Test
    public void aNewerVersionIsAnnouncedAndTheSameIsNot() throws Exception {
        List<String> output = restart(true, "2.0");
        assertTrue(shows(output, NEWER));
        assertTrue(shows(output, DOWNLOAD));
        assertEquals(1, restart(true, "1.4").size());
    }

    @Test
    public void noSiteGivesAnErrorAndNoCheckAsksNothing() throws Exception {
        assertTrue(shows(restart(true, null), ERROR));
        List<String> output = restart(false, "2.0");
        // With the check off, a published newer version still leaves a single line.
        assertEquals(1, output.size());
        assertFalse(shows(output, NEWER));
    }
}
