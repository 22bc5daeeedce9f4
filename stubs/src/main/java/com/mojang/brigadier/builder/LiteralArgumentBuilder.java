// Stand-in for Brigadier's LiteralArgumentBuilder: a command word, what it runs and the words under it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    /**
     * Hangs child under this word. One child may hang under several words.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        this.children.put(child.literal, child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public String getLiteral() {
        return this.literal;
    }

    /**
     * Null when the word only leads to others.
     */
    public Command<S> getCommand() {
        return this.command;
    }

    public Map<String, LiteralArgumentBuilder<S>> getChildren() {
        return this.children;
    }
}
