/*
 * Holds one plain price cell per slice for an underlying's totals. The summed values are written
 * into these cells from outside this class. The row is flagged to draw a separator below it.
 */
package tasty.ui.portfolioanalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The last row of an underlying: the sum of its included rows at each slice.
 */
public class UnderlyingStatsTotalRowEntry extends BasePortfolioRiskAnalysisRowEntry {

    private final List<BasePriceCell> priceCells;

    public UnderlyingStatsTotalRowEntry(final PriceSliceGroup priceSliceGroup) {
        super(priceSliceGroup);
        // Cell i matches slice i, as in the security rows, so totals line up with their rows by
        // index.
        final List<BasePriceCell> cells = new ArrayList<>(PriceSliceGroup.SLICES_COUNT);
        for (int i = 0; i < PriceSliceGroup.SLICES_COUNT; i++) {
            cells.add(new BasePriceCell(i));
        }
        this.priceCells = Collections.unmodifiableList(cells);
        setBelowSeparatorNeeded(true);
    }

    @Override
    public BasePriceCell getPriceCell(final int sliceIndex) {
        return priceCells.get(sliceIndex);
    }

    public List<BasePriceCell> getPriceCells() {
        return priceCells;
    }
}
