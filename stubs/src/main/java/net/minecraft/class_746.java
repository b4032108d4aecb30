// Stand-in for Minecraft's ClientPlayerEntity: the local player, its chat and its permission level as the server told it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_638 field_17892;
    private final class_310 client;
    private int clientPermissionLevel;

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.client = client;
        this.field_17892 = world;
    }

    public void method_3147(int level) {
        clientPermissionLevel = level;
    }

    @Override
    protected int permissionLevel() {
        return clientPermissionLevel;
    }

    public void method_3142(String message) {
        client.method_1562().method_2883(new class_2797(message));
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        client.addChat("[CHAT] " + message.getString());
    }
}
