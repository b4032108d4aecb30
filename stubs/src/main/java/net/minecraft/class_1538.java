// Stand-in for Minecraft's LightningEntity: on its first tick it strikes the living entities within 3 blocks, then it is gone.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetic;

    public class_1538(class_1299<class_1538> type, class_1937 world) {
        super(type, world);
    }

    public void method_29498(boolean cosmetic) {
        this.cosmetic = cosmetic;
    }

    @Override
    public void method_5773() {
        // Sets no fire, unlike Minecraft's bolt.
        if (!cosmetic && !world.field_9236) {
            for (class_1309 entity : world.method_8390(class_1309.class, class_238.around(method_19538(), 3), class_1309::method_5805)) {
                entity.method_5800(this);
            }
        }
        method_5650();
    }
}
