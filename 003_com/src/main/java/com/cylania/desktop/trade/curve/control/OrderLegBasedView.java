/*
 * Base pane for a curve view that shows one order entry leg. An adapter wraps the leg, and the
 * view reacts to the leg's security, position type and asset type by toggling CSS pseudo-classes
 * and calling the subclass hooks for long or short legs. Selection is shared with an external
 * tracker, which notifies the view through a wrapped observer, and a primary double click is
 * passed on to the selection helper. Most public accessors delegate to the adapter's properties,
 * so setting a leg through setOrderEntryLeg is what feeds the listeners registered in the
 * constructor.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.control.OrderLegPseudo;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.util.SelectableOrderEntryLegTarget;
import com.cylania.desktop.trade.util.SelectedOrderEntryLegHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import tasty.common.Quantity;
import com.cylania.javafx.util.MouseUtil;

public abstract class OrderLegBasedView extends Pane implements CurvePricePositionable, SelectableOrderEntryLegTarget
{
	/*-------------------------------------------------[ Order Entry Leg ]---------------------------------------------------*/
	
	private final OrderEntryLegAdapter orderEntryLeg = new OrderEntryLegAdapter(this);
	
	/*--------------------------------------------[ Quantity Description ]---------------------------------------------------*/
	
	private final StringProperty quantityDescription = new SimpleStringProperty(this, "quantity");
	
	/*-------------------------------------------------[ Constructor ]-----------------------------------------------------*/
	
	protected final CurveVirtualFlow curveVirtualFlow;
	protected final OrderEntryLegSelectionTracker selectionTracker;
	
	/**
	 * Instance field initializers, including the selection observers declared further down, run
	 * before this body, so weakSelectionObserver is already non-null when it is registered with
	 * the tracker.
	 */
	public OrderLegBasedView(CurveVirtualFlow curveVirtualFlow, OrderEntryLegSelectionTracker selectionTracker)
	{
		this.selectionTracker = selectionTracker;
		// Excluded from parent layout, so the parent never sizes or positions this pane and that
		// has to be done explicitly.
		setManaged(false);
		this.curveVirtualFlow = curveVirtualFlow;

		// Listen for security changed events
		quantityDescription.bind(orderEntryLeg.quantityTextProperty());
		orderEntryLeg.securityProperty().addListener((observable, oldValue, newValue) -> handleSecurityChanged(newValue));
		// The handler returns early while there is no asset type, so it runs again when the asset
		// type arrives or changes.
		orderEntryLeg.positionTypeProperty().addListener((observable, oldValue, newValue) -> handleActionChanged(newValue));
		// An asset type that arrives after the position type runs the action handler again. The
		// null check avoids switching on a null position type, which would throw.
		orderEntryLeg.assetTypeProperty().addListener((observable, oldValue, newValue) ->
		{
			if(null != orderEntryLeg.getPositionType())
				handleActionChanged(orderEntryLeg.getPositionType());
		});
		
		// The tracker gets the WeakObserver wrapper, while the selectionObserver field keeps the
		// wrapped observer reachable for as long as this view is.
		selectionTracker.addObserver(weakSelectionObserver);
		
		// The handler is built once and reused. Only a primary-button double click reaches it;
		// single clicks and other buttons are ignored.
		final EventHandler<MouseEvent> selectionHandler = SelectedOrderEntryLegHelper.handleAction(this);
		
		setOnMouseClicked(event -> 
		{
			if(MouseUtil.isPrimaryDoubleClick(event))
				selectionHandler.handle(event);
		});
		
		// When a different leg is set, the selection observer is invoked directly with a null
		// event, so selection handling runs again for the new leg without waiting for the tracker
		// to publish.
		orderEntryLeg.entryProperty().addListener((observable, oldValue, newValue) -> selectionObserver.observe(null));
	}

	@Override
	public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker()
	{
		return selectionTracker;
	}
	
	/*---------------------------------------------[ Selection Event Handling ]--------------------------------------------*/
	
	private final Observer<OrderEntryLegSelectionEvent> selectionObserver = SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
	private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver = new WeakObserver<>(selectionObserver);

	/*--------------------------------------------------[ Action ]------------------------------------------------------*/

	protected abstract void handleLongAssetType(AssetType assetType);
	protected abstract void handleShortAssetType(AssetType assetType);
	
	/*------------------------------------[ Security ]--------------------------------------------------------*/
	
	protected void handleSecurityChanged(Security newValue)
	{
		// A null security clears both asset pseudo-classes. Otherwise exactly one of STOCK_PSEUDO
		// and OPTION_PSEUDO is set; for example, FUTURES_OPTION turns OPTION_PSEUDO on and
		// STOCK_PSEUDO off.
		if(null == newValue)
		{
			pseudoClassStateChanged(OrderLegPseudo.STOCK_PSEUDO, false);
			pseudoClassStateChanged(OrderLegPseudo.OPTION_PSEUDO, false);
		}
		else
		{
			final AssetType assetType = newValue.getAssetType();
			
			switch(assetType)
			{
			case INDEX:
			case STOCK:
			case FUTURES:
			case WARRANT:
			case CRYPTO:
				pseudoClassStateChanged(OrderLegPseudo.STOCK_PSEUDO, true);
				pseudoClassStateChanged(OrderLegPseudo.OPTION_PSEUDO, false);
				break;
			case OPTION:
			case FUTURES_OPTION:
				pseudoClassStateChanged(OrderLegPseudo.STOCK_PSEUDO, false);
				pseudoClassStateChanged(OrderLegPseudo.OPTION_PSEUDO, true);
				break;
			// Any asset type not listed above throws, so a new AssetType constant needs a case
			// here before a leg of that type can be shown.
			default:
				throw new IllegalStateException("Invalid: " + assetType);
			}
		}
	}

	/*-----------------------------------[ Leg Actions ]------------------------------------------------------------*/
	
	protected void handleActionChanged(PositionType action)
	{
		// Without an asset type nothing changes, including the buy/sell pseudo-classes. The asset
		// type listener in the constructor calls this again once the asset type appears.
		final AssetType assetType= orderEntryLeg.getAssetType();
		if(null == assetType)
			return;

		switch(action)
		{
		// LONG sets BUY_PSEUDO and clears SELL_PSEUDO before the subclass hook runs, so the hook
		// sees the pseudo-class state already updated; SHORT does the reverse.
		case LONG:
			pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, true);
			pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, false);
			handleLongAssetType(assetType);
			break;
		case SHORT:
			pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, false);
			pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, true);
			handleShortAssetType(assetType);
			break;
		default:
			throw new IllegalStateException("Invalid: " + action);
		}
	}
	
	/*-----------------------------[ Order Entry Leg Implementation ]---------------------------------*/
	
	public OrderEntryLegAdapter getOrderEntryLegAdapter()
	{
		return orderEntryLeg;
	}
	
	@Override
	public OrderEntryLeg getOrderEntryLeg()
	{
		return this.orderEntryLeg.getEntry();
	}

	public ObjectProperty<OrderEntryLeg> orderEntryLegProperty()
	{
		return this.orderEntryLeg.entryProperty();
	}

	/**
	 * Replacing the leg fires the entry listener registered in the constructor, plus whichever
	 * adapter properties change as a result.
	 */
	public void setOrderEntryLeg(OrderEntryLeg leg)
	{
		this.orderEntryLeg.setEntry(leg);
	}
	
	/*---------------------------------------------[ Quantity Description ]--------------------------------------------*/
	
	public String getQuantityDescription()
	{
		return quantityDescription.get();
	}

	public StringProperty quantityDescriptionProperty()
	{
		return quantityDescription;
	}
	
	/*------------------------------------[ Security Delegates ]--------------------------------------------------------*/
	
	public ReadOnlyObjectProperty<Security> securityProperty()
	{
		// Read-only views of the adapter's properties, so callers cannot set them through these
		// references and change them only by changing the leg.
		return orderEntryLeg.securityProperty();
	}
	
	public ReadOnlyObjectProperty<AssetType> assetTypeProperty()
	{
		return orderEntryLeg.assetTypeProperty();
	}
	
	public ReadOnlyObjectProperty<Quantity> quantityProperty()
	{
		return orderEntryLeg.quantityProperty();
	}
	
	public Security getSecurity()
	{
		return orderEntryLeg.getSecurity();
	}
	
	public AssetType getAssetType()
	{
		return orderEntryLeg.getAssetType();
	}
	
	public Quantity getQuantity()
	{
		return orderEntryLeg.getQuantity();
	}
	
	public PositionType getPositionType()
	{
		return orderEntryLeg.getPositionType();
	}
	
	public String getAssetTypeShortName()
	{
		return orderEntryLeg.getAssetTypeShortName();
	}

	public ReadOnlyObjectProperty<PositionType> positionTypeProperty()
	{
		return orderEntryLeg.positionTypeProperty();
	}
	
	public ReadOnlyStringProperty assetTypeShortNameProperty()
	{
		return orderEntryLeg.assetTypeShortNameProperty();
	}
}
