// Stand-in for Brigadier's Command: what a command word runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    /**
     * Returns the command's result; 1 reports a single success.
     */
    int run(CommandContext<S> context);
}
