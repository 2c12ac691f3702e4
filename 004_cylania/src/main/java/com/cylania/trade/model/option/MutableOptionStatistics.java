/*
 * Writable view of OptionStatistics, so a calculator can fill in each statistic one setter at a
 * time and then pass the result on through the read-only interface.
 */
package com.cylania.trade.model.option;

import com.cylania.util.Percent;

public interface MutableOptionStatistics extends OptionStatistics {

	void setProbabilityOfInTheMoney(Percent probabilityOfInTheMoney);

	void setProbabilityOfOutTheMoney(Percent probabilityOfOutTheMoney);

	void setProbabilityOfTouching(Percent probabilityOfTouching);

	void setExtrinsic(double extrinsic);

	void setTheoreticalPrice(double theoreticalPrice);

	void setInTheMoney(boolean inTheMoney);
}
