// Ends JavaFX once a test JVM's tests are done, before the JVM exits: on Arm, JavaFX's WebKit
// aborts the JVM (exit code 134) when the JavaFX thread ends while the JVM is already exiting, as
// it does when JavaFX's own shutdown hook stops it. Registered for every test class through
// META-INF/services, with extension autodetection on (pom.xml).
package com.cylania.desktop;

import javafx.application.Platform;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

public class JavaFxExit implements BeforeAllCallback {

    private static final String FX_THREAD = "JavaFX Application Thread";

    @Override
    public void beforeAll(ExtensionContext context) {
        context.getRoot().getStore(ExtensionContext.Namespace.GLOBAL)
                .getOrComputeIfAbsent(JavaFxExit.class, key -> (ExtensionContext.Store.CloseableResource) JavaFxExit::exit);
    }

    private static void exit() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (FX_THREAD.equals(thread.getName())) {
                Platform.exit();
                thread.join(10_000);
            }
        }
    }
}
