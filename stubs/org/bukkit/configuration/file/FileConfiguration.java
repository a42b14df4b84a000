// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> root = new LinkedHashMap<>();

    public static FileConfiguration load(File file) {
        FileConfiguration config = new FileConfiguration();
        if (file.exists()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                config.root.putAll(Objects.requireNonNullElse(new Yaml().load(reader), Map.of()));
            } catch (IOException e) {
                // Bukkit's YamlConfiguration.loadConfiguration logs a load error and returns an
                // empty configuration, but this stub throws.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void save(File file) {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String path, boolean create) {
        Map<String, Object> map = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && map != null; i++) {
            if (create && !(map.get(keys[i]) instanceof Map)) {
                map.put(keys[i], new LinkedHashMap<>());
            }
            Object next = map.get(keys[i]);
            map = next instanceof Map ? (Map<String, Object>) next : null;
        }
        return map;
    }

    private static String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }

    public void set(String path, Object value) {
        Map<String, Object> map = section(path, value != null);
        if (value != null) {
            map.put(key(path), value);
        } else if (map != null) {
            map.remove(key(path));
        }
    }

    public Object get(String path) {
        Map<String, Object> map = section(path, false);
        return map == null ? null : map.get(key(path));
    }

    public boolean contains(String path) { return get(path) != null; }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
}
