/*
 * Displays one profitability statistic as a title label followed by a value label, with an OC
 * badge placed just left of the value. An FxBouleAdapter renders the chosen field of the current
 * OrderEntryProfitabilityState into the value label. The badge is visible only while that source
 * is an OrderChainsProfitabilityState. Callers set the source through setSource or the exposed
 * property.
 */
package com.cylania.desktop.trade.panel;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;

import javafx.beans.property.ObjectProperty;
import javafx.css.PseudoClass;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.boule.UiOrderEntryProfitabilityField;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState;
import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

public class OrderEntryProfitabilityField extends Region {
    public static final PseudoClass CLICKABLE = PseudoClass.getPseudoClass("clickable");
    private static final String PROFITABILITY_CLASS = "order-entry-analyze-panel-profitability";

    private final FxBouleAdapter<OrderEntryProfitabilityState, Label> renderer;

    private final Label title = addStyleClass(new Label(), "order-entry-analyze-panel-profitability-title");
    private final Label value = addStyleClass(new Label(),
        "order-entry-analyze-panel-value",
        "numeric-value",
        "order-entry-analyze-panel-profitability-value");

    /**
     * Unmanaged, so the badge takes no part in the parent's size computation and is positioned
     * only by layoutChildren.
     */
    private final Label badge = build(new Label("OC"), label -> {
        label.setTooltip(TooltipUtil.createTooltip("Stat enhanced w/ Order Chain Data (Click to disable)"));
        label.getStyleClass().add("order-entry-analyze-panel-profitability-badge");
        label.setManaged(false);
    });

    /**
     * Takes both the title text and the rendered field from the configured statistic option.
     */
    public OrderEntryProfitabilityField(OrderEntryStatisticConfigurableOption orderEntryStatisticConfigurableOption) {
        this(orderEntryStatisticConfigurableOption.getDescription(), orderEntryStatisticConfigurableOption.getProfitabilityField());
    }

    public OrderEntryProfitabilityField(String description, UiOrderEntryProfitabilityField field) {
        getStyleClass().addAll(PROFITABILITY_CLASS);
        title.setText(description);
        // The adapter writes its rendered text into the value label through setText.
        renderer = new FxBouleAdapter<>(value, value::setText);
        renderer.setField(field);
        // Badge visibility is recomputed on each source change.
        renderer.sourceProperty().addListener((observable, oldValue, newValue) -> {
            badge.setVisible((Object) newValue instanceof OrderChainsProfitabilityState);
        });

        getChildren().setAll(title, value, badge);
    }

    @Override
    protected double computePrefWidth(double height) {
        // Sums the insets, both labels' preferred widths and the same 5 px gap that layoutChildren
        // adds; the badge is not counted.
        Insets inset = getInsets();
        return inset.getLeft() + inset.getRight()
            + title.prefWidth(height)
            + 5
            + value.prefWidth(height);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // The returned x is advanced by the 5 px gap to give the value label's start, and the
        // value takes whatever width remains on the right.
        double x = helper.leftToRight(title, helper.contentX);
        x += 5;
        helper.leftToRight(value, x, helper.remainingWidthRight(x));

        // Badge
        double badgeHeight = badge.prefHeight(-1);
        double badgeWidth = badge.prefWidth(badgeHeight);
        // The badge's right edge sits 1 px left of the value's start, and its top 1 px below the
        // content top; e.g. a value starting at x 70 with a 20 px badge places the badge at x 49.
        badge.resizeRelocate(x - badgeWidth -1, helper.contentY + 1,  badgeWidth,  badgeHeight);
    }

    public void setSource(OrderEntryProfitabilityState orderEntryProfitabilityState) {
        renderer.setSource(orderEntryProfitabilityState);
    }

    public OrderEntryProfitabilityState getSource() {
        return renderer.getSource();
    }

    public ObjectProperty<OrderEntryProfitabilityState> sourceProperty() {
        return renderer.sourceProperty();
    }
}
