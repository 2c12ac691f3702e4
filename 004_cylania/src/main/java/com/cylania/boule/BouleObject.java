/*
 * Default Bouleable: change events go through an Eventer with before- and after-observer
 * registries, and tearDown runs everything registered with registerForTearDown. Between
 * beginPropertyChanges and endPropertyChanges, events of both kinds are collected by a
 * DeferredEventsTriggerHelper instead of being fired, and only the last event per key is kept.
 * Ending the block fires all kept before-events, then all kept after-events.
 */
package com.cylania.boule;

/**
 * A basic implementation backed by an {@link Eventer} and a {@link TearDownRegistry}.
 */
public class BouleObject implements Bouleable {

    public BouleObject() {
    }

    private final TearDownRegistry tearDownRegistry = new TearDownRegistry();
    private final Eventer<ChangeEvent> eventer = new Eventer<>();
    /**
     * Non-null only while a deferred block is open; willTrigger and trigger check it to choose
     * between firing now and queueing.
     */
    private DeferredEventsTriggerHelper<ChangeEvent> deferred;

    @Override
    public Observer<ChangeEvent> addBeforeObserver(Key key, Observer<ChangeEvent> observer) {
        return eventer.addBeforeObserver(key, observer);
    }

    @Override
    public void removeBeforeObserver(Key key, Observer<ChangeEvent> observer) {
        eventer.removeBeforeObserver(key, observer);
    }

    @Override
    public Observer<ChangeEvent> addObserver(Key key, Observer<ChangeEvent> observer) {
        return eventer.addObserver(key, observer);
    }

    @Override
    public void removeObserver(Key key, Observer<ChangeEvent> observer) {
        eventer.removeObserver(key, observer);
    }

    @Override
    public Observer<ChangeEvent> addObserverOnce(Key key, Observer<ChangeEvent> observer) {
        return eventer.addObserverOnce(key, observer);
    }

    @Override
    public void willTrigger(ChangeEvent event) {
        if (null == deferred)
            eventer.willTrigger(event);
        else
            deferred.addBefore(event);
    }

    @Override
    public ChangeEvent willTrigger(Key key, Object before, Object after) {
        ChangeEvent event = new ChangeEvent(this, key, before, after);
        willTrigger(event);
        return event;
    }

    @Override
    public void trigger(ChangeEvent event) {
        // Example: inside a block, trigger(size, 1, 2) followed by trigger(size, 2, 3) leaves only
        // the second event queued, so after-observers see a single change from 2 to 3 and never
        // see the 1.
        if (null == deferred)
            eventer.trigger(event);
        else
            deferred.addAfter(event);
    }

    @Override
    public void trigger(Key key, Object before, Object after) {
        trigger(new ChangeEvent(this, key, before, after));
    }

    @Override
    public Observers<ChangeEvent> getBeforeObservers(Key key) {
        return eventer.getBeforeObservers(key);
    }

    @Override
    public Observers<ChangeEvent> getObservers(Key key) {
        return eventer.getObservers(key);
    }

    @Override
    public void tearDown() {
        tearDownRegistry.tearDown();
    }

    @Override
    public void registerForTearDown(TearDownable tearDownable) {
        tearDownRegistry.register(tearDownable);
    }

    @Override
    public DeferredBlock beginPropertyChanges() {
        // Only enable deferred property changes on one level, not lower
        if (null != deferred)
            return DeferredBlock.NO_OP;
        // The helper fires into this same eventer, so observers added while the block is open
        // still get the released events.
        deferred = new DeferredEventsTriggerHelper<>(eventer);
        return new DeferredBlock(this);
    }

    @Override
    public void endPropertyChanges() {
        if (null == deferred)
            return;
        // Cleared before release, so events that observers trigger while the batch is being
        // released fire at once instead of going into the finished batch.
        DeferredEventsTriggerHelper<ChangeEvent> local = deferred;
        deferred = null;
        local.releaseEvents();
    }
}
