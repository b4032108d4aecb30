// Stand-in for Minecraft's BlockStateArgumentType: a block by its id, such as minecraft:stone.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2257 implements ArgumentType<class_2247> {
    public static class_2257 method_9653() {
        return new class_2257();
    }

    @Override
    public class_2247 parse(StringReader reader) throws CommandSyntaxException {
        // Only the bare id is read here; Minecraft also parses [property=value] and NBT data after
        // it.
        String id = reader.readUnquotedString();
        class_2248 block = class_2378.field_11146.get(new class_2960(id));
        if (block == null) {
            throw new CommandSyntaxException("Unknown block type '" + id + "'");
        }
        return new class_2247(block.method_9564());
    }

    public static class_2247 method_9655(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2247.class);
    }
}
