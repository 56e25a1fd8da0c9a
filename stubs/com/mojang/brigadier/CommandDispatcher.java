// Stand-in for Brigadier's dispatcher: the registered command tree, and a typed line run through it.
package com.mojang.brigadier;

import java.util.HashMap;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public ArgumentBuilder<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        return root.run(input.trim().split(" +"), 0, source, new HashMap<>());
    }
}
