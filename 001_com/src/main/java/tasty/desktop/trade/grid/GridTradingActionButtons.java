/*
 * Reuses the single-underlying trading action buttons for a grid cell's manager, visible only
 * while the shared showTradingControls property is true.
 */
package tasty.desktop.trade.grid;

import tasty.desktop.trade.SingleUnderlyingTradingActionButtons;
import tasty.ui.orderentry.GridTradingManager;

public class GridTradingActionButtons extends SingleUnderlyingTradingActionButtons {
    public GridTradingActionButtons(GridTradingManager gridTradingManager, SharedGridTradingState sharedGridTradingState) {
        super(gridTradingManager);
        visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());
    }
}
