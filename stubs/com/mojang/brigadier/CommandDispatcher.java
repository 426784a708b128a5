// Stand-in for Brigadier's CommandDispatcher: parses a typed command along the registered nodes and runs it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    // The input comes without its slash; words are split by one space each
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> children = roots;
        ArgumentBuilder<S> node = null;
        String rest = input;
        while (!rest.isEmpty()) {
            int space = rest.indexOf(' ');
            String word = space < 0 ? rest : rest.substring(0, space);
            // A literal that names the word wins over an argument beside it
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : children) {
                // Only the first argument child is tried, where Brigadier tries every argument
                // beside the word and keeps the best parse.
                if (child.type == null ? child.name.equals(word) : next == null) next = child;
            }
            if (next == null) throw new CommandSyntaxException("Unknown command: " + input);
            String taken = next.type != null && next.type.greedy() ? rest : word;
            if (next.type != null) arguments.put(next.name, next.type.parse(taken));
            rest = taken.length() < rest.length() ? rest.substring(taken.length() + 1) : "";
            node = next;
            children = next.children;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
