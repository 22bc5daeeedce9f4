// Stand-in for Fabric API's ClientPlayConnectionEvents: JOIN fires when the player has joined a world.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, client) ->
            listeners.forEach(listener -> listener.onPlayReady(handler, sender, client)));

    private ClientPlayConnectionEvents() {
    }

    @FunctionalInterface
    public interface Join {
        /**
         * handler and sender stand for the network handler and packet sender, which the stand-in
         * client has none of.
         */
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}
