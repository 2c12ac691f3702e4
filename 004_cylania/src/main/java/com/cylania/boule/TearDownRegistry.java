/*
 * Tears down the registered targets once, in the order they were registered.
 */
package com.cylania.boule;

import java.util.LinkedList;
import java.util.List;

public class TearDownRegistry implements TearDownable {

    private List<TearDownable> registry = new LinkedList<>();


    public TearDownRegistry() {
    }

    public void register(TearDownable target) {
        registry.add(target);
    }

    @Override
    public void tearDown() {
        if (null == registry)
            throw new IllegalStateException("TearDown already invoked, should not be called again");
        for (TearDownable target : registry)
            target.tearDown();
        // Null marks the registry as spent: a second tearDown throws IllegalStateException, and a
        // later register throws NullPointerException.
        registry = null;
    }
}
