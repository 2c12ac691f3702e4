/*
 * Builds a vertical stack of six caption-and-value rows about the theo account P/L state. Each row
 * puts fixed caption text on the left and, on the right, the node of an FxBoule label made for one
 * UiTheoAccountProfitLoss key with the shared manager set as its source. Rows appear top to bottom
 * in the order they are passed to setAll.
 */
package tasty.desktop.position.theo;

import javafx.scene.layout.VBox;

import javax.inject.Inject;

import tasty.desktop.boule.FxBoule;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import tasty.ui.profitability.TheoAccountProfitLossManager;
import tasty.ui.profitability.UiTheoAccountProfitLoss;

public class TheoAccountProfitLossInfoGrid extends VBox {

    @Inject
    public TheoAccountProfitLossInfoGrid(final TheoAccountProfitLossManager manager) {
        super();
        // setAll replaces any existing children at once, so these six rows are the grid's only
        // content; the two Hover captions show the manager's LAST_COMPUTED_PROFIT_LOSS price and
        // value keys.
        getChildren().setAll(
                new TextLeftGraphicRightLabel(
                        "Beta Symbol",
                        FxBoule.label(UiTheoAccountProfitLoss.BETA_SYMBOL)
                                .setSource(manager).getNode()),
                new TextLeftGraphicRightLabel(
                        "Beta Impl Vol",
                        FxBoule.label(UiTheoAccountProfitLoss.BETA_IMPLIED_VOLATILITY)
                                .setSource(manager).getNode()),
                new TextLeftGraphicRightLabel(
                        "Beta Price",
                        FxBoule.label(UiTheoAccountProfitLoss.BETA_PRICE)
                                .setSource(manager).getNode()),
                new TextLeftGraphicRightLabel(
                        "Days Forward",
                        FxBoule.label(UiTheoAccountProfitLoss.DAYS_FORWARD)
                                .setSource(manager).getNode()),
                new TextLeftGraphicRightLabel(
                        "Hover Price",
                        FxBoule.label(UiTheoAccountProfitLoss.LAST_COMPUTED_PROFIT_LOSS_PRICE)
                                .setSource(manager).getNode()),
                new TextLeftGraphicRightLabel(
                        "Hover Value",
                        FxBoule.label(UiTheoAccountProfitLoss.LAST_COMPUTED_PROFIT_LOSS_VALUE)
                                .setSource(manager).getNode())
        );
    }

}
