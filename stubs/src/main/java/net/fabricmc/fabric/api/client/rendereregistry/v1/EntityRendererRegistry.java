// Stand-in for Fabric API's EntityRendererRegistry: each entity type's renderer factory.
package net.fabricmc.fabric.api.client.rendereregistry.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_897;
import net.minecraft.class_898;

public final class EntityRendererRegistry {
    public static final EntityRendererRegistry INSTANCE = new EntityRendererRegistry();
    public final Map<class_1299<?>, Factory> factories = new LinkedHashMap<>();

    public void register(class_1299<? extends class_1297> entityType, Factory factory) {
        factories.put(entityType, factory);
    }

    @FunctionalInterface
    public interface Factory {
        class_897<?> create(class_898 manager, Context context);
    }

    public static final class Context {
    }
}
