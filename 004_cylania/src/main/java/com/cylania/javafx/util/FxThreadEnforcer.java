/*
 * Makes an Otto event bus fail fast when it is used from any thread but the JavaFX application
 * thread. It keeps no state, so the single shared instance serves every bus.
 */
package com.cylania.javafx.util;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javafx.application.Platform;

public class FxThreadEnforcer implements ThreadEnforcer {
    public static final ThreadEnforcer INSTANCE = new FxThreadEnforcer();

    @Override
    public void enforce(Bus bus) {
        if (!Platform.isFxApplicationThread()) {
            throw new IllegalStateException("Event bus " + bus + " cannot be accessed non-fx-app-thread: " + Thread.currentThread());
        }
    }
}
