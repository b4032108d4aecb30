/*
 * Supplies the fire creeper texture to the CreeperCustomExplodeRenderer base. The resource
 * location under the "chaostricks" namespace is built once as a static constant, and the
 * method_3931 override returns it.
 */
package bft.chaostricksmod.ClientSide.Entities.Models;

import bft.chaostricksmod.ClientSide.Entities.Models.Base.CreeperCustomExplodeRenderer;
import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;

import net.minecraft.class_2960;
import net.minecraft.class_898;

public class FireCreeperRenderer extends CreeperCustomExplodeRenderer {
    protected static final class_2960 FIRE_CREEPER_TEXTURE = new class_2960("chaostricks", "textures/entity/fire_creeper.png");

    public FireCreeperRenderer(class_898 entityRenderDispatcher) {
        super(entityRenderDispatcher);
    }

    @Override
    public class_2960 method_3931(BaseCreeperCustomExplode creeper) {
        // The creeper argument is ignored, so every instance gets this same texture.
        return FIRE_CREEPER_TEXTURE;
    }
}
