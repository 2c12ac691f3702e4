/*
 * Shows one row that pairs a "Stop Limit" label with a price input built over the manager's
 * stop-loss limit price. The row hides itself whenever the manager's stop-limit-field visibility
 * property is false. Layout uses a fixed 120-wide label column with the field to its right, both
 * 30 tall.
 */
package tasty.desktop.trade.bracket;

import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketStopLimitView
extends Region
{
	private final Label title;

	private final BracketPriceInputField stopLimitField;

	public BracketStopLimitView( final BracketOrderEntryManager manager )
	{
		// Create [labels] and [input fields].
		this.title = (Label) NodeUtil.addStyleClass( new Label( "Stop Limit" ), new String[]{ "bracket-order-entry-label-input" } );
		// The field works on the manager's stop-loss limit price value, so edits here go straight
		// to the manager's value.
		this.stopLimitField = new BracketPriceInputField( manager.getStopLossOrderLimitPrice() );

		// Show [this view] only while the [stop limit input field] is visible.
		BoulePropertyUtil.observe( this, manager.stopLimitInputFieldVisibleProperty(), this::setVisible );

		// Set-up [children].
		getChildren().setAll( this.title, this.stopLimitField );
	}

	@Override
	protected void layoutChildren()
	{
		final InsetsHelper insets = InsetsHelper.create( this );

		// Layout [labels] and [input fields].
		final double top = insets.contentY;
		// The label column is a fixed 120 wide, the same column width the sibling bracket rows
		// use, so labels line up.
		final double leftWidth = 120;
		// The field gets the width InsetsHelper reports as left over beside the 120-wide label
		// column.
		final double rightWidth = insets.remainingWidthRight( leftWidth );
		insets.leftToRight( this.title, 0, top, leftWidth, 30 );
		insets.rightToLeft( this.stopLimitField, insets.getRightToLeftStart(), top, rightWidth, 30 );
	}
}
