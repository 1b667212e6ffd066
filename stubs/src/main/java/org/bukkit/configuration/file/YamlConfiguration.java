// Stand-in for the Bukkit API of a Minecraft server: YAML read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    //A missing file loads as an empty configuration
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                Map<String, Object> loaded = new Yaml().load(reader);
                if (loaded != null) {
                    config.values.putAll(loaded);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return config;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Elements of any type become strings here, whereas Bukkit keeps only strings and
        // primitive wrappers.
        if (values.get(path) instanceof List<?> stored) {
            for (Object value : stored) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    /**
     * The path is a flat key here, whereas Bukkit treats dots as nested sections and removes the
     * key when the value is null.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        }
    }
}
