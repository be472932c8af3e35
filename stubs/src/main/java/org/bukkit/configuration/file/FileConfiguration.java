// Stand-in for the Bukkit server API (not part of the plug-in): YAML settings read and written with snakeyaml.
// Paths are dotted; a key with no value reads its default (the plug-in jar's config.yml).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(File file, InputStream defaults) {
        try {
            this.values = read(file.exists() ? new FileInputStream(file) : null);
            this.defaults = read(defaults);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static Map<String, Object> read(InputStream in) throws IOException {
        if (in == null) {
            return new LinkedHashMap<>();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, Object> map = new Yaml().load(reader);
            return map != null ? map : new LinkedHashMap<>();
        }
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        // Every item goes through String.valueOf, even a map or a list; Bukkit keeps only strings,
        // numbers, booleans and characters and leaves the others out.
        return getList(path, String::valueOf);
    }

    public List<Integer> getIntegerList(String path) {
        return getList(path, item -> item instanceof Number ? ((Number) item).intValue() : Integer.valueOf(item.toString()));
    }

    public List<Float> getFloatList(String path) {
        return getList(path, item -> item instanceof Number ? ((Number) item).floatValue() : Float.valueOf(item.toString()));
    }

    // A new list of the entries that convert; the others are left out.
    private <T> List<T> getList(String path, Function<Object, T> convert) {
        List<T> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                try {
                    if (item != null) {
                        list.add(convert.apply(item));
                    }
                } catch (NumberFormatException skipped) {
                    // not a number: left out
                }
            }
        }
        return list;
    }

    public void save(File file) {
        if (options.copyDefaults) {
            copyMissing(defaults, values);
        }
        file.getParentFile().mkdirs();
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dumperOptions).dump(values, writer);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object present = to.putIfAbsent(entry.getKey(), entry.getValue());
            if (present instanceof Map && entry.getValue() instanceof Map) {
                copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) present);
            }
        }
    }
}
