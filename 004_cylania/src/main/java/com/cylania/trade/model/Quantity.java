/*
 * Models a non-negative trade size tagged with whether it opens or closes a position, and folds
 * such sizes together. Instances are immutable, so adjust returns a new Quantity. It sums sizes
 * with the same effect and nets sizes with opposite effects. The constructor requires a NO_EFFECT
 * quantity to carry a zero value.
 */
package com.cylania.trade.model;

import com.cylania.util.NumberUtil;

public class Quantity {
	public static Quantity open(double value) {
		return new Quantity(value, PositionEffect.OPEN);
	}

	public static Quantity close(double value) {
		return new Quantity(value, PositionEffect.CLOSE);
	}

	/**
	 * The empty quantity that isZero compares against.
	 */
	public static final Quantity ZERO = new Quantity(0, PositionEffect.NO_EFFECT);

	private final double value;
	private final PositionEffect positionEffect;

	/**
	 * Rejects a negative value or a null effect with IllegalArgumentException, and rejects a
	 * non-zero value under NO_EFFECT with IllegalStateException.
	 */
	public Quantity(double value, PositionEffect positionEffect) {
		if (value < 0)
			throw new IllegalArgumentException("Quantity value cannot be < 0");

		this.value = value;

		if (null == positionEffect)
			throw new IllegalArgumentException("Quantity positionEffect cannot be null");
		if (PositionEffect.NO_EFFECT == positionEffect && !NumberUtil.isZero(value))
			throw new IllegalStateException("Cannot have a non-zero value with positionEffect NO_EFFECT");
		this.positionEffect = positionEffect;
	}

	public double getValue() {
		return value;
	}

	public PositionEffect getPositionEffect() {
		return positionEffect;
	}

	/**
	 * Same effects sum, and a NO_EFFECT side yields the other side unchanged. Opposite effects net
	 * by subtraction, and the larger side's effect wins. For example, 5 OPEN adjusted by 3 CLOSE
	 * gives diff 2 and returns 2 OPEN, while 3 OPEN adjusted by 5 CLOSE gives diff -2 and returns
	 * 2 CLOSE.
	 */
	public Quantity adjust(Quantity addition) {
		PositionEffect additionPositionEffect = addition.positionEffect;
		if (positionEffect == additionPositionEffect) {
			return new Quantity(value + addition.value, positionEffect);
		} else if (positionEffect == PositionEffect.NO_EFFECT) {
			return new Quantity(addition.value, addition.positionEffect);
		} else if (addition.positionEffect == PositionEffect.NO_EFFECT) {
			return new Quantity(value, positionEffect);
		}

		double diff = value - addition.value;
		// Equal opposite sizes cancel to a zero NO_EFFECT result rather than a zero OPEN or CLOSE.
		if (NumberUtil.isZero(diff)) {
			return new Quantity(0, PositionEffect.NO_EFFECT);
		}

		double absDiff = Math.abs(diff);
		if (positionEffect.isClose() && additionPositionEffect.isOpen()) {
			if (diff < 0) {
				return new Quantity(absDiff, PositionEffect.OPEN);
			} else {
				return new Quantity(absDiff, PositionEffect.CLOSE);
			}
		} else if (positionEffect.isOpen() && additionPositionEffect.isClose()) {
			if (diff < 0) {
				return new Quantity(absDiff, PositionEffect.CLOSE);
			} else {
				return new Quantity(absDiff, PositionEffect.OPEN);
			}
		} else {
			// Reached only when the two effects differ, neither is NO_EFFECT, and they are not an
			// open and close pairing.
			throw new IllegalStateException("Unknown pair of position effect this.effect: " + positionEffect + ", additionEffect: " + additionPositionEffect);
		}
	}

	/**
	 * True only for a value equal to zero under NumberUtil.isEqual together with NO_EFFECT, so a 0
	 * OPEN quantity is not zero by this test.
	 */
	public boolean isZero() {
		return this.equals(ZERO);
	}

	public boolean isOpen() {
		return positionEffect.isOpen();
	}

	public boolean isClose() {
		return positionEffect.isClose();
	}

	@Override
	public String toString() {
		return value + " " + positionEffect;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Quantity quantity = (Quantity) o;

		// Values are compared with NumberUtil.isEqual rather than ==, so doubles within its
		// tolerance count as equal.
		if (!NumberUtil.isEqual(quantity.value, value)) return false;
		return positionEffect == quantity.positionEffect;

	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		temp = Double.doubleToLongBits(value);
		result = (int) (temp ^ (temp >>> 32));
		result = 31 * result + positionEffect.hashCode();
		return result;
	}
}
