package com.cylania.boule;

public interface Bouleable extends Eventable<ChangeEvent>, TearDownable {

    ChangeEvent willTrigger(Key key, Object before, Object after);

    /**
     * Builds a ChangeEvent for the key with its old and new values and notifies the
     * after-observers.
     */
    void trigger(Key key, Object before, Object after);

    /**
     * Register an object that should be notified of this bouleable's tear down.
     * @param tearDownable The tearDown that should be invoked when this bouleable's is torn down.
     */
    void registerForTearDown(TearDownable tearDownable);

    /**
     * Defer events until the given block is released.
     */
    DeferredBlock beginPropertyChanges();

    /**
     * Stop defering the events from {@link #beginPropertyChanges()}
     */
    void endPropertyChanges();

}
