// Stand-in for Minecraft's EntitySummonArgumentType: the id of a registered entity type.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2188 implements ArgumentType<class_2960> {
    public static class_2188 method_9324() {
        return new class_2188();
    }

    @Override
    public class_2960 parse(StringReader reader) {
        return new class_2960(reader.readUnquotedString());
    }

    public static class_2960 method_9322(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2960 id = context.getArgument(name, class_2960.class);
        // Any registered entity type passes here; Minecraft also rejects types that cannot be
        // summoned.
        if (class_2378.field_11145.get(id) == null) {
            throw new CommandSyntaxException("Unknown entity: " + id);
        }
        return id;
    }
}
