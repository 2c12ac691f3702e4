/*
 * Limit-price input for the grid trading manager that reuses the single-underlying limit price
 * field and is visible only while the shared grid state says trading controls are shown.
 */
package tasty.desktop.trade.grid;

import tasty.desktop.trade.SingleUnderlyingLimitPriceField;
import tasty.ui.orderentry.GridTradingManager;

public class GridTradingLimitPriceField extends SingleUnderlyingLimitPriceField {

    private final GridTradingManager gridTradingManager;

    public GridTradingLimitPriceField(GridTradingManager gridTradingManager, SharedGridTradingState sharedGridTradingState) {
        super(gridTradingManager);
        this.gridTradingManager = gridTradingManager;
        visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());
    }
}
