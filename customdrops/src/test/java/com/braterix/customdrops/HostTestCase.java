package com.braterix.customdrops;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import host.Host;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.After;
import org.junit.Before;

// Runs the plug-in as the host joins it: one server per JVM, as in Bukkit, and a fresh plugins folder for each test.
public abstract class HostTestCase {
    static final File FOLDER = new File("target/server");
    static final File CONFIG = new File(FOLDER, "plugins/CustomDrops/config.yml");
    static Host host;

    @Before
    public void start() throws Exception {
        // Bukkit.setServer refuses a second server, so one host is made and kept for every test in
        // the JVM.
        if (host == null) {
            host = new Host(FOLDER);
        }
        if (FOLDER.exists()) {
            try (Stream<Path> files = Files.walk(FOLDER.toPath())) {
                // Deepest paths go first, since File.delete leaves a folder that still holds
                // files. The folder itself is removed too.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        host.server.output.clear();
        // The plug-in is loaded after the wipe, so it starts on an empty plugins folder.
        load();
    }

    // Enables the plug-in from the build's classes, as the host loads a jar; the lines shown meanwhile.
    static List<String> load() throws Exception {
        int from = host.server.output.size();
        host.load(new File("target/classes"));
        return since(from);
    }

    @After
    public void stop() {
        // This disables the plug-in, so the next test's load enables a fresh instance.
        host.line("stop");
    }

    // The lines shown while the host reads these lines.
    static List<String> run(String... lines) {
        int from = host.server.output.size();
        for (String line : lines) {
            host.line(line);
        }
        return since(from);
    }

    static List<String> since(int from) {
        // This is a copy, because a subList view of output breaks once later lines are printed.
        return new ArrayList<>(host.server.output.subList(from, host.server.output.size()));
    }

    static boolean shows(List<String> output, String text) {
        return output.stream().anyMatch(line -> line.contains(text));
    }

    // Writes config.yml on disk and reloads it from the console.
    static void writeConfig(String yaml) throws IOException {
        Files.write(CONFIG.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
        // Without the reload the plug-in keeps the settings it read before.
        run("customdrops reload");
    }

    static Object saved(String path) {
        // The file is read with no defaults, so a key that is absent from the file gives null.
        return new FileConfiguration(CONFIG, null).get(path);
    }
}
