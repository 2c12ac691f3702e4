/*
 * Shows an advanced-order icon on a security pill, with a tooltip bound to the leg adapter's
 * conditional text. The region asks for a 20 px width and places its single icon in
 * layoutChildren.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.OrderStatusLegAdapter;

import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;

import tasty.desktop.control.util.TooltipUtil;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.icon.IconView;

public class ConditionalIndicator extends Region {

    private static final String CSS_CLASS = "security-pill-conditional-indicator";
    private static final double CONDITIONAL_ICON_WIDTH = 20.0;

    private final OrderStatusLegAdapter adapter;
    private final IconView iconView = new IconView();

    public ConditionalIndicator(OrderStatusLegAdapter adapter) {
        this.adapter = adapter;
        getStyleClass().add(CSS_CLASS);

        iconView.setIcon(TastyworksIcon.ADVANCED_ORDER);
        iconView.getStyleClass().add(CSS_CLASS + "-icon");
        createTooltip();
        setPrefWidth(CONDITIONAL_ICON_WIDTH);
        getChildren().add(iconView);
    }

    @Override
    protected void layoutChildren() {
        // The icon is offset 3 px from the top-left but keeps the region's full width and height.
        iconView.resizeRelocate(3, 3, getWidth(), getHeight());
    }

    private void createTooltip() {
        Tooltip tooltip = TooltipUtil.createTooltip();
        // Binding keeps the tooltip text in step with the adapter without rebuilding the tooltip.
        tooltip.textProperty().bind(adapter.conditionalTextProperty());

        // Long conditional descriptions wrap at 300 px instead of stretching the tooltip.
        tooltip.setMaxWidth(300);
        tooltip.setWrapText(true);

        Tooltip.install(this, tooltip);
    }

}
