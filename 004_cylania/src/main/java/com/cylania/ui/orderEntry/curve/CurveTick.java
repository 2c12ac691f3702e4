/*
 * Holds one tick of a strike ruler row: a start price, an end price and the strike tuples that
 * fall in it. A null tuple list and an empty one both count as empty, and in that case
 * getFirstStrike returns null instead of indexing the list.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.trade.model.OptionStrike;

import java.util.List;

public class CurveTick {

    private final double price;
    private final double endPrice;
    private final List<StrikeTuple> strikeTuples;

    public CurveTick(double price, double endPrice, List<StrikeTuple> strikeTuples) {
        this.price = price;
        this.endPrice = endPrice;
        this.strikeTuples = strikeTuples;
    }

    public double getPrice() {
        return price;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public List<StrikeTuple> getStrikeTuples() {
        return strikeTuples;
    }

    public boolean isEmpty() {
        return null == strikeTuples || strikeTuples.isEmpty();
    }

    public OptionStrike getFirstStrike() {
        if (isEmpty())
            return null;
        return strikeTuples.get(0).getStrike();
    }
}
