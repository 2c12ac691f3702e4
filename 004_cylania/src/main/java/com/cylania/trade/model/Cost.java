/*
 * Immutable amount of money with a direction. The value is a non-negative magnitude and the
 * CostEffect says whether it is a credit or a debit, while any zero value is stored as 0 NO_COST.
 * The arithmetic helpers return new instances rather than changing one. adjust nets one cost into
 * another and can flip the direction when the other side is larger. The INFINITE_* sentinels
 * absorb every adjustment made to them.
 */
package com.cylania.trade.model;

import com.cylania.util.NumberUtil;

public class Cost {
    /**
     * Shared zero instance; safeDivide tests identity against it, so only this exact object takes
     * that shortcut.
     */
    public static final Cost ZERO = new Cost(0, CostEffect.NO_COST);
    /**
     * Built through the unchecked constructor because the public one rejects infinity. Its adjust
     * override returns the sentinel itself, so once a running total reaches it, no later
     * adjustment moves it.
     */
    public static final Cost INFINITE_GAIN = new Cost(Double.POSITIVE_INFINITY, CostEffect.GAIN, true) {
        @Override
        public Cost adjust(Cost cost) {
            return this;
        }
    };
    public static final Cost INFINITE_LOSS = new Cost(Double.POSITIVE_INFINITY, CostEffect.LOSS, true) {
        @Override
        public Cost adjust(Cost cost) {
            return this;
        }
    };

    public static Cost credit(double value) {
        return new Cost(value, CostEffect.CREDIT);
    }

    public static Cost debit(double value) {
        return new Cost(value, CostEffect.DEBIT);
    }

    public static Cost gain(double value) {
        return credit(value);
    }

    public static Cost loss(double value) {
        return debit(value);
    }

    /**
     * Divides the value and keeps the effect: 30 DEBIT / 3 gives 10 DEBIT. Only 0/0 gives NaN
     * here; a non-zero value over zero gives infinity, and a negative quantity gives a negative
     * value, which the constructor rejects with its own exceptions.
     */
    public static Cost divide(Cost cost, double quantity) {
        double val = cost.value / quantity;
        if (Double.isNaN(val)) {
            throw new IllegalArgumentException("Quantity is probably zero");
        }
        return new Cost(cost.value / quantity, cost.effect);
    }

    public Cost divide(double quantity) {
        return divide(this, quantity);
    }

    /**
     * Returns ZERO instead of dividing when this is the ZERO instance or NumberUtil.isValid
     * rejects the quantity; other inputs go through divide and can still throw.
     */
    public Cost safeDivide(double quantity) {
        if (ZERO == this || !NumberUtil.isValid(quantity)) {
            return ZERO;
        }
        return divide(this, quantity);
    }

    /**
     * The product is stored as a magnitude, and a negative factor flips the effect instead: 5
     * DEBIT times -2 gives 10 CREDIT. A zero factor or a NO_COST input ends as 0 NO_COST.
     */
    public static Cost multiply(Cost cost, double quantity) {
        CostEffect effect = cost.effect;
        if (quantity < 0) {
            effect = effect.getOpposite();
        }
        return new Cost(Math.abs(cost.value * quantity), effect);
    }

    public Cost multiply(double quantity) {
        return multiply(this, quantity);
    }

    /**
     * Like the constructor, but a negative value gives the opposite effect, e.g. -2 DEBIT is 2
     * CREDIT.
     */
    public static Cost create(double value, CostEffect effect) {
        return value < 0 ? new Cost(-value, effect.getOpposite()) : new Cost(value, effect);
    }

    /**
     * Both sides must share an effect. The result is the gap between the magnitudes with that
     * effect, whichever side is larger: 100 DEBIT and 120 DEBIT give 20 DEBIT.
     */
    public static Cost diff(Cost left, Cost right) {
        CostEffect leftEffect = left.getEffect();
        if (leftEffect != right.getEffect()) {
            throw new IllegalArgumentException("Can only diff two cost of the same effect");
        }

        double abs = Math.abs(left.getValue() - right.getValue());
        return new Cost(abs, leftEffect);
    }

    /**
     * Magnitude only, never negative; the direction lives in effect.
     */
    private final double value;
    private final CostEffect effect;

    private Cost() {
        this(0, CostEffect.DEBIT);
    }

    public Cost(Cost copyCost) {
        this(copyCost.getValue(), copyCost.getEffect());
    }

