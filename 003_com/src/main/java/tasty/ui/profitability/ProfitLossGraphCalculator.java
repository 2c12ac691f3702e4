/*
 * Holds static helpers for the P/L of a group of entries: one sums their opening costs, the other
 * turns entries and a cost into an Equation of the underlying price. The equation defers each
 * point to GainCalculator, so callers evaluate it at as many prices as they need.
 */
package tasty.ui.profitability;

import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.pricing.GainCalculator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Profit and loss at expiration of a group of entries opened for a total cost.
 */
public final class ProfitLossGraphCalculator {

    private ProfitLossGraphCalculator() {
    }

    /**
     * What opening the positions cost, summed; Cost.ZERO for none.
     */
    public static Cost totalCost(Collection<? extends PositionEntry> positionEntries) {
        // Starting from Cost.ZERO makes an empty collection give zero.
        CostBuilder builder = new CostBuilder(Cost.ZERO);
        for (PositionEntry positionEntry : positionEntries) {
            builder.adjust(positionEntry.getCost());
        }
        return builder.toCost();
    }

    /**
     * The P/L at expiration as a function of the underlying price: the total cost adjusted by what
     * closing every entry at its intrinsic value gives, scaled by the notional multiplier; gains
     * positive, losses negative.
     */
    public static Equation atExpirationEquation(Collection<? extends SecurityEntry> entries, Cost totalCost, Number notionalMultiplier) {
        // Copies the entries so later changes to the caller's collection do not change the
        // equation.
        final List<SecurityEntry> copy = new ArrayList<>(entries);
        // A null total cost is treated as zero.
        final Cost opening = null == totalCost ? Cost.ZERO : totalCost;
        return new GainCostEquation() {
            @Override
            public Cost calcCost(double underlyingPrice) {
                // Runs on every evaluation, with the copied entries, the opening cost and the
                // multiplier captured at creation.
                return GainCalculator.calculate(copy, opening, underlyingPrice, notionalMultiplier);
            }
        };
    }
}
