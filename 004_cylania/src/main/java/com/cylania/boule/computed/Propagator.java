/*
 * Relays changes from a replaceable target object to a parent, so that selected target properties
 * appear as properties of the parent. setTarget announces targetProperty on the parent, moves the
 * before and after observers from the old target to the new one for every mapped key, then fires
 * the parent event. When a mapped key changes on the target, the observers re-fire the change on
 * the parent under the mapped key with the same old and new values. The builder collects the key
 * mapping.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.google.j2objc.annotations.Weak;

import java.util.HashMap;
import java.util.Map;

public class Propagator<TargetType extends Bouleable> implements TearDownable {

    @Weak private final Bouleable parent;
    private TargetType target;
    private final Key targetProperty;
    /**
     * Maps a key observed on the target to the key notified on the parent. The two keys are
     * identical for propagate and propagateMany, and may differ for alias.
     */
    private final Map<Key, Key> keyMapping;
    private final Observer<ChangeEvent> beforeObserver;
    private final Observer<ChangeEvent> afterObserver;

    public Propagator(Bouleable parent, Key targetProperty, Map<Key, Key> keyMapping) {
        this.parent = parent;
        this.targetProperty = targetProperty;
        this.keyMapping = keyMapping;

        this.beforeObserver = new Observer<ChangeEvent>() {
            public void observe(ChangeEvent event) {
                Propagator.this.handleBeforeObserver(event);
            }
        };
        this.afterObserver = new Observer<ChangeEvent>() {
            public void observe(ChangeEvent event) {
                Propagator.this.handleAfterObserver(event);
            }
        };

        parent.registerForTearDown(this);
    }

    /**
     * Detaches from the current target only.
     */
    public void tearDown() {
        this.removeObserversFromTarget();
    }

    public TargetType getTarget() {
        return this.target;
    }

    /**
     * The event is created before the swap so it carries the old target, and it is fired only
     * after the new observers are attached. Passing null detaches from the old target and leaves
     * nothing observed.
     */
    public void setTarget(TargetType target) {
        ChangeEvent event = parent.willTrigger(targetProperty, this.target, target);
        this.removeObserversFromTarget();
        this.target = target;
        this.addObserversToTarget();
        parent.trigger(event);
    }


    private void removeObserversFromTarget() {
        if (null == this.target) {
            return;
        }
        for (Key key : this.keyMapping.keySet()) {
            this.target.removeBeforeObserver(key, this.beforeObserver);
            this.target.removeObserver(key, this.afterObserver);
        }

    }
    private void addObserversToTarget() {
        if (null == this.target) {
            return;
        }
        for (Key key : this.keyMapping.keySet()) {
            this.target.addBeforeObserver(key, this.beforeObserver);
            this.target.addObserver(key, this.afterObserver);
        }

    }

    private void handleBeforeObserver(ChangeEvent event) {
        // The event key is always one of the mapping's keys, because observers are registered only
        // for keySet.
        Key keyAlias = this.keyMapping.get(event.getKey());
        parent.willTrigger(keyAlias, event.getOldValue(), event.getNewValue());
    }
    private void handleAfterObserver(ChangeEvent event) {
        Key keyAlias = this.keyMapping.get(event.getKey());
        parent.trigger(keyAlias, event.getOldValue(), event.getNewValue());
    }

    public static <D extends Bouleable> Builder<D> build(Bouleable source, Key providedDelegateKey, Class<D> clazz) {
        return new Builder<D>(source, providedDelegateKey);
    }

    public static class Builder<TargetType extends Bouleable> {

        /**
         * A HashMap, so a later propagate, propagateMany or alias call for the same source key
         * replaces the earlier mapping.
         */
        final Map<Key, Key> keyMapping = new HashMap<Key, Key>();
        final Bouleable parent;
        final Key targetProperty;

        public Builder(Bouleable parent, Key targetProperty) {
            this.parent = parent;
            this.targetProperty = targetProperty;
        }

        public Builder<TargetType> propagate(Key property) {
            keyMapping.put(property, property);
            return this;
        }

        /**
         * The builder's map is passed straight to the constructor, which stores it as is.
         */
        public Propagator<TargetType> propagate() {
            return new Propagator<TargetType>(this.parent, this.targetProperty, this.keyMapping);
        }

        public Builder<TargetType> propagateMany(Key... properties) {
            for (Key property : properties) {
                keyMapping.put(property, property);
            }
            return this;
        }

        /*
        * Pass in the key name that the delegate uses, and the key that will be used to set
        * the value on the parent
        */

        public Builder<TargetType> alias(Key sourceKey, Key delegateKey) {
            keyMapping.put(sourceKey, delegateKey);
            return this;
        }
    }

}
