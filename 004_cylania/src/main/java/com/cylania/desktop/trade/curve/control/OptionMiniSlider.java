package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.OptionExpirationPositionable;
import com.cylania.desktop.trade.model.OptionLeg;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

/**
 * Mini slider for an option leg, reused as a renderer by the curve's virtual flow. updateItem
 * attaches a leg, and setUpRenderer registers the slider with the flow for price and expiration
 * positioning. tearDownRenderer detaches the leg and unregisters the slider. Its price position is
 * the strike of the attached security. It is visible only when the expiration mode is not LEGS,
 * which is the opposite of the offscreen indicator overlay.
 */
public class OptionMiniSlider extends MiniSlider implements OptionExpirationPositionable, CellRenderer<OptionLeg> {

    private DoubleProperty strikePrice = new SimpleDoubleProperty(this, "strikePrice");

    private OptionLeg optionLeg;

    public OptionMiniSlider(CurveVirtualFlow curveVirtualFlow, CurveController curveController) {
        super(curveVirtualFlow, curveController);
        // The strike follows the security property, so it updates whenever the attached leg's
        // security changes.
        strikePrice.bind(BindingUtil.createObjectBinding(securityProperty(), Security::getStrikePrice));

        visibleProperty().bind(Bindings.notEqual(
                curveController.expirationVisibilityModeProperty(), ExpirationVisibilityMode.LEGS));
    }

    @Override
    public void setUpRenderer() {
        // Registering for both kinds of positioning lets the flow place the slider by strike price
        // and by expiration.
        curveVirtualFlow.setUpPricePositionable(this);
        curveVirtualFlow.setUpOptionExpirationPositionable(this);
    }

    @Override
    public OptionLeg getItem() {
        return optionLeg;
    }

    @Override
    public void updateItem(int index, OptionLeg item) {
        optionLeg = item;
        // The item must be non-null, because its order leg is read directly.
        setOrderEntryLeg(item.getOrderLeg());
    }

    @Override
    public void tearDownRenderer() {
        // Clearing the leg and unregistering from both positioning kinds undoes both updateItem
        // and setUpRenderer.
        optionLeg = null;
        setOrderEntryLeg(null);
        visibleProperty().unbind();

        curveVirtualFlow.tearDownPricePositionable(this);
        curveVirtualFlow.tearDownOptionExpirationPositionable(this);
    }

    @Override
    protected void handleShortAssetType(AssetType assetType) {
        // noop you're an option!
    }

    @Override
    protected void handleLongAssetType(AssetType assetType) {
        // noop you're an option!
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        // The strike is what the flow reads as this slider's price, and the slider's left edge is
        // aligned to it.
        return strikePrice;
    }

    @Override
    public boolean includeOptionTypeInExpirationPositioning() {
        return false;
    }
}
