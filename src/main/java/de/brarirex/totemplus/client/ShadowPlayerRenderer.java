/*
 * Renders ShadowPlayerEntity with a class_591 model built from one model layer and a single fixed
 * texture. The constructor hands the model and 0.5F to the superclass, then adds two feature
 * layers: one built from the context's method_43338 result, the other from two class_572 models on
 * separate layers.
 */
package de.brarirex.totemplus.client;

import de.brarirex.totemplus.TotemPlusMod;
import de.brarirex.totemplus.entity.ShadowPlayerEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_927;
import net.minecraft.class_970;
import net.minecraft.class_989;

public class ShadowPlayerRenderer extends class_927<ShadowPlayerEntity, class_591<ShadowPlayerEntity>> {
   private static final class_2960 TEXTURE = TotemPlusMod.id("textures/entity/shadow_player.png");

   public ShadowPlayerRenderer(class_5617.class_5618 ctx) {
      super(ctx, new class_591(ctx.method_32167(class_5602.field_27577), false), 0.5F);
      this.method_4046(new class_989(this, ctx.method_43338()));
      this.method_4046(new class_970(this, new class_572(ctx.method_32167(class_5602.field_27579)), new class_572(ctx.method_32167(class_5602.field_27580)), ctx.method_48481()));
   }

   /**
    * Returns the same texture for every entity, whatever its state.
    */
   public class_2960 method_3931(ShadowPlayerEntity entity) {
      return TEXTURE;
   }
}
