/*
 * Shows the starting-position section of a bracket order: a strip of position pills followed by
 * four label and value rows for trade price, total cost, mark and net liq. The constructor binds
 * each value to a manager property and attaches a run-loop updater that refreshes the pills when
 * the source mode or source entries change. The total cost pair and the manager come from
 * BracketStartingBaseView. layoutChildren stacks the pills and then the rows in a fixed 120-wide
 * label column.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.PositionEntry;

import java.util.List;

import javafx.scene.control.Label;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketStartingPositionView extends BracketStartingBaseView {
    /**
     * Built once in the constructor; its entries are replaced wholesale by updatePillViews.
     */
    private final PillsView<PositionEntry> pillsView;

    private final Label tradeCostTitle = NodeUtil.addStyleClass(new Label("Trade Price"), "bracket-order-entry-label-input");
    private final CostTextFlow tradeCostValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");

    private final Label markTitle = NodeUtil.addStyleClass(new Label("Mark"), "bracket-order-entry-label-input");
    private final CostTextFlow markValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");

    private final Label netLiqTitle = NodeUtil.addStyleClass(new Label("Net Liq"), "bracket-order-entry-label-input");
    private final CostTextFlow netLiqValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");

    /**
     * Wraps a schedule-once task on the JavaFX run loop that calls updatePillViews. The
     * constructor decides which observables trigger it.
     */
    private final RunLoopUpdater pillViewUpdater = RunLoopUpdater.wrap(JavaFxRunLoop.createScheduleOnce(this::updatePillViews));

    @Inject
    public BracketStartingPositionView(BracketOrderEntryController controller,
                                       BracketOrderEntryManager manager) {
        // The base constructor must run first because it supplies the manager field and the total
        // cost nodes used below.
        super(controller, manager);

        pillsView = PillsView.createPositionPillsView();

        // Each manager cost property is mirrored into its value node for the life of this view.
        BoulePropertyUtil.observe(this, manager.tradeCostProperty(), tradeCostValue::setCost);
        BoulePropertyUtil.observe(this, manager.positionsMarkProperty(), markValue::setCost);
        BoulePropertyUtil.observe(this, manager.positionsCurrentValueProperty(), netLiqValue::setCost);

        // A new source security is pushed to the trade, total and mark values; the net liq value
        // is not given it here.
        BoulePropertyUtil.observe(this, manager.sourceSecurityProperty(), security -> {
            totalCostValue.setSecurity(security);
            tradeCostValue.setSecurity(security);
            markValue.setSecurity(security);
        });

        // Triggers on source mode and source entries changes. The trailing schedule() queues an
        // initial refresh so the pills reflect the state at construction.
        pillViewUpdater.on(manager.sourceModeProperty()).on(manager.getSourceEntries()).schedule();

        // Child order places the pills first and then each title before its value; layoutChildren
        // positions them explicitly.
        getChildren().setAll(pillsView,
            tradeCostTitle, tradeCostValue,
            totalCostTitle, totalCostValue,
            markTitle, markValue,
            netLiqTitle, netLiqValue);
    }


    /**
     * Outside POSITION_ENTRY mode the pills are cleared with an empty list rather than left
     * showing stale entries. For example, switching from POSITION_ENTRY to another mode empties
     * the strip on the next run.
     */
    private void updatePillViews() {
        pillsView.updateEntries(manager.getSourceMode() == BracketOrderSourceMode.POSITION_ENTRY ? manager.getSourceEntries() : List.of());
    }

    /**
     * Rows are 30 high at a 35 step, placed after the pills at their preferred height. For
     * example, with a contentY of 0 and a pills height of 40, the rows start at 40, 75, 110 and
     * 145.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.contentY;
        y = helper.topToBottom(pillsView, y, pillsView.prefHeight(-1));

        // Width left for the right-aligned values after the 120-wide label column.
        final double rightWidth = helper.remainingWidthRight(120.0);

        // trade price
        helper.leftToRight(tradeCostTitle, 0, y, 120.0, 30.0);
        helper.rightToLeft(tradeCostValue, helper.getRightToLeftStart(), y, rightWidth, 30.0);
        y += 35.0;

        // Total Cost
        helper.leftToRight(totalCostTitle, 0, y, 120.0, 30.0);
        helper.rightToLeft(totalCostValue, helper.getRightToLeftStart(), y, rightWidth, 30.0);
        y += 35.0;

        // Mark
        helper.leftToRight(markTitle, 0, y, 120.0, 30.0);
        helper.rightToLeft(markValue, helper.getRightToLeftStart(), y, rightWidth, 30.0);
        y += 35.0;

        // Net Liq
        helper.leftToRight(netLiqTitle, 0, y, 120.0, 30.0);
        helper.rightToLeft(netLiqValue, helper.getRightToLeftStart(), y, rightWidth, 30.0);
    }
}
