/*
 * Dagger factory held as a single enum constant that returns a new DemoController on each get.
 */
package com.cylania.desktop.demo;

import dagger.internal.Factory;

public enum DemoController_Factory implements Factory<DemoController> {
    INSTANCE;

    @Override public DemoController get() {
        return new DemoController();
    }

    public static Factory<DemoController> create() {
        return INSTANCE;
    }
}
