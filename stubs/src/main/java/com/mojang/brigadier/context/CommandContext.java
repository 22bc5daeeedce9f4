// Stand-in for Brigadier's CommandContext: the commands here take no arguments, so it holds none.
package com.mojang.brigadier.context;

public final class CommandContext<S> {
}
