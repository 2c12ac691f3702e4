/*
 * Order type choice box for the grid trading manager that reuses the single-underlying version and
 * stays visible only while the shared grid state shows trading controls.
 */
package tasty.desktop.trade.grid;

import tasty.desktop.trade.SingleUnderlyingOrderTypeChoiceBox;
import tasty.ui.orderentry.GridTradingManager;

public class GridTradingOrderTypeChoiceBox extends SingleUnderlyingOrderTypeChoiceBox {

    public GridTradingOrderTypeChoiceBox(GridTradingManager gridTradingManager, SharedGridTradingState sharedGridTradingState) {
        super(gridTradingManager);
        visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());
    }
}
