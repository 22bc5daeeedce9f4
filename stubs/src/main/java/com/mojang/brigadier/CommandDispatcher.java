// Stand-in for Brigadier's CommandDispatcher: registered root words, and running a typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        this.roots.put(command.getLiteral(), command);
    }

    /**
     * Walks the typed words down the literals and runs the last one's command. An unknown or
     * incomplete command throws IllegalArgumentException, whose message the client shows.
     */
    public int execute(String input) {
        Map<String, LiteralArgumentBuilder<S>> words = this.roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = words.get(word);
            if (node == null) {
                throw new IllegalArgumentException("Unknown command: " + input);
            }
            words = node.getChildren();
        }
        if (node.getCommand() == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>());
    }
}
