/*
 * Gives the fly creeper its own skin on top of CreeperCustomExplodeRenderer. A single static
 * resource location in the "chaostricks" namespace is returned by the method_3931 override.
 */
package bft.chaostricksmod.ClientSide.Entities.Models;

import bft.chaostricksmod.ClientSide.Entities.Models.Base.CreeperCustomExplodeRenderer;
import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;

import net.minecraft.class_2960;
import net.minecraft.class_898;

public class FlyCreeperRenderer extends CreeperCustomExplodeRenderer {
    protected static final class_2960 FLY_CREEPER_TEXTURE = new class_2960("chaostricks", "textures/entity/fly_creeper.png");

    public FlyCreeperRenderer(class_898 entityRenderDispatcher) {
        super(entityRenderDispatcher);
    }

    @Override
    public class_2960 method_3931(BaseCreeperCustomExplode creeper) {
        // The same constant is returned whatever creeper is passed, so all instances share the
        // texture.
        return FLY_CREEPER_TEXTURE;
    }
}
