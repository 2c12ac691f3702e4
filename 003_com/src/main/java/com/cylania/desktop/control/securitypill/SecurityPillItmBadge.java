/*
 * A small ITM label for option pills that is visible only while the bound security is in the money
 * against the current underlying price. Changes to either property go through a throttled
 * scheduler that recomputes visibility. The owning pill positions this unmanaged label with
 * layoutInParent, relative to its call or put and days to expiration labels.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.OptionUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Bounds;
import javafx.scene.control.Label;

import com.cylania.util.NumberUtil;
import tasty.javafx.util.JavaFxLoopRunnable;
import com.cylania.javafx.util.JavaFxRunLoop;

public class SecurityPillItmBadge extends Label {
    /**
     * Throttled wrapper around the visibility check; it is registered on both properties in the
     * constructor.
     */
    private final JavaFxLoopRunnable updateItmScheduler = JavaFxRunLoop.createThrottleWrap(33L, () -> this.setVisible(checkItm()));

    /**
     * Starts as NaN, so the badge stays hidden until a valid price is set.
     */
    private final DoubleProperty underlyingPrice = new SimpleDoubleProperty(this, "underlyingPrice", Double.NaN);
    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");

    public SecurityPillItmBadge() {
        super("ITM");

        getStyleClass().add("security-pill-itm");
        // Unmanaged, so the parent's own layout ignores it and its position comes only from
        // layoutInParent.
        setManaged(false);

        updateItmScheduler.on(underlyingPrice).on(security);
    }

    private boolean checkItm() {
        Security security = getSecurity();
        if (null == security) {
            return false;
        }

        AssetType assetType = security.getAssetType();
        // Underlying-like securities have no strike, so they never show the badge.
        if (assetType.isUnderlyingLike()) {
            return false;
        }

        double price = getUnderlyingPrice();
        if (!NumberUtil.isValid(price)) {
            return false;
        }

        // The call or put side, the strike and the underlying price decide the result.
        return OptionUtil.isInTheMoney(security.getCallOrPut(), security.getStrikePrice(), price);
    }

    public void layoutInParent(Label callOrPutLabel, Label daysToExpirationLabel) {
        autosize();
        Bounds itmLayoutBounds = getLayoutBounds();
        // Puts the right edge 7 past the call or put label's left edge and the bottom 3 below the
        // days label's bottom; for example, call or put at x 100, a badge of 25 by 12, and a days
        // label at y 0 with height 20 give (82, 11).
        relocate(callOrPutLabel.getLayoutX() - itmLayoutBounds.getWidth() + 7,
                daysToExpirationLabel.getLayoutY() + daysToExpirationLabel.getHeight() - itmLayoutBounds.getHeight() + 3);
    }


    public double getUnderlyingPrice() {
        return underlyingPrice.get();
    }

    public DoubleProperty underlyingPriceProperty() {
        return underlyingPrice;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice.set(underlyingPrice);
    }

    public Security getSecurity() {
        return security.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }
}
