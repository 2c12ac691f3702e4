/*
 * Shows the panel for a bracket that starts from an existing position: position pills, then trade
 * price, total cost, mark and net liquidating value rows. Mark and net liq come from adapters that
 * are retargeted to the first source entry whenever the manager's source entries change, and
 * cleared when that entry is not a PositionEntry. Trade price is pushed in from the manager's
 * trade cost. layoutChildren stacks the four label/value rows below the pills.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.ReadOnlyComputedPropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.position.PositionStatistics;

import javafx.scene.control.Label;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketStartingPositionView
		extends BracketStartingBaseView
{
	private final PillsView<PositionEntry> pillsView;
	private final Label tradeCostTitle =
			NodeUtil.addStyleClass( new Label( "Trade Price" ), "bracket-order-entry-label-input" );
	private final CostTextFlow tradeCostValue = NodeUtil.addStyleClass( new CostTextFlow(), "bracket-order-entry-numeric" );

	private final Label markTitle =
			NodeUtil.addStyleClass( new Label( "Mark" ), "bracket-order-entry-label-input" );
	private final CostTextFlow markValue = NodeUtil.addStyleClass( new CostTextFlow(), "bracket-order-entry-numeric" );
	/**
	 * Computed from the target entry's per-quantity current value, keyed on
	 * PositionStatistics.Property.currentValuePerQuantity; the target is set in
	 * sourceEntriesUpdate.
	 */
	private final ReadOnlyPropertyAdapter<PositionEntry, Cost> markProperty =
			new ReadOnlyComputedPropertyAdapter<>( this, "mark", PositionStatistics.Property.currentValuePerQuantity,
			                                       PositionEntry::getCurrentValuePerQuantity );

	private final Label netLiqTitle =
			NodeUtil.addStyleClass( new Label( "Net Liq" ), "bracket-order-entry-label-input" );
	private final CostTextFlow netLiqValue = NodeUtil.addStyleClass( new CostTextFlow(), "bracket-order-entry-numeric" );
	/**
	 * Same pattern as markProperty, but for the entry's total current value, which is shown as Net
	 * Liq.
	 */
	private final ReadOnlyPropertyAdapter<PositionEntry, Cost> netLiqProperty =
			new ReadOnlyComputedPropertyAdapter<>( this, "netLiq", PositionStatistics.Property.currentValue,
			                                       PositionEntry::getCurrentValue );

	/**
	 * Kept in a field so the observer behind the weak wrapper stays reachable as long as the view
	 * does; only the wrapper is added to the source entries.
	 */
	private final Observer<ArrayEvent<SecurityEntry>> sourceEntriesObserver;
	private final WeakObserver<ArrayEvent<SecurityEntry>> weakSourceEntriesObserver;

	@Inject
	public BracketStartingPositionView( BracketOrderEntryController controller, BracketOrderEntryManager manager )
	{
		super( controller, manager );
		pillsView = PillsView.createPositionPillsView();

		BoulePropertyUtil.observe( this, manager.tradeCostProperty(), tradeCostValue::setCost );
		markValue.costProperty().bind( markProperty );
		netLiqValue.costProperty().bind( netLiqProperty );

		Runnable sourceEntriesUpdate = () ->
		{
			// Only the first entry drives mark and net liq. A null first object, or one of another
			// SecurityEntry type, fails the instanceof check and clears both targets.
			var firstEntry = ( SecurityEntry )manager.getSourceEntries().getFirstObject();
			if( firstEntry instanceof PositionEntry )
			{
				var posEntry = ( PositionEntry )firstEntry;
				markProperty.setTargetBoule( posEntry );
				netLiqProperty.setTargetBoule( posEntry );
			}
			else
			{
				markProperty.setTargetBoule( null );
				netLiqProperty.setTargetBoule( null );
			}
			// The pills are rebuilt from the whole source list on every change, not just from the
			// first entry.
			pillsView.updateEntries( manager.getSourceEntries() );
		};
		sourceEntriesObserver = event -> sourceEntriesUpdate.run();
		weakSourceEntriesObserver = new WeakObserver<>( sourceEntriesObserver );
		manager.getSourceEntries().addArrayObserver( weakSourceEntriesObserver );
		// Run once now so a view created after entries were already present shows them at once.
		sourceEntriesUpdate.run();

		getChildren().setAll( pillsView, tradeCostTitle, tradeCostValue, totalCostTitle, totalCostValue,
		                      markTitle, markValue, netLiqTitle, netLiqValue );
	}

	@Override
	protected void layoutChildren()
	{
		var helper = InsetsHelper.create( this );

		var contentY = helper.contentY;
		// Rows are 30 high and 35 apart, starting directly under the pills, with a label column
		// 120 wide.
		contentY = helper.topToBottom( pillsView, contentY, pillsView.getPrefHeight() );
		var contentWidthRight = helper.remainingWidthRight( 120.0 );

		helper.leftToRight( tradeCostTitle, 0.0, contentY, 120.0, 30.0 );
		helper.rightToLeft( tradeCostValue, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );

		contentY += 35.0;
		helper.leftToRight( totalCostTitle, 0.0, contentY, 120.0, 30.0 );
		helper.rightToLeft( totalCostValue, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );

		contentY += 35.0;
		helper.leftToRight( markTitle, 0.0, contentY, 120.0, 30.0 );
		helper.rightToLeft( markValue, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );

		contentY += 35.0;
		helper.leftToRight( netLiqTitle, 0.0, contentY, 120.0, 30.0 );
		helper.rightToLeft( netLiqValue, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );
	}
}
