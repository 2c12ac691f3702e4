/*
 * One strike price together with the strike tuples from each expiration that lists it, held as a
 * read-only view.
 */
package com.cylania.ui.orderEntry.curve;

import java.util.Collections;
import java.util.List;

public class StrikeMeta {
    private final double strikePrice;
    private final List<StrikeTuple> strikeTuples;

    public StrikeMeta(double strikePrice, List<StrikeTuple> strikeTuples) {
        this.strikePrice = strikePrice;
        // The view is read-only for callers, but later changes to the passed list still show
        // through it.
        this.strikeTuples = Collections.unmodifiableList(strikeTuples);
    }

    public double getStrikePrice() {
        return strikePrice;
    }

    public List<StrikeTuple> getStrikeTuples() {
        return strikeTuples;
    }
}
