// Stand-in for Minecraft's Box: an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    /** The block's own cube. */
    public class_238(class_2338 pos) {
        this(pos.x, pos.y, pos.z, pos.x + 1, pos.y + 1, pos.z + 1);
    }

    public static class_238 around(class_243 center, double radius) {
        return new class_238(center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
            center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    /**
     * A point on the max faces counts as inside here; Minecraft's Box.contains excludes the max
     * sides.
     */
    public boolean contains(class_243 point) {
        return point.field_1352 >= minX && point.field_1352 <= maxX && point.field_1351 >= minY && point.field_1351 <= maxY
            && point.field_1350 >= minZ && point.field_1350 <= maxZ;
    }
}
