/*
 * Holds one price slice's amount for one row, keeping the raw signed double alongside an
 * observable Cost, a RiskRank and a max-loss flag. setValue is the single entry point for the
 * amount. rankRow then runs over a whole row's cells to rank them against the row's largest
 * absolute amount and to flag its most negative cell. All setters are package-private, so views
 * only observe.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

/**
 * The theoretical change of net liquidating value of one row at one price slice: a gain is a
 * credit, a loss a debit. It carries its rank within the row and whether it is the row's largest
 * loss.
 */
public class BasePriceCell extends BouleObject {

    public enum Property implements Key {
        theoNetLiqChange,
        riskRank,
        maxLossHighlight,
    }

    private final int sliceIndex;
    private final BouleProperty<Cost> theoNetLiqChange = new BouleProperty<>(this, Property.theoNetLiqChange);
    private final BouleProperty<RiskRank> riskRank = new BouleProperty<>(this, Property.riskRank, RiskRank.NEUTRAL);
    private final BouleBooleanProperty maxLossHighlight = new BouleBooleanProperty(this, Property.maxLossHighlight);
    /**
     * Starts as NaN, so a cell that was never set reads as not computable and is skipped by
     * rankRow's first pass.
     */
    private double value = Double.NaN;

    public BasePriceCell(final int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

    /**
     * The security entry the cell prices; null for the cells of totals.
     */
    public SecurityEntry getSecurityEntry() {
        return null;
    }

    /**
     * The signed change (gain positive); NaN while it cannot be computed.
     */
    public double getValue() {
        return value;
    }

    public Cost getTheoNetLiqChange() {
        return theoNetLiqChange.get();
    }

    public BouleReadOnlyProperty<Cost> theoNetLiqChangeProperty() {
        return theoNetLiqChange.getReadOnlyProperty();
    }

    public RiskRank getRiskRank() {
        return riskRank.get();
    }

    public BouleReadOnlyProperty<RiskRank> riskRankProperty() {
        return riskRank.getReadOnlyProperty();
    }

    public boolean isMaxLossHighlight() {
        return maxLossHighlight.getValue();
    }

    public BouleBooleanReadOnlyProperty maxLossHighlightProperty() {
        return maxLossHighlight.getReadOnlyProperty();
    }

    void setValue(final double value) {
        this.value = value;
        // Non-finite amounts clear the Cost to null. Otherwise the sign picks the side: 120
        // becomes a credit of 120, -45 becomes a debit of 45, and zero becomes a credit.
        theoNetLiqChange.set(Double.isNaN(value) || Double.isInfinite(value)
                ? null : value >= 0 ? Cost.credit(value) : Cost.debit(-value));
    }

    void setRiskRank(final RiskRank rank) {
        riskRank.set(rank);
    }

    void setMaxLossHighlight(final boolean highlight) {
        maxLossHighlight.setValue(highlight);
    }

    /**
     * Ranks the cells of one row against its largest amount and marks its largest loss.
     */
    static void rankRow(final List<? extends BasePriceCell> cells) {
        // The first pass skips NaN cells, finds the largest absolute amount, and finds the most
        // negative cell below -0.005, so values from -0.005 upward never get the highlight. For
        // example, amounts 80, -300, NaN and -20 give maxAbs 300 with the -300 cell as worst; an
        // empty list or all-NaN cells leave maxAbs 0 and no worst cell.
        double maxAbs = 0;
        BasePriceCell worst = null;
        for (BasePriceCell cell : cells) {
            final double v = cell.getValue();
            if (Double.isNaN(v)) {
                continue;
            }
            maxAbs = Math.max(maxAbs, Math.abs(v));
            if (v < -0.005 && (null == worst || v < worst.getValue())) {
                worst = cell;
            }
        }
        // The second pass ranks every cell, NaN ones included, and clears the highlight on all
        // cells but the worst, so an earlier highlight never lingers.
        for (BasePriceCell cell : cells) {
            cell.setRiskRank(RiskRank.rank(cell.getValue(), maxAbs));
            cell.setMaxLossHighlight(cell == worst);
        }
    }
}
