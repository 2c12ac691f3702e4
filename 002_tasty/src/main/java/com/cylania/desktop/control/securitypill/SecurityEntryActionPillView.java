/*
 * Extends the security pill with an action label laid out after the base content. It also acts as
 * a CellRenderer, so a list can reuse one view by swapping its entry through updateItem and
 * tearDownRenderer. Three nested subclasses bind it to specific leg types. Order entry legs get
 * the supplied quantity field, and public order legs get a read-only one. Order status legs add a
 * partial-fill field and a conditional indicator. For liquidity-pool securities they also show an
 * allocation fill bar and an asset-type icon in place of the quantity.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.control.PercentFillBar;
import com.cylania.desktop.follow.model.PublicOrderLegAdapter;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.SecurityEntryActionAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ObjectProperty;

import com.cylania.follow.model.PublicOrderLeg;
import tasty.icon.TastyworksIcon;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;

public class SecurityEntryActionPillView<T extends SecurityEntry> extends SecurityEntryPillView<T>
        implements CellRenderer<T> {

    public static final String CSS_CLASS = "security-entry-action-pill";

    /**
     * The same adapter handed to the superclass, kept here under its more specific type.
     */
    protected final SecurityEntryActionAdapter<T> securityEntryAdapter;
    protected final QuantityField quantityField;

    private final SecurityEntryActionLabel actionLabel;

    public SecurityEntryActionPillView(
            SecurityEntryActionAdapter<T> adapter,
            QuantityField quantityField) {
        super(adapter, quantityField);

        securityEntryAdapter = adapter;
        this.quantityField = quantityField;

        actionLabel = new SecurityEntryActionLabel();
        getChildren().addAll(actionLabel);

        getStyleClass().addAll(CSS_CLASS);

        // The action label now follows these labels, so they drop the style class that marks the
        // pill's right edge.
        callOrPutLabel.getStyleClass().remove("security-pill-right");
        stocksLabel.getStyleClass().remove("security-pill-right");

        actionLabel.actionProperty().bind(adapter.actionProperty());
    }

    @Override
    protected double layoutChildren(InsetsHelper helper) {
        // Despite its name, this 20 px value is the label's height. It centres the label
        // vertically, and the width comes from the label's preferred width.
        double actionLabelWidth = 20;
        double x = super.layoutChildren(helper);
        return helper.leftToRight(actionLabel, x, helper.calcCenterY(actionLabelWidth),
                actionLabel.prefWidth(-1.0), actionLabelWidth);
    }

    @Override
    protected double computePrefWidth(double height) {
        // The given height is ignored; the result is the base pill's width plus the action
        // label's.
        return super.computePrefWidth(-1.0) + actionLabel.prefWidth(-1.0);
    }

    @Override
    public ObjectProperty<T> securityEntryProperty() {
        return securityEntryAdapter.entryProperty();
    }

    @Override
    public T getItem() {
        return (T) getSecurityEntry();
    }

    /**
     * Nothing to prepare; the view is ready once constructed.
     */
    public void setUpRenderer() {
    }

    @Override
    public void updateItem(int index, T item) {
        setSecurityEntry(item);
    }

    public void tearDownRenderer() {
        // Clears the entry so a recycled cell no longer shows or holds the previous item.
        setSecurityEntry(null);
    }

    public static class OrderEntryLegView extends SecurityEntryActionPillView<OrderEntryLeg> {
        public OrderEntryLegView(QuantityField quantityField) {
            // The adapter starts with no entry; the real leg arrives later through updateItem.
            super(new OrderEntryLegAdapter(null), quantityField);
        }
    }

    public static class PublicOrderLegView extends SecurityEntryActionPillView<PublicOrderLeg> {
        public PublicOrderLegView() {
            super(new PublicOrderLegAdapter(null), new ReadOnlyQuantityField());
        }
    }

    public static class OrderStatusLegView extends SecurityEntryActionPillView<OrderStatusLeg> {

        public static final String ALLOCATION_PILL = "allocation-pill";

        private static final double STOCKS_DESCRIPTION_WIDTH = 40;

        private final PercentFillBar allocationPercentFillBar = new PercentFillBar(true);
        private final IconView allocationAssetTypeIconView = new IconView();
        private final NodeGroup allocationNodes = new NodeGroup(allocationPercentFillBar, allocationAssetTypeIconView);
        /**
         * Changes to the entry or to its conditional state request a new layout through this
         * updater. layoutChildren then re-decides which optional nodes are shown.
         */
        private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();
        private final OrderStatusLegAdapter adapter;
        private final ConditionalIndicator conditionalIndicator;
        /**
         * Ensures the fill-percent listener is registered at most once for this view.
         */
        private boolean fillPercentListenerAdded;

        public OrderStatusLegView() {
            super(new OrderStatusLegAdapter(null), new PartialFillQuantityField());

            // These casts hold because the constructor has just passed these exact types to super.
            PartialFillQuantityField partialFill = (PartialFillQuantityField) quantityField;
            adapter = (OrderStatusLegAdapter) securityEntryAdapter;
            partialFill.initFields(adapter);
            conditionalIndicator = new ConditionalIndicator(adapter);

            stocksLabel.setPrefWidth(STOCKS_DESCRIPTION_WIDTH);
            allocationPercentFillBar.getStyleClass().add(ALLOCATION_PILL + "-percent-fill-bar");
            allocationAssetTypeIconView.getStyleClass().add(ALLOCATION_PILL + "-asset-type-icon");

            updater.on(adapter.entryProperty())
                    .on(adapter.conditionalProperty())
                    .thenRun(this::requestLayout);
        }

        private void setAllocationAssetType(AssetType assetType) {
            // Futures is checked first, so a type that is both futures and option-like gets the
            // futures icon. Any other type clears the icon.
            if (assetType.isFutures()) {
                allocationAssetTypeIconView.setIcon(TastyworksIcon.STRATEGY_FUTURES);
            }
            else if (assetType.isOptionLike()) {
                allocationAssetTypeIconView.setIcon(TastyworksIcon.STRATEGY_OPTIONS);
            }
            else {
                allocationAssetTypeIconView.setIcon(null);
            }
        }

        @Override
        protected double layoutChildren(InsetsHelper helper) {
            double x = super.layoutChildren(helper);

            if (adapter.hasConditional()) {
                addConditionalIcon();
                // The indicator starts 3 px after the base content and is centred at 20 px high,
                // and x moves past it.
                x = helper.topToBottom(conditionalIndicator, x + 3, helper.calcCenterY(20.0), conditionalIndicator.prefWidth(-1.0), 20.0);
            } else {
                getChildren().remove(conditionalIndicator);
            }

            // Removed on every pass and re-added only for pool securities, so switching to a
            // non-pool entry drops them.
            allocationNodes.removeFromChildren(getChildren());
            Security security = getSecurity();
            if (null != security) {
                AssetType assetType = security.getAssetType();
                if (assetType.isLiquidityPool()) {
                    allocationNodes.addToChildren(getChildren());
                    quantityField.setVisible(false);
                    setAllocationAssetType(((LiquidityPoolSecurity) security).getPoolAssetType());

                    OrderStatusLegAdapter adapter = (OrderStatusLegAdapter) securityEntryAdapter;
                    // Sets the current value now; the listener below keeps it updated after that.
                    allocationPercentFillBar.setValue(adapter.getFillPercent());
                    // The listener is added once, on the first pool layout; the adapter never
                    // changes for this view.
                    if (!fillPercentListenerAdded) {
                        adapter.fillPercentProperty().addListener((observable, oldValue, newValue) -> {
                            allocationPercentFillBar.setValue(newValue);
                        });
                        fillPercentListenerAdded = true;
                    }

                    final double targetY = 5;
                    // The 5 px offset also trims the width. For example, a 120 px wide pill gets a
                    // 115 px bar at y=5, 20 px high.
                    double targetWidth = getWidth() - targetY;
                    double targetHeight = 20.0;
                    allocationPercentFillBar.resizeRelocate(0, targetY, targetWidth, targetHeight);

                    // A 19 px font lets the icon glyph fit inside the 20 px bar height.
                    allocationAssetTypeIconView.setStyle("-fx-font-size: " + (targetHeight - 1) + "px;");
                    allocationAssetTypeIconView.resizeRelocate(1, targetY, targetWidth, targetHeight);
                    // Returning contentX reports no horizontal advance, since the bar covers the
                    // pill rather than following the other content.
                    return helper.contentX;
                } else {
                    // Restores the quantity field that an earlier pool entry may have hidden. A
                    // null security leaves its visibility unchanged.
                    quantityField.setVisible(true);
                }
            }
            return x;
        }

        private void addConditionalIcon() {
            // JavaFX rejects adding a node that is already in the children list, so it is added
            // only once.
            if (!getChildren().contains(conditionalIndicator)) {
                getChildren().add(conditionalIndicator);
            }
        }
    }
}
