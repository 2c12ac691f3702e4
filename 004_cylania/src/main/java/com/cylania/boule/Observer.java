/*
 * Callback that a registry calls with each event of its key.
 */
package com.cylania.boule;

public interface Observer<E extends Event> {
    void observe(E event);
}
