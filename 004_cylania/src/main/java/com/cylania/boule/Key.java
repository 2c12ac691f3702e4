/*
 * Names an event kind; registries hash Key objects to find observers.
 */
package com.cylania.boule;

public interface Key {
    String name();
}
