// Stand-in for Fabric API's ClientCommandRegistrationCallback: fired with a new dispatcher on each join.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess) ->
            listeners.forEach(listener -> listener.register(dispatcher, registryAccess)));

    /**
     * registryAccess stands for the game's registry access, which the stand-in client has none of.
     */
    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
