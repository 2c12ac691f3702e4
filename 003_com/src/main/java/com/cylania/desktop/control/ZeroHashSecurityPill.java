/*
 * Shows a security pill and, for crypto securities, an extra indicator label to its right. The
 * security property is the wrapped pill view's own, so setting it here or on the view fires the
 * listener that swaps the child list. layoutChildren branches on the child count: the pill alone
 * fills the content area, otherwise the pill is narrowed to leave room for the indicator.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.securitypill.SecurityPillLayoutUtil;
import com.cylania.desktop.control.securitypill.SecurityPillView;
import com.cylania.trade.model.Security;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;

public class ZeroHashSecurityPill<T> extends Region {
    private final SecurityPillView securityPillView;
    private final Label zeroHashIndicator;

    public ZeroHashSecurityPill() {
        this(new SecurityPillView());
    }

    public ZeroHashSecurityPill(SecurityPillView securityPillView) {
        this.securityPillView = securityPillView;
        this.securityPillView.setStockLabelRespectsContentWidth(true);
        // The indicator is built from the same security property, mapped with the identity
        // function.
        this.zeroHashIndicator = SecurityPillLayoutUtil.createZeroHashIndicator(securityProperty(), Function.identity());

        securityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
            // Null securities and non-crypto securities both leave only the pill as a child.
            if (null != newValue && newValue.getAssetType().isCrypto()) {
                getChildren().setAll(securityPillView, zeroHashIndicator);
            } else {
                getChildren().setAll(securityPillView);
            }
        });
    }

    public ObjectProperty<Security> securityProperty() {
        return securityPillView.securityProperty();
    }

    public void setSecurity(Security security) {
        securityPillView.setSecurity(security);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        // A single child means the pill alone, so it takes the whole content area.
        if (getChildren().size() == 1) {
            securityPillView.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
        } else {
            // The indicator is autosized first so its width is its preferred size before space is
            // reserved for it.
            zeroHashIndicator.autosize();

            final double zhWidth = zeroHashIndicator.getWidth();

            // The pill gets the content width minus the indicator width and a 5 gap, e.g. content
            // width 200 and indicator width 40 leave 155 for the pill.
            double spillWidth = helper.leftToRight(
                    securityPillView,
                    helper.contentX,
                    helper.contentWidth - zhWidth - 5d);

            // The value returned by leftToRight is used as the x where the pill ends, and the
            // indicator starts 5 after it.
            double zeroX = spillWidth + 5d;

            // The indicator keeps its autosized size and is vertically centered in this region.
            helper.leftToRight(
                    this.zeroHashIndicator,
                    zeroX,
                    LayoutUtil.calcCenterY(this, zeroHashIndicator),
                    zhWidth,
                    zeroHashIndicator.getHeight());
        }
    }
}
