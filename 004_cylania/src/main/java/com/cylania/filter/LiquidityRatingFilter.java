/*
 * Filters quotes by liquidity rating, kept as a bit set in which bit n stands for rating n. Two
 * cached flags are recomputed on every set call. When ratings 1 to 4 are all selected,
 * isAcceptable passes everything, and when nothing is selected it passes only unrated quotes.
 * Otherwise a stock quote passes when the bit for its rating is on.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;

import java.util.BitSet;
import java.util.stream.Collectors;

public class LiquidityRatingFilter extends Filter<Quote> {

    private static final BitSet ALL = new BitSet(5);
    private static final BitSet NONE;
    static {
        // set(1, 5) turns on bits 1 through 4 only, since the upper index is exclusive; bit 0 and
        // bit 5 stay clear.
        ALL.set(1, 5, true);
        NONE = new BitSet(5);
    }

    private final BitSet ratings = new BitSet(5);
    private boolean allSelected = true;
    private boolean noneSelected = false;

    public LiquidityRatingFilter() {
        reset();
    }

    public void set(int bit, boolean b) {
        this.ratings.set(bit, b);
        // Equality with ALL or NONE compares whole bit sets, so selecting only 2 and 4, for
        // example, leaves both flags false.
        allSelected = ratings.equals(ALL);
        noneSelected = ratings.equals(NONE);

        triggerChanged();
    }

    public boolean get(int bit) {
        return this.ratings.get(bit);
    }

    @Override
    public boolean isAcceptable(Quote item) {
        if (allSelected){
            return true;
        } else if (!(item instanceof StockQuote)){
            // quotes without a liquidity rating are only accepted when no rating is selected
            return noneSelected;
        } else {
            StockQuote stockQuote = (StockQuote) item;
            int rating = stockQuote.getLiquidityRating();

            // unrated stocks are treated like quotes without a rating
            if (rating < 1){
                return noneSelected;
            }
            return this.ratings.get(rating);
        }
    }

    @Override
    public void reset() {
        // Does not call triggerChanged; the collection rebuilds after resetting all its filters.
        this.ratings.set(1, 5, true);
        allSelected = true;
        noneSelected = false;
    }

    @Override
    public String getStateDescription() {
        if (allSelected) {
            return null;
        }
        // Joins the indexes of the selected bits, so ratings 2 and 4 give "Liquidity 2, 4"; null
        // is returned only while every rating is selected.
        return noneSelected ? "Unrated liquidity" : "Liquidity " + ratings.stream().mapToObj(String::valueOf).collect(Collectors.joining(", "));
    }

    @Override
    public String toString() {
        return "LiquidityRatingFilter{" +
            "ratings=" + ratings +
        '}';
    }
}
