// Stand-in for Fabric API's Event: listeners kept in the order they register, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /**
     * invokerFactory gets the live listener list, so the invoker also calls listeners registered
     * later.
     */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(this.listeners);
    }

    public void register(T listener) {
        this.listeners.add(listener);
    }

    /**
     * Calls every registered listener in turn.
     */
    public T invoker() {
        return this.invoker;
    }
}
