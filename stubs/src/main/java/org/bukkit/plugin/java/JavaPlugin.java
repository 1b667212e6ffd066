// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

    public void onEnable() {
    }
}
