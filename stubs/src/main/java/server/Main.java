// Stand-in for a Minecraft server: loads every jar in plugins/ and enables its plugin.
package server;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {

    public static void main(String[] args) throws Exception {
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        //One class loader for all plugins, so that they can call each other
        ClassLoader loader = new URLClassLoader(urls, Main.class.getClassLoader());
        for (File jar : jars) {
            try (JarFile file = new JarFile(jar)) {
                Map<String, Object> description = new Yaml().load(file.getInputStream(file.getEntry("plugin.yml")));
                Class<?> main = loader.loadClass((String) description.get("main"));
                ((JavaPlugin) main.getDeclaredConstructor().newInstance()).onEnable();
            }
        }
    }
}