    /**
     * Checks run in this order: NaN, infinity, sign, null effect, then a non-zero NO_COST.
     * Whatever NumberUtil.isZero counts as zero is stored as exactly 0 NO_COST, so new Cost(0,
     * DEBIT) ends up like ZERO.
     */
    public Cost(double value, CostEffect effect) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Value cannot be NaN");
        }

        if (Double.isInfinite(value)) {
            throw new IllegalArgumentException("Value cannot be infinite");
        }

        if (value < 0) {
            throw new IllegalArgumentException("Value cannot be negative");
        }

        if (null == effect) {
            throw new IllegalArgumentException("Cannot have a null effect");
        }

        boolean isZero = NumberUtil.isZero(value);

        if (!isZero && CostEffect.NO_COST == effect) {
            throw new IllegalArgumentException("Cannot have a non-zero value with NO_COST effect");
        }

        if (isZero) {
            this.value = 0;
            this.effect = CostEffect.NO_COST;
        }
        else {
            this.value = value;
            this.effect = effect;
        }
    }

    // allows us to create Cost with Infinity values. Should only be used
    // by the INFINITE_* class members
    private Cost(double value, CostEffect effect, boolean ignoreChecks) {
        boolean isZero = NumberUtil.isZero(value);

        if (isZero) {
            this.value = 0;
            this.effect = CostEffect.NO_COST;
        }
        else {
            this.value = value;
            this.effect = effect;
        }
    }

    public double getValue() {
        return value;
    }

    public CostEffect getEffect() {
        return effect;
    }

    /**
     * The NO_COST tests come first, so a NO_COST instance adopts even an infinite sentinel, and a
     * NO_COST argument leaves this cost untouched. An infinite argument replaces the current cost
     * outright; anything else is netted by value and effect in the two-argument overload.
     */
    public Cost adjust(Cost cost) {
        if (null == cost) {
            throw new IllegalArgumentException("Given cost cannot be null");
        }

        if (CostEffect.NO_COST == this.effect) {
            // if we don't have a cost, then we take on the new cost
            return cost;
        }
        else if (CostEffect.NO_COST == cost.getEffect()) {
            // if we have a cost but the new cost has no
            // cost, then we keep our current cost
            return this;
        }
        else if (INFINITE_GAIN == cost ||
                 INFINITE_LOSS == cost) {
            return cost;
        }
        else {
            return adjust(cost.getValue(), cost.getEffect());
        }
    }

    /**
     * Nets a magnitude and direction into this cost and returns a new instance, or this one when
     * nothing changes. Matching effects add: 100 DEBIT plus 30 DEBIT gives 130 DEBIT.
     */
    public Cost adjust(double adjustmentValue, CostEffect adjustmentEffect) {
        if (adjustmentValue < 0) {
            throw new IllegalArgumentException("adjustmentValue cannot be negative");
        }

        if (null == adjustmentEffect) {
            throw new IllegalArgumentException("adjustmentValue cannot be null");
        }

        CostEffect currentEffect = getEffect();
        if (currentEffect == adjustmentEffect) {
            double nextValue = this.value + adjustmentValue;
            if (currentEffect == CostEffect.NO_COST && !NumberUtil.isZero(nextValue)) {
                // this shouldn't ever be possible, but just in case
                throw new IllegalStateException("Unexpected NO_COST with non-zero next value. " +
                    "value: " + this.value + ", adjustmentValue: " + adjustmentValue +
                    ", nextValue: " + nextValue);
            }
            return new Cost(nextValue, currentEffect);
        }
        else if (currentEffect == CostEffect.NO_COST) {
            // no current cost, so the adjustment becomes the cost
            return new Cost(adjustmentValue, adjustmentEffect);
        }
        else if (adjustmentEffect == CostEffect.NO_COST) {
            // this adjustment has no effect on this current instance
            return this;
        }
        else if (currentEffect.isCredit() && adjustmentEffect.isDebit()) {
            // Example:
            //          Current: $100 CR
            //  Adjustment/Debit: $120 DB
            //              Diff: $ 20 DB
            double nextValue = this.value - adjustmentValue;

            // When the debit exceeds the credit the sign flips, so the remainder comes back as a
            // debit. An exact offset such as 100 CR against 100 DB gives 0, which the constructor
            // turns into NO_COST.
            if (nextValue < 0) {
                return debit(Math.abs(nextValue));
            }
            else {
                return new Cost(nextValue, currentEffect);
            }
        }
        else if (currentEffect.isDebit() && adjustmentEffect.isCredit()) {
            // Example:
            //           Current: $100 DB
            //  Adjustment/Credit: $120 CR
            //               Diff: $ 20 CR
            double nextValue = this.value - adjustmentValue;
            // Mirror of the credit case: 100 DB against 30 CR leaves 70 DB, and against 120 CR
            // gives 20 CR.
            if (nextValue < 0) {
                return credit(Math.abs(nextValue));
            }
            else {
                return new Cost(nextValue, currentEffect);
            }
        }
        else {
            // Reached only for an effect pair that none of the branches above handles.
            String error = "Unhandled effect pair - currentEffect: " + currentEffect.name() +
                    ", adjustmentEffect: " + adjustmentEffect.name();
            throw new IllegalStateException(error);
        }
    }

    public boolean isCredit() {
        return this.effect.isCredit();
    }

    public boolean isDebit() {
        return this.effect.isDebit();
    }

    public boolean isGain() {
        return this.effect.isGain();
    }

    public boolean isLoss() {
        return this.effect.isLoss();
    }

    /**
     * An exact test is enough because both constructors store 0 for anything NumberUtil.isZero
     * accepts.
     */
    public boolean isZero() {
        return 0 == value;
    }

    public Cost getOpposite() {
        return new Cost(this.value, this.effect.getOpposite());
    }

    @Override
    public String toString() {
        // Prints the magnitude and the enum name, e.g. 2.5 DEBIT.
        return "" + this.value + " " + this.effect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cost cost = (Cost) o;

        // Values compare through NumberUtil.isEqual rather than ==, and effects by identity.
        if (!NumberUtil.isEqual(cost.value, value)) return false;
        return effect == cost.effect;

    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(value);
        int result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + effect.hashCode();
        return result;
    }

    /**
     * Adjust the left side by the right side.
     * This method will handle nulls and single-sided nulls.
     */
    public static Cost nullSafeAdjust(Cost left, Cost right) {
        // Null comes back only when both sides are null; a single non-null side is returned as the
        // same instance.
        if (null == left && null == right) {
            return null;
        }

        if (null == left) {
            return right;
        }

        if (null == right) {
            return left;
        }

        return left.adjust(right);
    }
}
