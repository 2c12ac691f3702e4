/*
 * Draws a draggable price marker for the active trader overlay. It places a flag node so that its
 * right edge sits on a horizontal caret offset, and puts a formatted price text to the right of
 * that offset. Subclasses supply the underlying security and react to dragged prices. The
 * pricePosition property drives the text through a listener, and caretOffsetX triggers a relayout.
 * While a drag runs, startGhostNode gives the overlay a snapshot image of the view, and
 * endGhostNode removes it again. Static helpers format leg quantities and read limit or stop
 * prices from orders by order type.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.function.Function;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.SnapshotParameters;
import javafx.scene.SnapshotResult;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.util.Callback;

@SuppressWarnings("WeakerAccess")
public abstract class ActiveTraderSliderView extends Region implements PricePositionable {
    public static final String CSS_CLASS = "active-trader-slider";

    public static final double HEADER_WIDTH = 15.0;
    protected final ActiveTraderController controller;
    private final ActiveTraderPriceOverlay overlay;
    /**
     * Built by the factory passed to the constructor, which receives this view.
     */
    protected final ActiveTraderSliderFlag flag;
    private final Text priceText = NodeUtil.addStyleClass(new Text(), "numeric-value",
            "active-trader-slider-price");

    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    private final DoubleProperty caretOffsetX = new SimpleDoubleProperty(this, "caretOffsetX");

    public ActiveTraderSliderView(ActiveTraderController controller,
                                  ActiveTraderPriceOverlay overlay,
                                  Function<ActiveTraderSliderView, ActiveTraderSliderFlag> constructor) {
        this.controller = controller;
        this.overlay = overlay;
        // The factory runs before the style class, the listeners and the children are set up, so
        // the flag it builds must not depend on them.
        flag = constructor.apply(this);

        getStyleClass().add(CSS_CLASS);

        // Only a change fires this listener. The text therefore stays empty until pricePosition
        // first moves away from its default of 0.0. A missing security or a NaN price blanks the
        // text instead of formatting it.
        pricePositionProperty().addListener((o, p0, p1) -> {
            // A null new value is mapped to NaN, so it falls into the blank-text branch.
            double price = NullSafeUtil.apply(p1, Double.NaN, Number::doubleValue);
            Security security = getUnderlyingSecurity();
            if (null == security || Double.isNaN(price)) {
                priceText.setText(null);
            } else {
                priceText.setText(QuotePriceFormatter.format(price,
                        security));
            }
        });

        // Any change to the caret offset re-runs layoutChildren, so the flag and the price text
        // follow the caret.
        caretOffsetX.addListener(o -> {
            requestLayout();
        });
        getChildren().addAll(flag, priceText);
    }

    protected abstract void handleDragPriceUpdate(double price);

    /**
     * The snapshot uses a transparent fill so that only the drawn parts show in the ghost image.
     * The callback runs later, and it reads the price position at that time, not at the time of
     * this call.
     */
    protected void startGhostNode() {
        SnapshotParameters snapshotParameters = new SnapshotParameters();
        snapshotParameters.setFill(Color.TRANSPARENT);
        snapshot(new Callback<SnapshotResult, Void>() {
            @Override
            public Void call(SnapshotResult param) {
                WritableImage image = param.getImage();
                ActiveTraderGhostNode ghostNode = new ActiveTraderGhostNode(image, getPricePosition());
                overlay.setDragGhostNode(ghostNode);
                return null;
            }
        }, snapshotParameters, null);
    }

    protected void handleDragStart() {

    }

    /**
     * Passing null tells the overlay to drop the current ghost node.
     */
    protected void endGhostNode() {
        overlay.setDragGhostNode(null);
    }

    protected void handleDragEnd() {

    }

    public abstract Security getUnderlyingSecurity();

    @Override
    protected void layoutChildren() {
        // The flag is 55 wide and ends exactly at the caret, and the text starts 16 past it. For
        // example, with offsetX 100 and height 20, the flag spans x 45 to 100 at full height. A
        // text 14 high is placed at (116, 3).
        double height = getHeight();

        double offsetX = getCaretOffsetX();

        double flagWidth = 55.0;
        double flagStartX = offsetX - flagWidth;
        flag.resizeRelocate(flagStartX, 0, flagWidth, height);

        double xMargin = 16.0;
        double xPadding = 0;
        double translateTextX = xPadding + xMargin;
        double textStartX = offsetX + translateTextX;
        double textHeight = priceText.getLayoutBounds().getHeight();
        double textWidth = priceText.getLayoutBounds().getWidth();
        double textStartY = (height - textHeight) / 2.0;
        priceText.relocate(textStartX, textStartY);
    }

    /**
     * Prepends "+" to the DataFormatUtil text only for LONG legs. Every other position type
     * returns the formatted text unchanged.
     */
    public static String formatQuantity(SecurityEntry leg) {
        String quantityText = DataFormatUtil.quantity(leg.getQuantity(), leg.getPositionType());
        if (leg.getPositionType() == PositionType.LONG) {
            return "+" + quantityText;
        }
        return quantityText;
    }

    /**
     * Maps the action's position type to "B" for LONG and "S" for SHORT. Any other type gives "-".
     */
    public static String determineActionText(Action action) {
        switch (action.getPositionType()) {
            case LONG:
                return "B";
            case SHORT:
                return "S";
            default:
                return "-";
        }
    }

    /**
     * Returns NaN for a null order or for any order type without a limit. LIMIT, NET_CREDIT,
     * NET_DEBIT and STOP_LIMIT return the order's limit price.
     */
    public static double determineLimitPrice(Order orderEntry) {
        if (null == orderEntry) {
            return Double.NaN;
        }
        switch (orderEntry.getOrderType()) {
            case LIMIT:
            case NET_CREDIT:
            case NET_DEBIT:
            case STOP_LIMIT:
                return orderEntry.getLimitPrice();
            default:
                return Double.NaN;
        }
    }

    /**
     * Returns NaN unless the order is STOP_LIMIT or STOP_MARKET. A STOP_LIMIT order therefore
     * yields values from both this method and determineLimitPrice.
     */
    public static double determineStopTrigger(Order orderEntry) {
        if (null == orderEntry) {
            return Double.NaN;
        }
        switch (orderEntry.getOrderType()) {
            case STOP_LIMIT:
            case STOP_MARKET:
                return orderEntry.getStopTriggerPrice();
            default:
                return Double.NaN;
        }
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    @Override
    public double getPricePosition() {
        return pricePosition.get();
    }

    /**
     * Protected, so outside code can only observe the price, through the read-only property.
     */
    protected void setPricePosition(double pricePosition) {
        this.pricePosition.set(pricePosition);
    }

    public double getCaretOffsetX() {
        return caretOffsetX.get();
    }

    public DoubleProperty caretOffsetXProperty() {
        return caretOffsetX;
    }

    public void setCaretOffsetX(double caretOffsetX) {
        this.caretOffsetX.set(caretOffsetX);
    }

}
