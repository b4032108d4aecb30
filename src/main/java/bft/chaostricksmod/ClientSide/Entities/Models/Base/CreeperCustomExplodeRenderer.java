/*
 * Scales the model with the fuse and sets the white flash level. Both overrides read the same
 * client fuse value from the entity and differ only in how they map it.
 */
package bft.chaostricksmod.ClientSide.Entities.Models.Base;

import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_898;
import net.minecraft.class_927;

/**
 * Draws the mod's creepers with the creeper model, swelling and flashing white as the fuse burns,
 * as Minecraft's creeper renderer does; subclasses only choose the texture.
 */
public class CreeperCustomExplodeRenderer extends class_927<BaseCreeperCustomExplode, class_572<BaseCreeperCustomExplode>> {
    protected static final class_2960 CREEPER_TEXTURE = new class_2960("chaostricks", "textures/entity/creeper.png");

    public CreeperCustomExplodeRenderer(class_898 entityRenderDispatcher) {
        super(entityRenderDispatcher, new class_572<>(), 0.5F);
    }

    @Override
    protected void method_4042(BaseCreeperCustomExplode creeper, class_4587 matrices, float tickDelta) {
        float fuse = creeper.getClientFuseTime(tickDelta);
        // Wobble follows sin(fuse·100) and grows with the fuse; at fuse 0 it is exactly 1, so an
        // unlit creeper is drawn at scale 1.
        float wobble = 1.0F + class_3532.method_15374(fuse * 100.0F) * fuse * 0.01F;
        fuse = class_3532.method_15363(fuse, 0.0F, 1.0F);
        // Two squarings give the fourth power of the clamped fuse, so swelling stays small early
        // and rises late. Fuse 0.5 gives 0.0625, a width of about 1.025; fuse 1 gives 1.4 wide and
        // 1.1 tall, both varied by the wobble.
        fuse *= fuse;
        fuse *= fuse;
        float horizontal = (1.0F + fuse * 0.4F) * wobble;
        float vertical = (1.0F + fuse * 0.1F) / wobble;
        matrices.method_22905(horizontal, vertical, horizontal);
    }

    @Override
    protected float method_23185(BaseCreeperCustomExplode creeper, float tickDelta) {
        float fuse = creeper.getClientFuseTime(tickDelta);
        // The parity of (int)(fuse·10) flips every tenth of the fuse. Fuse 0.35 gives 3, which is
        // odd, so the flash is 0.5; fuse 0.45 gives 4, which is even, so there is no flash.
        return (int) (fuse * 10.0F) % 2 == 0 ? 0.0F : class_3532.method_15363(fuse, 0.5F, 1.0F);
    }

    @Override
    public class_2960 method_3931(BaseCreeperCustomExplode creeper) {
        return CREEPER_TEXTURE;
    }
}
