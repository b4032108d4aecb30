package bft.chaostricksmod.ServerSide.Utility;

import net.minecraft.class_1297;
import net.minecraft.class_1569;

/**
 * Stateless; isEnemy returns false for null, since instanceof does.
 */
public class EnemyUtility {
    /**
     * Hostile mobs are Minecraft's monsters, the mod's creepers among them; players, animals and
     * other entities are not.
     */
    public static boolean isEnemy(class_1297 entity) {
        return entity instanceof class_1569;
    }
}
