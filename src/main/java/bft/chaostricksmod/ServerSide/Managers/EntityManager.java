/*
 * Registers eight creeper entity types in the game's entity type registry and then gives them
 * default attributes through Fabric's attribute registry. Registration happens in the static
 * initialisers, each type under chaostricks:<name>, in the monster spawn group, with a width of
 * 1.0 and a height of 2.0. registerEntities only logs, but calling it initialises the class and so
 * performs the registrations. attributeCreation pairs each registered type with an attribute set
 * built by one of two base classes.
 */
package bft.chaostricksmod.ServerSide.Managers;

import bft.chaostricksmod.ServerSide.Entities.BaseCustomCreeperDoubleExplode;
import bft.chaostricksmod.ServerSide.Entities.BaseCustomCreeperStandard;
import bft.chaostricksmod.ServerSide.Entities.FireCreeper;
import bft.chaostricksmod.ServerSide.Entities.FlyCreeper;
import bft.chaostricksmod.ServerSide.Entities.FrozenWaterCreeper;
import bft.chaostricksmod.ServerSide.Entities.MagmaCreeper;
import bft.chaostricksmod.ServerSide.Entities.MagnetCreeper;
import bft.chaostricksmod.ServerSide.Entities.TeleportCreeper;
import bft.chaostricksmod.ServerSide.Entities.WaterCreeper;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class EntityManager {
    /**
     * Every id uses the chaostricks namespace, and its path matches the name given to the
     * builder's final call for the same type, so the two must be changed together.
     */
    public static final class_2960 CREEPER_ID = new class_2960("chaostricks", "creeper");
    public static final class_2960 FIRE_CREEPER_ID = new class_2960("chaostricks", "fire_creeper");
    public static final class_2960 FLY_CREEPER_ID = new class_2960("chaostricks", "fly_creeper");
    public static final class_2960 MAGMA_CREEPER_ID = new class_2960("chaostricks", "magma_creeper");
    public static final class_2960 MAGNET_CREEPER_ID = new class_2960("chaostricks", "magnet_creeper");
    public static final class_2960 TELEPORT_CREEPER_ID = new class_2960("chaostricks", "teleport_creeper");
    public static final class_2960 WATER_CREEPER_ID = new class_2960("chaostricks", "water_creeper");
    public static final class_2960 FROZEN_WATER_CREEPER_ID = new class_2960("chaostricks", "frozen_water_creeper");


    /**
     * Each type is built from a constructor reference taking (type, world), the signature the
     * entity classes declare, so constructors must keep that shape. All eight share the same spawn
     * group and the same 1.0 by 2.0 size, so changing one line's size leaves the others unchanged.
     */
    public static final class_1299<BaseCustomCreeperStandard> CREEPER = class_2378.method_10230(class_2378.field_11145, CREEPER_ID, class_1299.class_1300.method_5903(BaseCustomCreeperStandard::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("creeper"));
    public static final class_1299<FireCreeper> FIRE_CREEPER = class_2378.method_10230(class_2378.field_11145, FIRE_CREEPER_ID, class_1299.class_1300.method_5903(FireCreeper::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("fire_creeper"));
    public static final class_1299<FlyCreeper> FLY_CREEPER = class_2378.method_10230(class_2378.field_11145, FLY_CREEPER_ID, class_1299.class_1300.method_5903(FlyCreeper::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("fly_creeper"));
    public static final class_1299<FrozenWaterCreeper> FROZEN_WATER_CREEPER = class_2378.method_10230(class_2378.field_11145, FROZEN_WATER_CREEPER_ID, class_1299.class_1300.method_5903(FrozenWaterCreeper::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("frozen_water_creeper"));
    public static final class_1299<MagmaCreeper> MAGMA_CREEPER = class_2378.method_10230(class_2378.field_11145, MAGMA_CREEPER_ID, class_1299.class_1300.method_5903(MagmaCreeper::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("magma_creeper"));
    public static final class_1299<MagnetCreeper> MAGNET_CREEPER = class_2378.method_10230(class_2378.field_11145, MAGNET_CREEPER_ID, class_1299.class_1300.method_5903(MagnetCreeper::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("magnet_creeper"));
    public static final class_1299<TeleportCreeper> TELEPORT_CREEPER = class_2378.method_10230(class_2378.field_11145, TELEPORT_CREEPER_ID, class_1299.class_1300.method_5903(TeleportCreeper::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("teleport_creeper"));
    public static final class_1299<WaterCreeper> WATER_CREEPER = class_2378.method_10230(class_2378.field_11145, WATER_CREEPER_ID, class_1299.class_1300.method_5903(WaterCreeper::new, class_1311.field_6302).method_17687(1.0f, 2.0f).method_5905("water_creeper"));


    /**
     * Holds no logic beyond the log line; calling it is still enough to force the static fields
     * above to initialise, which is where the entity types are registered.
     */
    public static void registerEntities() {
        SharedUtility.logger.info("ChaosTricks: registerEntities server");
    }

    /**
     * FLY_CREEPER alone takes BaseCustomCreeperDoubleExplode's attribute set; the other seven take
     * BaseCustomCreeperStandard's. Each line calls the builder method again, so every type gets
     * its own result.
     */
    public static void attributeCreation() {
        SharedUtility.logger.info("ChaosTricks: attributeCreation server");
        // Reading CREEPER here also initialises this class if nothing has yet, so the types are
        // always registered before their attributes.
        FabricDefaultAttributeRegistry.register(CREEPER, BaseCustomCreeperStandard.setCustomAttributes());
        FabricDefaultAttributeRegistry.register(FIRE_CREEPER, BaseCustomCreeperStandard.setCustomAttributes());
        FabricDefaultAttributeRegistry.register(FLY_CREEPER, BaseCustomCreeperDoubleExplode.setCustomAttributes());
        FabricDefaultAttributeRegistry.register(FROZEN_WATER_CREEPER, BaseCustomCreeperStandard.setCustomAttributes());
        FabricDefaultAttributeRegistry.register(MAGMA_CREEPER, BaseCustomCreeperStandard.setCustomAttributes());
        FabricDefaultAttributeRegistry.register(MAGNET_CREEPER, BaseCustomCreeperStandard.setCustomAttributes());
        FabricDefaultAttributeRegistry.register(TELEPORT_CREEPER, BaseCustomCreeperStandard.setCustomAttributes());
        FabricDefaultAttributeRegistry.register(WATER_CREEPER, BaseCustomCreeperStandard.setCustomAttributes());
    }

}
