/*
 * Lets try-with-resources end a deferred block: close calls endPropertyChanges on the target,
 * while NO_OP, which is handed out for nested blocks, does nothing.
 */
package com.cylania.boule;

public class DeferredBlock implements AutoCloseable {

    public static final DeferredBlock NO_OP = new DeferredBlock(null) {
        @Override
        public void close() throws RuntimeException {
        }
    };

    private final BouleObject target;

    public DeferredBlock(BouleObject target) {
        this.target = target;
    }

    @Override
    public void close() throws RuntimeException {
        target.endPropertyChanges();
    }
}
