/*
 * Shows the position-based starting side of a conditional order: a pill list of position entries
 * above four labelled cost rows (trade price, total cost, mark and net liq). The constructor
 * pushes each cost property of the manager into its matching text flow as it changes, and pushes
 * the source security into three of the value controls. Pill refreshes go through a run-loop
 * updater, so changes to source mode or source entries lead to a scheduled call of updatePillViews
 * rather than a direct one. layoutChildren stacks the pills first, then the cost rows in fixed 35
 * px steps.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import java.util.List;

import javafx.scene.control.Label;

import javax.inject.Inject;

import tasty.desktop.trade.advanced.bracket.PillsView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class ConditionalStartingPositionView extends ConditionalStartingBaseView {
	private final PillsView<PositionEntry> pillsView;
	
    private final Label tradeCostTitle = NodeUtil.addStyleClass(new Label("Trade Price"), "bracket-order-entry-label-input");
	private final CostTextFlow tradeCostValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");
	private final Label markTitle = NodeUtil.addStyleClass(new Label("Mark"), "bracket-order-entry-label-input");
	private final CostTextFlow markValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");
	private final Label netLiqTitle = NodeUtil.addStyleClass(new Label("Net Liq"), "bracket-order-entry-label-input");
	private final CostTextFlow netLiqValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");

	protected final Label positionsTotalCostTitle = NodeUtil.addStyleClass(new Label("Total Cost"), "bracket-order-entry-label-input");
	protected final CostTextFlow positionsTotalCostValue = NodeUtil.addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");

    /**
     * Refreshes the pills by scheduling on the JavaFX run loop, not by running inside the change
     * notification that triggered it.
     */
    private final RunLoopUpdater pillViewUpdater = RunLoopUpdater.wrap(JavaFxRunLoop.createScheduleOnce(this::updatePillViews));
    
	@Inject
	public ConditionalStartingPositionView(final ConditionalOrderEntryController controller, ConditionalOrderEntryManager manager) {
		super(controller, manager);

		this.pillsView = PillsView.createPositionPillsView();
		
		// Both the source mode and the entry list affect what updatePillViews shows, so both are
		// watched; the trailing schedule() queues a first refresh so the pills match the manager
		// from the start.
		this.pillViewUpdater.on(manager.sourceModeProperty())
			.on(manager.getSourceEntries())
			.schedule();
		
		BoulePropertyUtil.observe(this, manager.tradeCostProperty(), tradeCostValue::setCost);
		BoulePropertyUtil.observe(this, manager.positionsMarkProperty(), markValue::setCost);
		BoulePropertyUtil.observe(this, manager.positionsCurrentValueProperty(), netLiqValue::setCost);
		BoulePropertyUtil.observe(this, manager.positionsTotalCostProperty(), positionsTotalCostValue::setCost);

		// The value controls format amounts for the chosen security, so they are told whenever the
		// source security changes.
		BoulePropertyUtil.observe(this, manager.sourceSecurityProperty(), (final Security security) -> {
			totalCostValue.setSecurity(security);
			tradeCostValue.setSecurity(security);
			markValue.setSecurity(security);
		});
		
		// The order here sets the children order; layoutChildren positions each node by reference,
		// so reordering only changes stacking, not placement.
		getChildren().setAll(
			pillsView,
			
			tradeCostTitle,
			tradeCostValue,
			
			positionsTotalCostTitle,
			positionsTotalCostValue,
			
			markTitle,
			markValue,
			
			netLiqTitle,
			netLiqValue
		);
	}

	private void updatePillViews() {
		// Pills appear only in POSITION_ENTRY mode; in any other mode an empty list is passed, so
		// switching away from positions clears the pills rather than leaving stale ones.
		pillsView.updateEntries(
			manager.getSourceMode() == BracketOrderSourceMode.POSITION_ENTRY ?
					manager.getSourceEntries()
				: List.of()
		);
	}
	
	@Override
	protected void layoutChildren() {
		final InsetsHelper h = InsetsHelper.create(this);
		double y = h.contentY;
		
		y = h.topToBottom(pillsView, y, pillsView.prefHeight(-1));

		// Width left for the value column once the 120 px title column is taken; every value row
		// uses it, so all values line up on the right.
		final double rightToLeftWidth = h.remainingWidthRight(120);
		
		// Each row is 30 px tall and rows are 35 px apart, leaving a 5 px gap; for example, if the
		// pills end at y=40, the rows start at 40, 75, 110 and 145.
		h.leftToRight(tradeCostTitle, 0, y, 120, 30);
		h.rightToLeft(tradeCostValue, h.getRightToLeftStart(), y, rightToLeftWidth, 30);
		y += 35;		
		
		h.leftToRight(positionsTotalCostTitle, 0, y, 120, 30);
		h.rightToLeft(positionsTotalCostValue, h.getRightToLeftStart(), y, rightToLeftWidth, 30);
		y += 35;

		h.leftToRight(markTitle, 0, y, 120, 30);
		h.rightToLeft(markValue, h.getRightToLeftStart(), y, rightToLeftWidth, 30);
		y += 35;

		h.leftToRight(netLiqTitle, 0, y, 120, 30);
		h.rightToLeft(netLiqValue, h.getRightToLeftStart(), y, rightToLeftWidth, 30);
	}
}
