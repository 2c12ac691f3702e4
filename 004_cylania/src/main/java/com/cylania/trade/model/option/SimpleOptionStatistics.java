/*
 * Plain mutable holder behind MutableOptionStatistics; each getter returns exactly what its setter
 * last stored, with no checks or derived values.
 */
package com.cylania.trade.model.option;

import com.cylania.util.Percent;

public class SimpleOptionStatistics implements MutableOptionStatistics {

	/**
	 * The three Percent fields stay null until their setters are called.
	 */
	private Percent probabilityOfInTheMoney;
	private Percent probabilityOfOutTheMoney;
	private Percent probabilityOfTouching;
	/**
	 * Unset, extrinsic and theoreticalPrice read as 0.0 and inTheMoney as false, which cannot be
	 * told apart from real values.
	 */
	private double extrinsic;
	private double theoreticalPrice;
	private boolean inTheMoney;

	@Override
	public Percent getProbabilityOfInTheMoney() {
		return this.probabilityOfInTheMoney;
	}

	@Override
	public void setProbabilityOfInTheMoney(final Percent probabilityOfInTheMoney) {
		this.probabilityOfInTheMoney = probabilityOfInTheMoney;
	}

	@Override
	public Percent getProbabilityOfOutTheMoney() {
		return this.probabilityOfOutTheMoney;
	}

	@Override
	public void setProbabilityOfOutTheMoney(final Percent probabilityOfOutTheMoney) {
		this.probabilityOfOutTheMoney = probabilityOfOutTheMoney;
	}

	@Override
	public Percent getProbabilityOfTouching() {
		return this.probabilityOfTouching;
	}

	@Override
	public void setProbabilityOfTouching(final Percent probabilityOfTouching) {
		this.probabilityOfTouching = probabilityOfTouching;
	}

	@Override
	public double getExtrinsic() {
		return this.extrinsic;
	}

	@Override
	public void setExtrinsic(final double extrinsic) {
		this.extrinsic = extrinsic;
	}

	@Override
	public double getTheoreticalPrice() {
		return this.theoreticalPrice;
	}

	@Override
	public void setTheoreticalPrice(final double theoreticalPrice) {
		this.theoreticalPrice = theoreticalPrice;
	}

	@Override
	public boolean isInTheMoney() {
		return this.inTheMoney;
	}

	@Override
	public void setInTheMoney(final boolean inTheMoney) {
		this.inTheMoney = inTheMoney;
	}
}
