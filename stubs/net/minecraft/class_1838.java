// Stand-in for Minecraft's ItemUsageContext (intermediary class_1838), for running the mod here.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    public final class_1268 hand;
    public final class_2338 blockPos;

    public class_1838(class_1657 player, class_1268 hand, class_2338 blockPos) {
        this.player = player;
        this.hand = hand;
        this.blockPos = blockPos;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1937 method_8045() {
        return player.method_37908();
    }
}
