/*
 * A region that shows a cost as two labels on one row: the formatted value on the left and the
 * cost effect code on the right. The effect label sits in a fixed-width slot at the right edge,
 * sized to the wider of the debit and credit short codes in its font, so the value does not shift
 * when the effect changes. Both label texts are bound to the cost, and the value text also to the
 * security. A throttled updater fits the value's font size to the width left of the effect label.
 * setOrder sets the security from an order instead of directly.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.util.CostEffectHelper;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.binding.Bindings;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.TextUtil;

public class CostTextFlow extends Region {

    public static final String CSS_CLASS = "cost-text";
    public static final String EFFECT_CLASS = "cost-text-effect";
    private static final String VALUE_CLASS = "cost-text-value";

    private final Label price = NodeUtil.addStyleClass(new Label(), VALUE_CLASS);
    private final Label effect = NodeUtil.addStyleClass(new Label(), EFFECT_CLASS);

    private final Property<Cost> costProperty = new SimpleObjectProperty<>(this, "cost");
    private final Property<Security> securityProperty = new SimpleObjectProperty<>(this, "security");

    private final JavaFxLoopUpdater fontSizeUpdater;

    /**
     * Width of the effect slot. It is NaN until updateCreditDebitWidth runs in the constructor.
     */
    private double creditDebitWidth = Double.NaN;

    public CostTextFlow() {
        getStyleClass().add(CSS_CLASS);
        price.getStyleClass().add("numeric-value");

        // Passes the new cost's effect, or null when the cost is cleared, to the effect label's
        // state.
        costProperty.addListener((ChangeListener<Cost>) (observable, oldValue, newValue) -> {
            CostEffectHelper.updateState(effect, null != newValue ? newValue.getEffect() : null);
        });

        price.textProperty().bind(Bindings.createStringBinding(() -> CostFormatUtil.costValueOnly(costProperty.getValue(), securityProperty.getValue()),
                costProperty, securityProperty));
        effect.textProperty().bind(Bindings.createStringBinding(() -> CostFormatUtil.costEffectOnly(getCost()),
                costProperty));

        //Keeps the price font size fitted to the width left beside the effect label.
        fontSizeUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30).on(price.textProperty())
                .on(price.widthProperty()).thenRun(() -> {
                    InsetsHelper helper = InsetsHelper.create(this);
                    // Skips the refit while the region has no content width, as before its first
                    // layout.
                    if (helper.contentWidth < 1) {
                        return;
                    }
                    // The target width is the space left of the effect label's current x, less the
                    // same 3-pixel gap used in layoutChildren.
                    DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(price.fontProperty(), price,
                            helper.remainingWidthLeft(effect.getLayoutX()) - 3);
                });

        // The slot width depends on the effect font, so it is recomputed when CSS or code changes
        // that font; the direct call below covers the initial font.
        effect.fontProperty().addListener((ChangeListener<Font>) (observable, oldValue, newValue) -> {
            updateCreditDebitWidth();
        });
        updateCreditDebitWidth();

        getChildren().addAll(price, effect);
    }

    private void updateCreditDebitWidth()
    {
        Font font = effect.getFont();
        creditDebitWidth = Math.max(TextUtil.calcWidth(font, CostEffect.DEBIT.getShortCode()),
                TextUtil.calcWidth(font, CostEffect.CREDIT.getShortCode()));
    }

    /**
     * Preferred width is the insets plus the effect slot plus the 3-pixel gap plus the value text
     * measured in its original font. The font stored under dynamic-initial-size is used when
     * present, so the preferred width does not shrink along with the fitted font.
     */
    protected double computePrefWidth(double height) {
        Insets insets = getInsets();
        double baseWidth = insets.getRight() + insets.getLeft() + creditDebitWidth + 3;
        Font origFont = (Font) price.getProperties().getOrDefault("dynamic-initial-size", price.getFont());
        return baseWidth + TextUtil.calcWidth(origFont, price.getText());
    }

    protected double computePrefHeight(double width) {
        // A fixed 30-pixel preferred height, whatever the width.
        return 30;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // The effect label is placed first, at the right content edge. The x it returns, moved 3
        // pixels left, becomes the right edge of the value label, which gets all the width
        // remaining to its left.
        double x = helper.rightToLeft(effect, helper.getRightToLeftStart(), helper.contentY,
                creditDebitWidth, helper.contentHeight) - 3;
        double remainingWidth = helper.remainingWidthLeft(x);
        helper.rightToLeft(price, x, helper.contentY, remainingWidth, helper.contentHeight);
    }

    public void setCost(Cost cost) {
        costProperty.setValue(cost);
    }

    public Cost getCost() {
        return costProperty.getValue();
    }

    public Property<Cost> costProperty() {
        return costProperty;
    }

    public Property<Security> securityProperty() {
        return securityProperty;
    }

    public Security getSecurity() {
        return securityProperty.getValue();
    }

    public void setSecurity(Security securityProperty) {
        this.securityProperty.setValue(securityProperty);
    }

    /**
     * A null order clears the security; otherwise the security used for price formatting comes
     * from QuotePriceFormatter.
     */
    public void setOrder(Order order) {
        setSecurity(null == order ? null : QuotePriceFormatter.getPriceFormatSecurity(order));
    }
}
