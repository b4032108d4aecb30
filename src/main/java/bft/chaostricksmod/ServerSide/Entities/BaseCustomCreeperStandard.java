package bft.chaostricksmod.ServerSide.Entities;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

/**
 * The plain custom creeper: the fuse and explosion of BaseCreeperCustomExplode, nothing added.
 */
public class BaseCustomCreeperStandard extends BaseCreeperCustomExplode {
    /**
     * Type and world go to BaseCreeperCustomExplode unchanged; no behaviour is added.
     */
    public BaseCustomCreeperStandard(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
    }
}
