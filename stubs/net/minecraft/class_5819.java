// Stand-in for Minecraft's Random (intermediary class_5819), for running the mod here.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    float method_43057();

    boolean method_43056();

    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }

    static class_5819 create(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public boolean method_43056() {
                return random.nextBoolean();
            }
        };
    }
}
