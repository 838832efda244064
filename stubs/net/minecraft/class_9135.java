// Stand-in for Minecraft's PacketCodecs (intermediary class_9135), for running the mod here.
package net.minecraft;

public interface class_9135 {
    class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            return buf.readString();
        }

        @Override
        public void encode(class_9129 buf, String value) {
            buf.writeString(value);
        }
    };
}
