package com.google.android.agera;

/**
 * Stand-in for the Agera library (not served here): what is told of a repository's change.
 */
public interface Updatable {
    void update();
}
