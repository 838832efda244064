// Stand-in for Minecraft's CommandManager (intermediary class_2170), for running the mod here.
package net.minecraft;

public class class_2170 {
    public void method_44252(class_2168 source, String command) {
        String[] words = command.split(" ");
        if (words.length != 3 || !words[0].equals("tick") || !words[1].equals("rate")) {
            throw new IllegalArgumentException("Unknown command: " + command);
        }
        source.server.tickRate = Float.parseFloat(words[2]);
    }
}
