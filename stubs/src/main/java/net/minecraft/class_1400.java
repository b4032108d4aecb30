// Stand-in for Minecraft's FollowTargetGoal: targets the nearest living entity of a class within the mob's follow range.
package net.minecraft;

/**
 * Searches for the nearest matching entity every tick, where Minecraft's FollowTargetGoal tries on
 * only a random one tick in ten by default.
 */
public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final boolean checkVisibility;
    private T candidate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
    }

    private double range() {
        return mob.getAttributes().getValue(class_5134.field_23717);
    }

    @Override
    public boolean method_6264() {
        candidate = null;
        for (T entity : mob.method_5770().method_8390(targetClass, class_238.around(mob.method_19538(), range()), class_1309::method_5805)) {
            if ((!checkVisibility || mob.method_6057(entity)) && (candidate == null || mob.method_5858(entity) < mob.method_5858(candidate))) {
                candidate = entity;
            }
        }
        return candidate != null;
    }

    @Override
    public void method_6269() {
        mob.setTarget(candidate);
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && mob.method_5858(target) <= range() * range();
    }

    @Override
    public void method_6270() {
        mob.setTarget(null);
    }
}
