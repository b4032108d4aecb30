/*
 * Provides the water creeper texture to CreeperCustomExplodeRenderer. The "chaostricks" resource
 * location is built once as a static field, and the method_3931 override returns it without
 * looking at the creeper.
 */
package bft.chaostricksmod.ClientSide.Entities.Models;

import bft.chaostricksmod.ClientSide.Entities.Models.Base.CreeperCustomExplodeRenderer;
import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;

import net.minecraft.class_2960;
import net.minecraft.class_898;

public class WaterCreeperRenderer extends CreeperCustomExplodeRenderer {
    protected static final class_2960 WATER_CREEPER_TEXTURE = new class_2960("chaostricks", "textures/entity/water_creeper.png");

    public WaterCreeperRenderer(class_898 entityRenderDispatcher) {
        super(entityRenderDispatcher);
    }

    @Override
    public class_2960 method_3931(BaseCreeperCustomExplode creeper) {
        // Returning the shared constant avoids building a resource location on each call.
        return WATER_CREEPER_TEXTURE;
    }
}
