// Stand-in for the vanilla commands the mod sends: gamerule, tellraw, title and effect give, each for op level 2.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2378;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Registers gamerule, tellraw, title and effect give on the dispatcher, each gated to permission
 * level 2, with handlers that read their arguments and return 1 or the number of targets.
 */
public final class VanillaCommands {
    private static final ArgumentType<String> WORD = StringReader::readUnquotedString;
    private static final ArgumentType<String> TEXT = StringReader::readRemaining;

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("gamerule").requires(s -> s.method_9259(2))
            .then(class_2170.method_9244("rule", WORD).then(class_2170.method_9244("value", WORD).executes(VanillaCommands::gamerule))));
        dispatcher.register(class_2170.method_9247("tellraw").requires(s -> s.method_9259(2))
            .then(targets().then(class_2170.method_9244("message", TEXT).executes(c -> show(c, "CHAT")))));
        dispatcher.register(class_2170.method_9247("title").requires(s -> s.method_9259(2)).then(targets()
            .then(class_2170.method_9247("times").then(class_2170.method_9244("fadeIn", IntegerArgumentType.integer(0))
                .then(class_2170.method_9244("stay", IntegerArgumentType.integer(0)).then(class_2170.method_9244("fadeOut", IntegerArgumentType.integer(0))
                    .executes(c -> class_2186.method_9312(c, "targets").size())))))
            .then(class_2170.method_9247("title").then(class_2170.method_9244("message", TEXT).executes(c -> show(c, "TITLE"))))
            .then(class_2170.method_9247("subtitle").then(class_2170.method_9244("message", TEXT).executes(c -> show(c, "SUBTITLE"))))));
        dispatcher.register(class_2170.method_9247("effect").requires(s -> s.method_9259(2)).then(class_2170.method_9247("give").then(targets()
            .then(class_2170.method_9244("effect", WORD).executes(c -> give(c, 30, 0))
                .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                    .executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                    .then(class_2170.method_9244("amplifier", IntegerArgumentType.integer(0))
                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier")))
                        .then(class_2170.method_9244("hideParticles", WORD)
                            .executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier"))))))))));
    }

    private static RequiredArgumentBuilder<class_2168, String> targets() {
        return class_2170.method_9244("targets", class_2186.method_9308());
    }

    private static int gamerule(CommandContext<class_2168> context) throws CommandSyntaxException {
        String rule = context.getArgument("rule", String.class);
        String value = context.getArgument("value", String.class);
        class_1928 rules = context.getSource().method_9225().method_8450();
        if (!rules.has(rule)) {
            throw new CommandSyntaxException("Unknown game rule '" + rule + "'");
        }
        // Only true or false is accepted and a value is required, whereas the game also sets
        // integer rules and reports a rule given alone.
        if (!value.equals("true") && !value.equals("false")) {
            throw new CommandSyntaxException("Invalid boolean, expected 'true' or 'false' but found '" + value + "'");
        }
        rules.set(rule, Boolean.parseBoolean(value));
        context.getSource().sendFeedback("Gamerule " + rule + " is now set to: " + value);
        return 1;
    }

    /** The JSON text's plain words, as a line of the targets' chat or title. */
    private static int show(CommandContext<class_2168> context, String kind) throws CommandSyntaxException {
        // Formatting is dropped: only text fields, extra parts and primitive values are joined,
        // unlike the game, which sends the full styled component.
        String text;
        try {
            text = plain(JsonParser.parseString(context.getArgument("message", String.class)));
        } catch (RuntimeException e) {
            throw new CommandSyntaxException("Invalid chat component: " + e.getMessage());
        }
        Collection<class_3222> targets = class_2186.method_9312(context, "targets");
        for (class_3222 player : targets) {
            if (kind.equals("CHAT")) {
                player.method_7353(new class_2585(text), false);
            } else {
                player.sendToClient("[" + kind + "] " + text);
            }
        }
        return targets.size();
    }

    private static String plain(JsonElement json) {
        StringBuilder text = new StringBuilder();
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(part -> text.append(plain(part)));
        } else if (json.isJsonObject()) {
            if (json.getAsJsonObject().has("text")) {
                text.append(json.getAsJsonObject().get("text").getAsString());
            }
            if (json.getAsJsonObject().has("extra")) {
                text.append(plain(json.getAsJsonObject().get("extra")));
            }
        } else {
            text.append(json.getAsString());
        }
        return text.toString();
    }

    private static int give(CommandContext<class_2168> context, int seconds, int amplifier) throws CommandSyntaxException {
        String id = context.getArgument("effect", String.class);
        class_1291 effect = class_2378.field_11159.get(new class_2960(id));
        if (effect == null) {
            throw new CommandSyntaxException("Unknown effect: " + id);
        }
        Collection<class_3222> targets = class_2186.method_9312(context, "targets");
        for (class_3222 player : targets) {
            player.method_6092(new class_1293(effect, seconds * 20, amplifier));
            context.getSource().sendFeedback("Applied effect " + id + " to " + player.method_5820());
        }
        return targets.size();
    }
}
