package com.google.android.agera;

/**
 * Stand-in for the Agera library (not served here): makes repositories.
 */
public final class Repositories {
    public static <T> MutableRepository<T> mutableRepository(T initialValue) {
        return new MutableRepository<>(initialValue);
    }
}
