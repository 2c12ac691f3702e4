/*
 * Shows a labelled choice box for picking the stop-loss order type from the manager's stop order
 * types. The types are displayed as short codes. A PropertyAdapter exposes the orderType of the
 * current target entry as a property, and the manager's stop-loss entry becomes that target on
 * each change. The box's value is bound both ways to the adapter, so a selection is written to the
 * entry through setOrderType. The box's disabled state follows the manager's selector-disabled
 * property.
 */
package tasty.desktop.trade.bracket;

import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;

import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketStopTypeView
extends Region
{
	/**
	 * These two codes are the display text, and fromString maps back only these two, so a change
	 * here affects both directions.
	 */
	public static final String MARKET = "MKT";
	public static final String LIMIT = "LMT";

	private final Label typeTitle;
	private final ChoiceBox< OrderType > stopTypeField;
	/**
	 * Reads and writes orderType on whichever OrderEntry is its current target, notified through
	 * OrderEntry.Property.orderType.
	 */
	private final PropertyAdapter< OrderEntry, OrderType > stopTypeAdapter;

	public BracketStopTypeView( final BracketOrderEntryManager manager )
	{
		// Create [labels].
		this.typeTitle = (Label) NodeUtil.addStyleClass( new Label( "Stop Type" ), new String[]{ "bracket-order-entry-label-input" } );

		// Create [stop type field].
		this.stopTypeField = new ChoiceBox<>();

		// Create [to target adapters].
		this.stopTypeAdapter = new PropertyAdapter<>( this, OrderEntry.Property.orderType, OrderEntry::getOrderType, OrderEntry::setOrderType );

		// Set-up [stop type field].
		this.stopTypeField.setItems( FXCollections.observableList( manager.getStopOrderTypes() ) );
		// The choice box is disabled whenever the manager's stop-order-type selector is disabled.
		BoulePropertyUtil.bind( this, manager.stopOrderTypesSelectorDisabledProperty(), this.stopTypeField.disableProperty() );

		// Listen for [change in stop loss entry].
		BoulePropertyUtil.observe( this, manager.stopLossEntryProperty(), this.stopTypeAdapter::setTargetBoule );

		// Bind [stop type field's value] to [stop loss order type].
		this.stopTypeField.valueProperty().bindBidirectional( this.stopTypeAdapter );

		// Format the [order type].
		this.stopTypeField.setConverter( new StringConverter< OrderType >() {
			@Override public String toString( final OrderType object )
			{
				// With no order type selected, the box shows no text.
				if( null == object ) return null;

				switch( object )
				{
					case STOP_MARKET:
						return MARKET;

					case STOP_LIMIT:
						return LIMIT;

					default:
						// Any type other than STOP_MARKET or STOP_LIMIT is shown as UNKNOWN.
						return "UNKNOWN";
				}
			}

			@Override public OrderType fromString( final String string )
			{
				// A null or blank string converts to no order type.
				if( !StringUtil.isPresent( string ) ) return null;

				switch( string )
				{
					case MARKET:
						return OrderType.STOP_MARKET;

					case LIMIT:
						return OrderType.STOP_LIMIT;

					default:
						// Any other string, for example "STP", throws IllegalStateException.
						throw new IllegalStateException( "Unknown: "+string );
				}
			}
		} );

		// Set-up [children].
		getChildren().setAll( this.typeTitle, this.stopTypeField );
	}

	@Override
	protected void layoutChildren()
	{
		final InsetsHelper insets = InsetsHelper.create( this );
		double top = insets.contentY;
		// The choice box keeps a fixed 50 width at the right edge and does not stretch with the
		// row; the label gets 120 at the left.
		final double stopTypeWidth = 50;
		insets.leftToRight( this.typeTitle, 0, top, 120, 30 );
		insets.rightToLeft( this.stopTypeField, insets.getRightToLeftStart(), top, stopTypeWidth, 30 );
	}
}
