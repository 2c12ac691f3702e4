/*
 * Region that lays out the profit/loss chart beside its info grid: the grid takes a fixed width at
 * the right edge, and the chart fills what remains to its left, within the region's insets.
 */
package tasty.desktop.position.theo;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.profitability.TheoAccountProfitLossManager;

public class TheoAccountProfitLossContainer extends Region implements Inspectable {
    static final double INFO_GRID_WIDTH = 200;
    static final String BASE_CSS = "theo-account-profit-loss";

    private final TheoAccountProfitLossManager manager;
    private final TheoAccountProfitLossChart chart;
    private final TheoAccountProfitLossInfoGrid infoGrid;

    @Inject
    public TheoAccountProfitLossContainer(TheoAccountProfitLossManager manager, TheoAccountProfitLossChart chart,
                                          TheoAccountProfitLossInfoGrid infoGrid) {
        this.manager = manager;
        this.chart = chart;
        this.infoGrid = infoGrid;
        getChildren().setAll(chart, infoGrid);
        getStyleClass().addAll("tasty-popup", BASE_CSS + "-container");
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        double xPosition = helper.rightToLeft(infoGrid, helper.getRightToLeftStart(), INFO_GRID_WIDTH);
        double remainingWidth = helper.remainingWidthLeft(xPosition);
        helper.rightToLeft(chart, xPosition, remainingWidth);
    }

    public TheoAccountProfitLossManager getManager() { return manager; }

    /**
     * Overridden as public so code outside the region can reach its children.
     */
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }
}
