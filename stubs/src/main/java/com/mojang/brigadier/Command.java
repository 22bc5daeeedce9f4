// Stand-in for Brigadier's Command: what a command word runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    /**
     * The result a command returns for one success.
     */
    int SINGLE_SUCCESS = 1;

    /**
     * Returns the command's result.
     */
    int run(CommandContext<S> context);
}
