// Stand-in for Minecraft's Vec3ArgumentType: three coordinates, each absolute or "~" relative to the source.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2277 implements ArgumentType<String[]> {
    public static class_2277 method_9737() {
        return new class_2277();
    }

    @Override
    public String[] parse(StringReader reader) throws CommandSyntaxException {
        String[] coordinates = new String[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead()) {
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
                }
                reader.skip();
            }
            coordinates[i] = reader.readUnquotedString();
            try {
                resolve(coordinates[i], 0);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected a coordinate, found '" + coordinates[i] + "'");
            }
        }
        return coordinates;
    }

    /**
     * Whole numbers are kept as they are here, but Minecraft's Vec3ArgumentType adds 0.5 to whole
     * x and z values, and Minecraft's ^ local coordinates fail here.
     */
    private static double resolve(String coordinate, double base) {
        if (coordinate.startsWith("~")) {
            return base + (coordinate.length() > 1 ? Double.parseDouble(coordinate.substring(1)) : 0);
        }
        return Double.parseDouble(coordinate);
    }

    public static class_243 method_9736(CommandContext<class_2168> context, String name) {
        String[] c = context.getArgument(name, String[].class);
        class_243 base = context.getSource().method_9222();
        return new class_243(resolve(c[0], base.field_1352), resolve(c[1], base.field_1351), resolve(c[2], base.field_1350));
    }
}
