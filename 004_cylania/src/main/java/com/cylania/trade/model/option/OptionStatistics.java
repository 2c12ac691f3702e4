/*
 * Read-only set of statistics derived for one option quote.
 */
package com.cylania.trade.model.option;

import com.cylania.boule.Key;
import com.cylania.util.Percent;

public interface OptionStatistics {

	@SuppressWarnings("PMD.LongVariable")
	enum Property implements Key {
		probabilityOfInTheMoney, probabilityOfOutTheMoney, probabilityOfTouching,
		extrinsic, theoreticalPrice, isInTheMoney;
	}

	Percent getProbabilityOfInTheMoney();

	Percent getProbabilityOfOutTheMoney();

	Percent getProbabilityOfTouching();

	double getExtrinsic();

	double getTheoreticalPrice();

	boolean isInTheMoney();
}
