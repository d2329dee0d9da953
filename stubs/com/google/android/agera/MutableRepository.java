package com.google.android.agera;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Agera library (not served here): a value that tells its updatables when it is
 * set.
 */
public final class MutableRepository<T> {
    private final List<Updatable> updatables = new ArrayList<>();
    private T value;

    MutableRepository(T initialValue) {
        this.value = initialValue;
    }

    public T get() {
        return value;
    }

    public void accept(T value) {
        this.value = value;
        for (Updatable updatable : new ArrayList<>(updatables)) {
            // Synchronous here, unlike Agera, which posts updates.
            updatable.update();
        }
    }

    public void addUpdatable(Updatable updatable) {
        updatables.add(updatable);
    }

    public void removeUpdatable(Updatable updatable) {
        updatables.remove(updatable);
    }
}
