// Stand-in for Minecraft's AreaEffectCloudEntity: a cloud that carries effects, grows or shrinks, and fades.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1295 extends class_1297 {
    public final List<class_1293> effects = new ArrayList<>();
    private float radius = 3.0F, radiusOnUse, radiusGrowth;
    private int duration = 600, waitTime = 20;

    public class_1295(class_1937 world, double x, double y, double z) {
        super(class_1299.AREA_EFFECT_CLOUD, world);
        setPos(x, y, z);
    }

    public void method_5603(float radius) {
        this.radius = radius;
    }

    public float method_5599() {
        return radius;
    }

    public void method_5609(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    public void method_5595(int waitTime) {
        this.waitTime = waitTime;
    }

    public void method_5604(int duration) {
        this.duration = duration;
    }

    public int method_5605() {
        return duration;
    }

    public void method_5596(float radiusGrowth) {
        this.radiusGrowth = radiusGrowth;
    }

    public void method_5610(class_1293 effect) {
        effects.add(effect);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Grows even during the wait time and applies no effects; Minecraft waits before growing
        // and applies effects to nearby entities.
        radius += radiusGrowth;
        if (field_6012 >= waitTime + duration || radius < 0.5F) {
            method_5650();
        }
    }
}
