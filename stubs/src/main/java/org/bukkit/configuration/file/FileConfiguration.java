// Stand-in for Bukkit's settings, with the bundled config.yml as defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object values;
    private final Object defaults;

    public FileConfiguration(String values, InputStream defaults) {
        this.values = new Yaml().load(values);
        this.defaults = new Yaml().load(defaults);
    }

    public FileConfiguration options() { return this; }

    /**
     * Fixed at false in this stub, unlike Bukkit, where it reports what copyDefaults(true) set.
     */
    public boolean copyDefaults() { return false; }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }

    public int getInt(String path) { return get(path) instanceof Number value ? value.intValue() : 0; }

    public String getString(String path) { return Objects.toString(get(path), null); }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\."))
            node = node instanceof Map<?, ?> map ? map.get(key) : null;
        return node;
    }

    public void save(Path file) {
        try {
            Files.writeString(file, new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
