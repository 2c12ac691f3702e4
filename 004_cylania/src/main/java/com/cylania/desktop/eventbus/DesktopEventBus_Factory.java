/*
 * Single-constant factory whose get builds a new DesktopEventBus on every call; create returns
 * that constant.
 */
package com.cylania.desktop.eventbus;

import dagger.internal.Factory;

public enum DesktopEventBus_Factory implements Factory<DesktopEventBus> {
    INSTANCE;

    @Override
    public DesktopEventBus get() {
        return new DesktopEventBus();
    }

    public static Factory<DesktopEventBus> create() {
        return INSTANCE;
    }
}
