/*
 * Draws a draggable price marker for the active trader overlay as an abstract JavaFX region that
 * holds a flag node, a formatted price label and an optional extra label. Subclasses set the price
 * position and supply the underlying security. A listener reformats the price text on each
 * position change, and a change to the caret x offset triggers a new layout that puts the flag
 * left of the caret and the labels right of it. startGhostNode places a transparent snapshot of
 * this view on the overlay as a drag ghost, and endGhostNode removes it. Static helpers format leg
 * quantities and action letters, and pick limit or stop prices out of orders.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.util.StringUtil;
import com.cylania.javafx.util.NodeUtil;

public abstract class ActiveTraderSliderView extends Region
        implements PricePositionable {
    public static final String CSS_CLASS = "active-trader-slider";

    public static final double HEADER_WIDTH = 15;

    protected final ActiveTraderController controller;
    private final ActiveTraderPriceOverlay overlay;

    protected final ActiveTraderSliderFlag flag;

    private final Text priceText = NodeUtil.addStyleClass(new Text(), "numeric-value", "active-trader-slider-price");
    private final Text extraText = NodeUtil.addStyleClass(new Text(), "active-trader-slider-price");

    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
    private final DoubleProperty caretOffsetX = new SimpleDoubleProperty(this, "caretOffsetX");

    public ActiveTraderSliderView(ActiveTraderController controller, ActiveTraderPriceOverlay overlay,
            Function<ActiveTraderSliderView, ActiveTraderSliderFlag> flagCreator) {
        this.controller = controller;
        this.overlay = overlay;
        // The factory receives this view before the style class, listeners and children are set
        // up, so it must not rely on anything this constructor configures afterwards.
        this.flag = flagCreator.apply(this);

        getStyleClass().add(CSS_CLASS);

        pricePositionProperty().addListener((observable, oldValue, newValue) -> {
            // A null new value is treated as NaN. Like a missing underlying security, it blanks
            // the price text instead of formatting it.
            Double value = NullSafeUtil.apply(newValue, Double.NaN, Number::doubleValue);
            Security underlyingSecurity = getUnderlyingSecurity();
            if((null == underlyingSecurity) || value.isNaN()) {
                priceText.setText(null);
            } else {
                priceText.setText(QuotePriceFormatter.format(value, underlyingSecurity));
            }
        });
        // The caret offset only affects positioning, so invalidation is enough: layoutChildren
        // reads the current value when the layout pass runs.
        caretOffsetX.addListener((InvalidationListener)obs -> requestLayout());

        // The extra label is visible only while StringUtil.isPresent accepts its text, and this is
        // re-evaluated on every text change.
        extraText.visibleProperty().bind(Bindings.createBooleanBinding(() -> StringUtil.isPresent(extraText.getText()), extraText.textProperty()));

        // The flag is added first, so it is drawn beneath both labels wherever they overlap.
        getChildren().addAll(flag, priceText, extraText);
    }

    /**
     * Only long positions get an explicit "+" prefix, so a long quantity formatted as "2" becomes
     * "+2". Other position types keep the formatter's text unchanged.
     */
    public static String formatQuantity(SecurityEntry leg) {
        String text = DataFormatUtil.quantity(leg.getQuantity(), leg.getPositionType(), leg.getSecurity());
        if(leg.getPositionType() == PositionType.LONG) {
            text = "+" + text;
        }
        return text;
    }

    /**
     * Maps the action's position type to one letter: "B" for long, "S" for short and "-" for any
     * other type.
     */
    public static String determineActionText(Action action) {
        switch(action.getPositionType()) {
            case LONG: return "B";
            case SHORT: return "S";
            default: return "-";
        }
    }

    /**
     * Returns the limit price for limit, net credit, net debit and stop limit orders. It returns
     * NaN for a null order, market, stop market or any other type, so callers can test the result
     * with isNaN.
     */
    public static double determineLimitPrice(Order orderEntry) {
        if(null == orderEntry) return Double.NaN;
        switch(orderEntry.getOrderType()) {
            case LIMIT:
            case NET_CREDIT:
            case NET_DEBIT:
            case STOP_LIMIT:
                return orderEntry.getLimitPrice();
            case STOP_MARKET:
            case MARKET:
            default: return Double.NaN;
        }
    }

    /**
     * Only stop limit and stop market orders yield a trigger; all other cases, including a null
     * order, yield NaN. A stop limit order therefore has both a limit price and a trigger.
     */
    public static double determineStopTrigger(Order orderEntry) {
        if(null == orderEntry) return Double.NaN;
        switch(orderEntry.getOrderType()) {
            case STOP_LIMIT:
            case STOP_MARKET:
                return orderEntry.getStopTriggerPrice();
            case LIMIT:
            case MARKET:
            case NET_CREDIT:
            case NET_DEBIT:
            default: return Double.NaN;
        }
    }

    /**
     * Receives the price position the drag has reached; each subclass decides how to apply it.
     */
    protected abstract void handleDragPriceUpdate(double pricePosition);

    /**
     * The transparent fill keeps unpainted areas out of the ghost image.
     */
    protected void startGhostNode() {
        SnapshotParameters parameters = new SnapshotParameters();
        parameters.setFill(Color.TRANSPARENT);

        // Snapshot with a callback is asynchronous, so the ghost records the price position as it
        // stands when the callback runs, not when this method was called.
        snapshot(result -> {
            WritableImage image = result.getImage();
            ActiveTraderGhostNode ghostNode = new ActiveTraderGhostNode(image, getPricePosition());
            overlay.setDragGhostNode(ghostNode);
            return null;
        }, parameters, null);
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void handleDragStart() {
    }

    /**
     * Passing null removes the ghost from the overlay.
     */
    protected void endGhostNode() {
        overlay.setDragGhostNode(null);
    }

    protected void handleDragEnd() {
    }

    /**
     * A null return leaves the price text blank, as the position listener checks for it.
     */
    public abstract Security getUnderlyingSecurity();

    @Override
    protected void layoutChildren() {
        double height = getHeight();
        double caretOffsetX = getCaretOffsetX();

        // The flag has a fixed width of 55 and ends at the caret. For example, with the caret at
        // 100 the flag spans x 45 to 100 at full height.
        double flagWidth = 55;
        double flagX = caretOffsetX - flagWidth;

        flag.resizeRelocate(flagX, 0, flagWidth, height);

        // The price text starts 16 right of the caret and is centred vertically. For example, a
        // height of 20 and a text height of 14 give y = 3. The extra text follows directly after
        // it on the same row.
        double priceX = caretOffsetX + 16;
        double priceTextHeight = priceText.getLayoutBounds().getHeight();
        double priceTextWidth = priceText.getLayoutBounds().getWidth();
        double priceY = (height - priceTextHeight) / 2;
        priceText.relocate(priceX, priceY);

        double extraTextX = priceX + priceTextWidth;
        extraText.relocate(extraTextX, priceY);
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
     * The setter is protected, so only subclasses move the marker; outside code sees the position
     * through the read-only property.
     */
    protected void setPricePosition(double value) {
        pricePosition.set(value);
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

    public String getExtraText() {
        return extraText.getText();
    }

    public StringProperty extraTextProperty() {
        return extraText.textProperty();
    }

    public void setExtraText(String text) {
        this.extraText.setText(text);
    }
}
