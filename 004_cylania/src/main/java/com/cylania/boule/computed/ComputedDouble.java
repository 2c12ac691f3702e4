/*
 * Double-valued ComputedProperty seeded with Double.NaN, with a builder that takes source and
 * property, then triggers, and constructs when given the computer.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

public class ComputedDouble<SourceType extends Bouleable> extends ComputedProperty<Double, SourceType> {
    public ComputedDouble(SourceType source, Key property, DoubleComputer<SourceType> computer, Key[] triggers) {
        // NaN is non-null, so the base constructor marks the value cached, and get returns NaN
        // until a trigger's before-observer clears it.
        super(source, property, Double.NaN, computer, triggers);
    }

    public static <SourceType extends Bouleable> ComputedDouble.Builder<SourceType> build(SourceType source, Key property) {
        ComputedDouble.Builder<SourceType> builder = new ComputedDouble.Builder<SourceType>();
        builder.source = source;
        builder.property = property;

        return builder;
    }

    public static class Builder<SourceType extends Bouleable> {
        SourceType source;
        Key property;
        Key[] triggers;

        public ComputedDouble.Builder<SourceType> triggers(Key... triggers) {
            this.triggers = triggers;
            return this;
        }

        /**
         * No null checks are made here; if triggers are never set they stay null, and no observers
         * are attached.
         */
        public ComputedDouble<SourceType> computer(DoubleComputer<SourceType> computer) {
            return new ComputedDouble<SourceType>(source, property, computer, triggers);
        }
    }
}
