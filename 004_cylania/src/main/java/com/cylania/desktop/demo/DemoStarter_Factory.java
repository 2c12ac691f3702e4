package com.cylania.desktop.demo;

import dagger.internal.Factory;

/**
 * Single-instance factory that builds a new starter on every get call.
 */
public enum DemoStarter_Factory implements Factory<DemoStarter> {
    INSTANCE;

    @Override public DemoStarter get() {
        return new DemoStarter();
    }

    public static Factory<DemoStarter> create() {
        return INSTANCE;
    }
}
