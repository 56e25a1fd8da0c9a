// Stand-in for Brigadier's builders and nodes: a literal, or an argument of a type, with its requirement, children and command.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public String getName() { return name; }

    public List<ArgumentBuilder<S>> getChildren() { return children; }

    public int run(String[] words, int next, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (next == words.length) {
            if (command == null) {
                throw new CommandSyntaxException("Incomplete command after '" + name + "'");
            }
            return command.applyAsInt(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S> child : children) {
            // Takes the first child in list order that passes its requirement and matches the
            // word; a failed argument parse throws at once. Brigadier, by contrast, tries every
            // matching child and prefers literals to arguments.
            if (child.requirement.test(source) && (child.type != null || child.name.equals(words[next]))) {
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(words[next]));
                }
                return child.run(words, next + 1, source, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown command at '" + words[next] + "'");
    }
}
