// Stand-in for Minecraft's MobEntityRenderer: a mob's model, its scale and its white overlay.
package net.minecraft;

public abstract class class_927<T extends class_1308, M> extends class_897<T> {
    protected final M model;
    protected final float shadowRadius;

    protected class_927(class_898 dispatcher, M model, float shadowRadius) {
        super(dispatcher);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {
    }

    protected float method_23185(T entity, float tickDelta) {
        return 0.0F;
    }
}
