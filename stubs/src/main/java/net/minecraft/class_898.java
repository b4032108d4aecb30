// Stand-in for Minecraft's EntityRenderDispatcher: creates each registered renderer once and renders an entity's texture and scale.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_898() {
        EntityRendererRegistry.INSTANCE.factories.forEach((type, factory) ->
            renderers.put(type, factory.create(this, new EntityRendererRegistry.Context())));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<T> getRenderer(T entity) {
        return (class_897<T>) renderers.get(entity.getType());
    }

    /** "texture scaleX scaleY scaleZ overlay" of the entity as its renderer would draw it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String render(class_1297 entity, float tickDelta) {
        class_897 renderer = getRenderer(entity);
        class_4587 matrices = new class_4587();
        // Only mob renderers give a scale and an overlay here, and nothing is drawn, unlike in
        // Minecraft.
        if (renderer instanceof class_927) {
            ((class_927) renderer).method_4042((class_1308) entity, matrices, tickDelta);
            return renderer.method_3931(entity) + " " + matrices + " " + ((class_927) renderer).method_23185((class_1308) entity, tickDelta);
        }
        return renderer.method_3931(entity) + " " + matrices;
    }
}
