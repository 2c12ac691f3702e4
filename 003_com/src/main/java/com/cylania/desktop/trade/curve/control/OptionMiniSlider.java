/*
 * Compact slider for one mini-curve option leg, placed horizontally at the strike of the current
 * security, with its text and visibility taken from the bound leg item. setUpRenderer registers it
 * with the virtual flow for both price and expiration positioning. updateItem attaches a leg.
 * tearDownRenderer undoes those bindings and removes the registrations. The short and long
 * asset-type hooks do nothing here.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.OptionExpirationPositionable;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.BindingUtil;
import tasty.ui.orderentry.curve.CurveLegSlider;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider;

public class OptionMiniSlider extends MiniSlider implements OptionExpirationPositionable, CellRenderer<MiniCurveOptionSlider> {

	/**
	 * Follows the strike of securityProperty(); pricePositionProperty hands it to the flow, which
	 * uses it to place the slider horizontally.
	 */
	private final DoubleProperty strikePrice = new SimpleDoubleProperty(this, "strikePrice");
	/**
	 * Reads the visible flag from whichever slider item is set as its target, and visibleProperty
	 * stays bound to it until tearDownRenderer unbinds it.
	 */
	private final ReadOnlyPropertyAdapter<MiniCurveOptionSlider, Boolean> sliderVisible =
			new ReadOnlyPropertyAdapter<>(this, CurveLegSlider.Property.visible, CurveLegSlider::isVisible);
	private MiniCurveOptionSlider optionLeg;
	private TearDownable textBinding;

	public OptionMiniSlider(CurveVirtualFlow curveVirtualFlow, CurveController curveController) {
		super(curveVirtualFlow, curveController);
		this.strikePrice.bind(BindingUtil.createObjectBinding(securityProperty(), Security::getStrikePrice));
		visibleProperty().bind(sliderVisible);
	}

	public void setUpRenderer() {
		this.curveVirtualFlow.setUpPricePositionable(this);
		this.curveVirtualFlow.setUpOptionExpirationPositionable(this);
	}

	@Override
	public MiniCurveOptionSlider getItem() {
		return optionLeg;
	}

	@Override
	public void updateItem(int index, MiniCurveOptionSlider item) {
		this.optionLeg = item;
		// Calling updateItem again tears down the earlier textBinding before binding the new
		// item, so only one binding is live at a time.
		if (null != textBinding) {
			textBinding.tearDown();
		}
		// The returned handle is kept so that the next updateItem or tearDownRenderer can undo
		// this binding into text.
		this.textBinding = BoulePropertyUtil.bind(item.textProperty(), text);
		sliderVisible.setTargetBoule(item);
		setOrderEntryLeg(item.getOptionLeg());
	}

	/**
	 * Reverses updateItem and setUpRenderer. It drops the item, the text binding and the
	 * visibility target, clears the order entry leg, and removes this node from both positioning
	 * registries of the flow.
	 */
	public void tearDownRenderer() {
		this.optionLeg = null;
		if (null != textBinding) {
			textBinding.tearDown();
			textBinding = null;
		}
		sliderVisible.setTargetBoule(null);
		setOrderEntryLeg(null);
		visibleProperty().unbind();
		this.curveVirtualFlow.tearDownPricePositionable(this);
		this.curveVirtualFlow.tearDownOptionExpirationPositionable(this);
	}

	@Override
	protected void handleShortAssetType(AssetType assetType) {
	}

	@Override
	protected void handleLongAssetType(AssetType assetType) {
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return strikePrice;
	}
}
