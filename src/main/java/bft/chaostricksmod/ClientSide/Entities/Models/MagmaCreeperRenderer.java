/*
 * Binds the magma creeper texture to the shared CreeperCustomExplodeRenderer. The "chaostricks"
 * resource location is created once when the class loads, and method_3931 returns it for every
 * creeper.
 */
package bft.chaostricksmod.ClientSide.Entities.Models;

import bft.chaostricksmod.ClientSide.Entities.Models.Base.CreeperCustomExplodeRenderer;
import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;

import net.minecraft.class_2960;
import net.minecraft.class_898;

public class MagmaCreeperRenderer extends CreeperCustomExplodeRenderer {
    protected static final class_2960 MAGMA_CREEPER_TEXTURE = new class_2960("chaostricks", "textures/entity/magma_creeper.png");

    public MagmaCreeperRenderer(class_898 entityRenderDispatcher) {
        super(entityRenderDispatcher);
    }

    @Override
    public class_2960 method_3931(BaseCreeperCustomExplode creeper) {
        // The creeper parameter is unused, so per-instance texture changes would have to read it
        // here.
        return MAGMA_CREEPER_TEXTURE;
    }
}
