/*
 * Trading action buttons for the grid, whose visibility follows the shared grid flag for showing
 * trading controls.
 */
package tasty.desktop.trade.grid;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.SingleUnderlyingTradingActionButtons;
import tasty.ui.orderentry.GridTradingManager;

public class GridTradingActionButtons extends SingleUnderlyingTradingActionButtons {
    public GridTradingActionButtons(GridTradingManager gridTradingManager, SharedGridTradingState sharedGridTradingState, AnalyticsManager analyticsManager) {
        super(gridTradingManager, analyticsManager);

        // The property is bound, so calling setVisible on these buttons directly throws. Change
        // the shared state instead.
        visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());
    }
}
