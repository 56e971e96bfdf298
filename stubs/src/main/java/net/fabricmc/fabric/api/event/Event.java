// Stand-in for Fabric API's event: keeps its listeners in the order they registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** For the host, which calls them. */
    public List<T> listeners() {
        return listeners;
    }
}
