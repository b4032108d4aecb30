/*
 * Registers a client-side renderer for each custom creeper entity type declared in EntityManager,
 * through Fabric's EntityRendererRegistry. register is the single entry point and runs its two
 * steps in a fixed order.
 */
package bft.chaostricksmod.ClientSide;

import bft.chaostricksmod.ChaosTricks;
import bft.chaostricksmod.ClientSide.Entities.Models.Base.CreeperCustomExplodeRenderer;
import bft.chaostricksmod.ClientSide.Entities.Models.FireCreeperRenderer;
import bft.chaostricksmod.ClientSide.Entities.Models.FlyCreeperRenderer;
import bft.chaostricksmod.ClientSide.Entities.Models.MagmaCreeperRenderer;
import bft.chaostricksmod.ClientSide.Entities.Models.MagnetCreeperRenderer;
import bft.chaostricksmod.ClientSide.Entities.Models.TeleportCreeperRenderer;
import bft.chaostricksmod.ClientSide.Entities.Models.WaterCreeperRenderer;
import bft.chaostricksmod.ServerSide.Managers.EntityManager;

import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;

public class EntityRendererManager {

    public static void register() {
        registerModelLayer();
        registerRenderers();
    }

    private static void registerModelLayer() {
        ChaosTricks.logger.info("ChaosTricks: registerModelLayer");
    }

    private static void registerRenderers() {
        ChaosTricks.logger.info("ChaosTricks: registerRenderers");

        // Each lambda is a factory that the registry calls later to build the renderer. It
        // receives a manager and a context, and only the manager reaches the renderer constructor.
        // The EntityManager constants are read here as registry keys, so they need to be
        // initialized before register is called.
        EntityRendererRegistry.INSTANCE.register(EntityManager.CREEPER, (manager, context) -> new CreeperCustomExplodeRenderer(manager));
        EntityRendererRegistry.INSTANCE.register(EntityManager.FIRE_CREEPER, (manager, context) -> new FireCreeperRenderer(manager));
        EntityRendererRegistry.INSTANCE.register(EntityManager.FLY_CREEPER, (manager, context) -> new FlyCreeperRenderer(manager));
        // FROZEN_WATER_CREEPER shares WaterCreeperRenderer with WATER_CREEPER below; every other
        // type has its own renderer class.
        EntityRendererRegistry.INSTANCE.register(EntityManager.FROZEN_WATER_CREEPER, (manager, context) -> new WaterCreeperRenderer(manager));
        EntityRendererRegistry.INSTANCE.register(EntityManager.MAGMA_CREEPER, (manager, context) -> new MagmaCreeperRenderer(manager));
        EntityRendererRegistry.INSTANCE.register(EntityManager.MAGNET_CREEPER, (manager, context) -> new MagnetCreeperRenderer(manager));
        EntityRendererRegistry.INSTANCE.register(EntityManager.TELEPORT_CREEPER, (manager, context) -> new TeleportCreeperRenderer(manager));
        EntityRendererRegistry.INSTANCE.register(EntityManager.WATER_CREEPER, (manager, context) -> new WaterCreeperRenderer(manager));
    }

}
