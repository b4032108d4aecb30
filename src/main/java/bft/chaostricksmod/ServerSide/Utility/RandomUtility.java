/*
 * Random helpers: an inclusive integer draw, and a point between two ellipsoid shells.
 * getRandomPointAtEllipsoid draws theta in [0, π) and phi in [0, 2π), then evaluates
 * getPointAtEllipsoid twice with those same angles, once with the inner radii and once with the
 * outer, and interpolates between the two results.
 */
package bft.chaostricksmod.ServerSide.Utility;

import java.util.Random;

import net.minecraft.class_1160;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class RandomUtility {
    public static int getFromRangeInclusive(Random rand, int left, int right) {
        // Example: left 2 and right 5 call nextInt(4), giving 2 to 5. When right is below left,
        // the result is left and no random number is consumed.
        return (right >= left) ? left + rand.nextInt((right - left) + 1) : left;
    }



    /**
     * Here b scales the third component and c the second, so callers pass radii in x, z, y order
     * to get components laid out as x, y, z.
     */
    private static class_1160 getPointAtEllipsoid(float a, float b, float c, float thetaRad, float phiRad) {
        return new class_1160(
                a * class_3532.method_15374(thetaRad) * class_3532.method_15362(phiRad),
                c * class_3532.method_15362(thetaRad),
                b * class_3532.method_15374(thetaRad) * class_3532.method_15374(phiRad)
        );
    }

    public static class_243 getRandomPointAtEllipsoid(Random rand, float minRadiusX, float maxRadiusX, float minRadiusY, float maxRadiusY, float minRadiusZ, float maxRadiusZ) {
        float theta = rand.nextFloat() * (float)Math.PI;
        float phi = rand.nextFloat() * (float)Math.PI * 2.0f;
        class_1160 innerBorder = getPointAtEllipsoid(minRadiusX, minRadiusZ, minRadiusY, theta, phi);
        class_1160 outBorder = getPointAtEllipsoid(maxRadiusX, maxRadiusZ, maxRadiusY, theta, phi);
        float dx = outBorder.method_4943() - innerBorder.method_4943();
        float dy = outBorder.method_4945() - innerBorder.method_4945();
        float dz = outBorder.method_4947() - innerBorder.method_4947();
        // The offset is a uniform fraction of the gap between the inner and outer shells, laid
        // along the gap itself.
        float range = rand.nextFloat();
        return new class_243(
            innerBorder.method_4943() + range * dx,
            innerBorder.method_4945() + range * dy,
            innerBorder.method_4947() + range * dz);
    }
}
