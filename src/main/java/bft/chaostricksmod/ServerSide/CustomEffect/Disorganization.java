/*
 * Scrambles a player's inventory when the effect is applied. One random stack from field_7547 is
 * swapped with the stack in equipment slot class_1304.field_6171 at once. A series of further
 * swaps is then queued on ScheduleManager, five per tick, with the total set by the amplifier.
 * Each queued swap exchanges a slot from the first half of the list with a randomly chosen slot
 * from the second half.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import bft.chaostricksmod.ServerSide.Managers.ScheduleManager;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.Random;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class Disorganization extends BaseEffect {

    public static Disorganization instance = new Disorganization(class_4081.field_18272, 0x5555FF);

    public Disorganization(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5555(entity, attributes, amplifier);

        if (entity instanceof class_1657) {
            shuffleInventory((class_1657) entity, amplifier);
        }
    }

    private void shuffleInventory(class_1657 player, int amplifier) {
        final Random rand = SharedUtility.random;

        shuffleHandItem(rand, player);

        class_1661 playerInv = player.field_7514;
        class_2371<class_1799> items = playerInv.field_7547;

        final int shufflePerTick = 5;
        // Amplifier 0 or below schedules nothing; amplifier 2 gives 10 swaps, queued as 5 at tick
        // offset 0 and 5 at offset 1.
        int shuffleMaxCount = amplifier * shufflePerTick; // Effect power
        int currentSwapCount = 0;
        int ticks = 0;
        while (currentSwapCount < shuffleMaxCount) {

            // The list needs at least two entries; otherwise halfSize is 0 and the modulo below
            // throws.
            int halfSize = items.size() / 2;
            // In same tick make several swap instead on one
            for (int innerStep = 0; innerStep < shufflePerTick; innerStep++) {
                // Captured before the increment so each queued task gets its own first-half index,
                // cycling through 0 to halfSize - 1; with a list of 36, halfSize is 18 and swap
                // number 20 uses index 2.
                int storedI = currentSwapCount % halfSize;
                currentSwapCount++;

                ScheduleManager.getInstance().addTask(() -> {
                    // The second-half partner is drawn when the task runs, not when it is queued.
                    int j = rand.nextInt(halfSize);

                    int len = items.size();
                    // Bounds are checked again when the task runs; an out-of-range index makes
                    // that swap a no-op.
                    if (storedI < len && halfSize + j < len) {
                        class_1799 itemStack = items.get(storedI);
                        items.set(storedI, items.get(halfSize + j));
                        items.set(halfSize + j, itemStack);
                    }
                }, ticks);
            }
            ticks++;
        }
    }

    private void shuffleHandItem(Random rand, class_1657 player) {
        class_1661 playerInv = player.field_7514;
        class_2371<class_1799> items = playerInv.field_7547;

        // Done directly rather than scheduled, so this swap happens immediately on application,
        // ahead of every queued swap.
        int slot = rand.nextInt(items.size());
        class_1799 swapStack = items.get(slot);
        class_1799 offhandStack = player.method_6118(class_1304.field_6171);

        items.set(slot, offhandStack);
        player.method_5673(class_1304.field_6171, swapStack);
    }

    public boolean method_5561() {
        return true;
    }
}
