// Stand-in for Brigadier's CommandDispatcher: the command tree, parsing a line and running it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Unlike Brigadier, which merges a literal of an existing name into that node and returns it,
     * this stub keeps each registration as a separate root.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(roots, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    /**
     * Tries each node the source may use; the first whose branch parses to the end of the line and
     * ends on a command wins. Failing that, the error of a node that matched or of a malformed
     * argument is thrown before that of a word that matched no node.
     */
    private Command<S> parse(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.requirement.test(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> parsed = new HashMap<>(arguments);
            boolean matched = false;
            try {
                Object value = node.parse(reader);
                matched = true;
                if (node.argumentName() != null) {
                    parsed.put(node.argumentName(), value);
                }
                Command<S> command;
                if (!reader.canRead()) {
                    if (node.command == null) {
                        throw new CommandSyntaxException("Unknown or incomplete command");
                    }
                    command = node.command;
                } else {
                    if (reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                    }
                    reader.skip();
                    command = parse(node.children, reader, source, parsed);
                }
                arguments.putAll(parsed);
                return command;
            } catch (CommandSyntaxException e) {
                if (error == null || matched || node.argumentName() != null) {
                    error = e;
                }
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
    }
}
