// Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /**
     * Public here, while Minecraft keeps this list protected.
     */
    public final List<class_3887<T, M>> features = new ArrayList<>();
    private final M model;
    private final float shadowRadius;

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }

    @Override
    public M getModel() {
        return model;
    }
}
