/*
 * Footer row holding one BasePriceCell for each slice index from 0 to 8, created once in the
 * constructor and never replaced, with no price slice group. The cells are handed out to be filled
 * and read back per column index, either as a cost property or as formatted text.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.trade.model.Cost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * The footer of the table: the sum over every underlying of its included rows at each slice
 * index.
 */
public class PortfolioRiskAnalysisTotalRow extends BasePortfolioRiskAnalysisRowEntry {

    private final List<BasePriceCell> priceCells;

    public PortfolioRiskAnalysisTotalRow() {
        super(null);
        final List<BasePriceCell> cells = new ArrayList<>(PriceSliceGroup.SLICES_COUNT);
        for (int i = 0; i < PriceSliceGroup.SLICES_COUNT; i++) {
            cells.add(new BasePriceCell(i));
        }
        // The list is unmodifiable, so the set of cells stays fixed while the values inside the
        // cells change.
        this.priceCells = Collections.unmodifiableList(cells);
    }

    @Override
    public BasePriceCell getPriceCell(final int sliceIndex) {
        return priceCells.get(sliceIndex);
    }

    public List<BasePriceCell> getPriceCells() {
        return priceCells;
    }

    /**
     * The index must be within 0 to SLICES_COUNT - 1; List.get throws for any other value.
     */
    public BouleReadOnlyProperty<Cost> getTotalPropertyForColumnIndex(final int sliceIndex) {
        return priceCells.get(sliceIndex).theoNetLiqChangeProperty();
    }

    public String getCostTextForColumnIndex(final int sliceIndex) {
        return UiBasePriceCell.THEO_NET_LIQ_CHANGE.format(priceCells.get(sliceIndex));
    }
}
