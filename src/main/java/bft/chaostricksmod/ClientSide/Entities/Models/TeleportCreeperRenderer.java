/*
 * Lets CreeperCustomExplodeRenderer draw the teleport creeper with its own texture. The
 * "chaostricks" resource location is held in a static constant that the method_3931 override
 * returns unchanged for every creeper argument.
 */
package bft.chaostricksmod.ClientSide.Entities.Models;

import bft.chaostricksmod.ClientSide.Entities.Models.Base.CreeperCustomExplodeRenderer;
import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;

import net.minecraft.class_2960;
import net.minecraft.class_898;

public class TeleportCreeperRenderer extends CreeperCustomExplodeRenderer {
    protected static final class_2960 TELEPORT_CREEPER_TEXTURE = new class_2960("chaostricks", "textures/entity/teleport_creeper.png");

    public TeleportCreeperRenderer(class_898 entityRenderDispatcher) {
        super(entityRenderDispatcher);
    }

    @Override
    public class_2960 method_3931(BaseCreeperCustomExplode creeper) {
        // The argument plays no part, so all teleport creepers look identical.
        return TELEPORT_CREEPER_TEXTURE;
    }
}
