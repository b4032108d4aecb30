// Stand-in for Minecraft's World: blocks over flat stone ground (y 0 to 63), block entities, entities, game rules, explosions and drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class class_1937 implements class_1922 {
    public final boolean field_9236; // is client
    private final Map<class_2338, class_2680> blocks;
    private final Map<class_2338, class_2586> blockEntities = new ConcurrentHashMap<>();
    protected final List<class_1297> entities = new CopyOnWriteArrayList<>();
    private final class_1928 gameRules;
    public final List<class_1927> explosions = new CopyOnWriteArrayList<>();
    public final List<String> drops = new CopyOnWriteArrayList<>();

    protected class_1937(boolean isClient, Map<class_2338, class_2680> blocks, class_1928 gameRules) {
        this.field_9236 = isClient;
        this.blocks = blocks;
        this.gameRules = gameRules;
    }

    public static Map<class_2338, class_2680> newBlockMap() {
        return new ConcurrentHashMap<>();
    }

    Map<class_2338, class_2680> blockMap() {
        return blocks;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.method_10264() >= 0 && pos.method_10264() < 64 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    /** Sets the block; false when it was that already. A changed block loses its block entity. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored here: no neighbour updates or client notices follow, unlike
        // Minecraft's World.
        if (method_8320(pos) == state) {
            return false;
        }
        blocks.put(pos, state);
        blockEntities.remove(pos);
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        // The drop flag is ignored, so nothing drops, where Minecraft's World drops the block's
        // loot when it is true.
        return !method_8320(pos).method_26215() && method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(class_2338 pos, class_2586 blockEntity) {
        blockEntities.put(pos, blockEntity);
    }

    /** Torches and fire that lost the block under them go. */
    public void method_8408(class_2338 pos, class_2248 block) {
        // Only torches and fire react, going when the block below is not solid; Minecraft's World
        // instead runs each neighbour's own update.
        for (class_2338 next : new class_2338[] {pos.method_10084(), pos.method_10074(), pos.method_10069(1, 0, 0), pos.method_10069(-1, 0, 0), pos.method_10069(0, 0, 1), pos.method_10069(0, 0, -1)}) {
            class_2248 neighbour = method_8320(next).method_26204();
            if ((neighbour == class_2246.field_10336 || neighbour == class_2246.field_10036) && !method_8320(next.method_10074()).method_26204().isSolid()) {
                method_22352(next, true);
            }
        }
    }

    /** Whether no solid block stands in the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        // Only solid whole blocks count, where Minecraft's World tests block collision shapes and
        // colliding entities.
        for (int x = class_3532.method_15357(box.minX); x < class_3532.method_15384(box.maxX); x++) {
            for (int y = class_3532.method_15357(box.minY); y < class_3532.method_15384(box.maxY); y++) {
                for (int z = class_3532.method_15357(box.minZ); z < class_3532.method_15384(box.maxZ); z++) {
                    if (method_8320(new class_2338(x, y, z)).method_26204().isSolid()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<? extends T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            // Tests the entity's position against the box, where Minecraft tests its bounding box
            // for overlap.
            if (type.isInstance(entity) && box.contains(entity.method_19538()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        System.out.println("[SPAWN] " + entity + " at " + entity.method_19538());
        return true;
    }

    public void addPlayer(class_1657 player) {
        entities.add(player);
    }

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1927.class_4179 type) {
        class_1927 explosion = new class_1927(entity, x, y, z, power, type);
        explosion.apply(this);
        explosions.add(explosion);
        System.out.println("[EXPLOSION] at " + explosion.pos + " power " + power + " " + type + ", " + explosion.blocksBroken + " blocks broken");
        return explosion;
    }

    public void method_8465(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public void drop(class_1297 entity, class_1792 item) {
        drops.add(item.toString());
        System.out.println("[DROP] " + item + " from " + entity + " at " + entity.method_19538());
    }
}
