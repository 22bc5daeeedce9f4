package com.selrilio.textureswapper.client.ui;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_437;

/**
 * Opening screens from command execution can be smoother by deferring them until the next client tick.
 */
public final class UiQueue {
    /**
     * Holds at most one pending screen. A newer request replaces an older one that hasn't been
     * shown yet.
     */
    private static final AtomicReference<class_437> PENDING = new AtomicReference<>();

    private UiQueue() {
    }

    /**
     * Every call adds another tick listener, so call this only once.
     */
    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_437 pending = PENDING.get();
            if (pending == null) {
                return;
            }
            // Wait until the chat screen has closed.
            if (client.field_1755 instanceof class_408) {
                return;
            }
            // Clears the slot only if it still holds the screen read above, so a request set in
            // between is not lost.
            if (PENDING.compareAndSet(pending, null)) {
                client.method_1507(pending);
            }
        });
    }

    /**
     * A null client or screen throws NullPointerException immediately.
     */
    public static void openNextTick(class_310 client, class_437 screen) {
        Objects.requireNonNull(client, "client");
        Objects.requireNonNull(screen, "screen");
        PENDING.set(screen);
    }
}
