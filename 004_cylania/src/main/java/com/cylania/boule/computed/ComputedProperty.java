/*
 * Lazily computed value for one property of a source, recomputed only on demand. A before-observer
 * on each trigger key clears the cache and announces an upcoming change. The next get runs the
 * Computer, caches the result and fires the after-notification with null as the old value. The
 * builder checks source, property and computer before constructing.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.google.j2objc.annotations.Weak;

/**
* A derived property depending on local properties of a type. For properties depending
* on multiple objects or arrays, see the appropriate class.
*
*/
public class ComputedProperty<ReturnType, SourceType extends Bouleable> implements Observer<ChangeEvent>, TearDownable {
    @Weak private final SourceType source;
    private final Key property;
    private final Computer<ReturnType, SourceType> computer;
    private final Key[] triggers;


    /**
     * Starts true only when a non-null initial result is given, so a null start forces computation
     * on the first get.
     */
    private boolean cached;
    private ReturnType result;

    public ComputedProperty(SourceType source, Key property, ReturnType result, Computer<ReturnType, SourceType> computer, Key... triggers) {
        this.cached = false;
        this.source = source;
        this.property = property;
        this.computer = computer;
        this.triggers = triggers;
        this.result = result;
        if (null != result) {
            this.cached = true;
        }

        addObservers();

        source.registerForTearDown(this);
    }

    public void tearDown() {
        // Null triggers means nothing was attached, so there is nothing to remove.
        if (null == triggers) {
            return;
        }
        for (Key trigger : triggers) {
            source.removeBeforeObserver(trigger, this);
        }
    }

    protected void addObservers() {
        if (null == triggers) {
            return;
        }
        for (Key trigger : triggers) {
            source.addBeforeObserver(trigger, this);
        }
    }

    /**
     * Runs before any trigger key changes. When nothing is cached it returns early, so several
     * changes before the next get announce only once. The announced new value is null because the
     * recomputed value is not known yet.
     */
    public void observe(ChangeEvent event) {
        if (!cached) {
            return;
        }
        source.willTrigger(property, result, null);
        cached = false;
    }

    /**
     * Recomputing here rather than in observe lets the computer see the source after the trigger
     * change. For example, after a trigger change cached is false, so get calls compute, sets
     * cached, triggers property with old value null and the new value, and returns it.
     */
    public ReturnType get() {
        if (cached) {
            return this.result;
        }

        this.result = computer.compute(source);
        this.cached = true;

        source.trigger(property, null, this.result);

        return this.result;
    }

    public Computer<ReturnType, SourceType> getComputer() {
        return this.computer;
    }

    public Key[] getTriggers() {
        return this.triggers;
    }


    public static <ReturnType, SourceType extends Bouleable> Builder<ReturnType, SourceType> build(ReturnType initalResult, SourceType source) {
        Builder<ReturnType, SourceType> builder = new Builder<ReturnType, SourceType>(source);
        builder.initalResult = initalResult;
        return builder;
    }

    /**
     * The Class argument only fixes the type parameter; the initial result stays null, so the
     * first get computes.
     */
    public static <ReturnType, SourceType extends Bouleable> Builder<ReturnType, SourceType> build(Class<ReturnType> clazz, SourceType source) {
        return new Builder<ReturnType, SourceType>(source);
    }

    public static class Builder<R, S extends Bouleable> {
        S source;
        Key property;
        Key[] triggers;
        R initalResult;

        public Builder(S source) {
            if (null == source) {
                throw new IllegalArgumentException("Source cannot be null");
            }
            this.source = source;
        }

        public Builder<R, S> property(Key property) {
            if (null == property) {
                throw new IllegalArgumentException("Property is null");
            }
            this.property = property;
            return this;
        }

        public Builder<R, S> triggers(Key... triggers) {
            this.triggers = triggers;
            return this;
        }

        /**
         * Triggers may be omitted; then no before-observers are attached, and once the value is
         * cached it is never invalidated.
         */
        public ComputedProperty<R, S> computer(Computer<R, S> computer) {
            if (null == computer) {
                throw new IllegalArgumentException("Computer is null");
            }
            if (null == this.property) {
                throw new IllegalStateException("Property required");
            }
            return new ComputedProperty<R, S>(source, property, this.initalResult, computer, triggers);
        }
    }
}
