// Stand-in for the Bukkit API of a Minecraft server: a console without colours.
package org.bukkit;

public class Bukkit {

    private static final ConsoleCommandSender console = new ConsoleCommandSender();

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static class ConsoleCommandSender {

        public void sendMessage(String message) {
            System.out.println(message.replaceAll("§.", ""));
        }
    }
}
