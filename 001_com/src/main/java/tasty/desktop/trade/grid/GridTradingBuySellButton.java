/*
 * A button that toggles the order leg's action through GridTradingManager.toggleAction and
 * relabels itself whenever that action changes. It is visible only while the shared grid state
 * shows trading controls.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.scene.control.Button;

import tasty.ui.orderentry.GridTradingManager;

public class GridTradingBuySellButton extends Button {
    private final GridTradingManager gridTradingManager;
    /**
     * This field keeps a strong reference to the weakly registered observer, so it isn't collected
     * and the label keeps updating.
     */
    private final Observer<ChangeEvent> actionObserver;

    public GridTradingBuySellButton(GridTradingManager gridTradingManager, SharedGridTradingState sharedState) {
        this.gridTradingManager = gridTradingManager;

        setOnAction(event -> {
            event.consume();
            gridTradingManager.toggleAction();
        });

        OrderEntryLeg orderLeg = gridTradingManager.getEntryState().getOrderLeg();
        // The observer fires once at registration, so the text and cost-effect pseudo class are
        // right from the start. Each later change sets the text and replaces the pseudo class.
        actionObserver = BouleUtil.addWeakObserverAndTrigger(orderLeg, OrderEntryLeg.Property.action, event -> {
            setText(format(orderLeg.getAction()));
            EnumPseudo.COST_EFFECT.clearAndSet(this, orderLeg.getAction().getCostEffect());
        });

        getStyleClass().add("grid-trading-buy-sell-button");
        visibleProperty().bind(sharedState.showTradingControlsProperty());
    }

    public static String format(Action action) {
        return TextBundle.SECURITY_PILL.getNestedText(action);
    }
}
