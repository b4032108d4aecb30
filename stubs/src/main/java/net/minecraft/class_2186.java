// Stand-in for Minecraft's EntityArgumentType (players): @a, @p, @r, @s or a player's name.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Bracket arguments such as @a[distance=..5] are not read here, unlike Minecraft, which
        // parses them.
        String selector = reader.readUnquotedString();
        if (selector.startsWith("@") && !List.of("@a", "@p", "@r", "@s").contains(selector)) {
            throw new CommandSyntaxException("Unknown selector type '" + selector + "'");
        }
        return selector;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        // Players come only from the source's world here; in Minecraft, @a and player names reach
        // every world.
        List<class_3222> players = source.method_9225().method_18766(player -> true);
        List<class_3222> found = new ArrayList<>();
        if (selector.equals("@a")) {
            found.addAll(players);
        } else if (selector.equals("@s")) {
            if (source.getEntity() instanceof class_3222) {
                found.add((class_3222) source.getEntity());
            }
        } else if (selector.equals("@p")) {
            players.stream().min(Comparator.comparingDouble(p -> p.method_19538().distanceTo(source.method_9222()))).ifPresent(found::add);
        } else if (selector.equals("@r")) {
            Collections.shuffle(players);
            players.stream().findFirst().ifPresent(found::add);
        } else {
            players.stream().filter(p -> p.method_5820().equals(selector)).forEach(found::add);
        }
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return found;
    }
}
