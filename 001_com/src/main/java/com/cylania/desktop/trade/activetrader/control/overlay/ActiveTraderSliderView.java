/*
 * Abstract JavaFX region that draws a price marker: a flag node that ends at a caret x offset, a
 * formatted price label to the right of the caret, and an optional extra label after the price.
 * Subclasses supply the underlying security and react to dragged prices, and they move the marker
 * through the protected setPricePosition. A listener on that property reformats the price text
 * with the subclass's security, and changes to the caret offset request a new layout. For drags,
 * startGhostNode snapshots the view into an image shown on the shared price overlay, and
 * endGhostNode removes it.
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
import javafx.beans.value.ChangeListener;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.util.StringUtil;
import com.cylania.javafx.util.NodeUtil;

abstract public class ActiveTraderSliderView extends Region implements PricePositionable {
    
    static public final String CSS_CLASS = "active-trader-slider";
    static public final double HEADER_WIDTH = 15;
    
    /**
     * Only long legs get a plus sign; other position types keep whatever text
     * DataFormatUtil.quantity returns, so a long quantity formatted as 3 becomes +3.
     */
    static public String formatQuantity(SecurityEntry leg) {
        String text = DataFormatUtil.quantity(leg.getQuantity(), leg.getPositionType(), leg.getSecurity());
        if (leg.getPositionType() == PositionType.LONG) {
            return "+" + text;
        }
        else {
            return text;
        }
    }
    /**
     * Maps the action's position type to a one-letter badge: long gives B, short gives S, and any
     * other type gives a dash.
     */
    static public String determineActionText(Action action) {
        switch (action.getPositionType()) {
            case LONG:  return "B";
            case SHORT: return "S";
            default:    return "-";
        }
    }
    /**
     * Returns NaN both for a null order and for order types without a limit price, so callers test
     * with Double.isNaN rather than for null; limit, net credit, net debit and stop-limit orders
     * return their limit price.
     */
    static public double determineLimitPrice(Order orderEntry) {
        if (null == orderEntry) return Double.NaN;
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
     * Same NaN convention as determineLimitPrice: only stop-limit and stop-market orders yield
     * their stop trigger price.
     */
    static public double determineStopTrigger(Order orderEntry) {
        if (null == orderEntry) return Double.NaN;
        switch (orderEntry.getOrderType()) {
            case STOP_LIMIT:
            case STOP_MARKET:
                return orderEntry.getStopTriggerPrice();
            default:
                return Double.NaN;
        }
    }

    protected final ActiveTraderController controller;
    private final ActiveTraderPriceOverlay overlay;
    /**
     * Built by the factory passed to the constructor and laid out as a fixed-width box ending at
     * the caret offset.
     */
    protected final ActiveTraderSliderFlag flag;
    private final Text priceText = NodeUtil.addStyleClass(new Text(), "numeric-value", "active-trader-slider-price");
    private final Text extraText = NodeUtil.addStyleClass(new Text(), "active-trader-slider-price");
    
    /**
     * Outside code sees this only through the read-only type returned by pricePositionProperty;
     * setting it goes through the protected setter.
     */
    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
    /**
     * Caret position in this region's coordinates; the flag is placed to its left and the price
     * text to its right.
     */
    private final DoubleProperty caretOffsetX = new SimpleDoubleProperty(this, "caretOffsetX");
    
    public ActiveTraderSliderView(
        ActiveTraderController activeTraderController,
        ActiveTraderPriceOverlay overlay,
        Function<ActiveTraderSliderView, ActiveTraderSliderFlag> flagCreator
    ) {
        controller = activeTraderController;
        this.overlay = overlay;
        // The factory receives this view before the constructor finishes, so the controller and
        // overlay are already assigned but the style class, listeners and children added below are
        // not.
        flag = flagCreator.apply(this);
        getStyleClass().add(CSS_CLASS);
        pricePositionProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
            // A null new value becomes NaN, and a NaN price or a missing underlying security
            // clears the text instead of formatting it.
            Double value = NullSafeUtil.apply(newValue, Double.NaN, Number::doubleValue);
            Security securityEntry = getUnderlyingSecurity();
            if (null != securityEntry && !value.isNaN()) {
                priceText.setText(QuotePriceFormatter.format(value, securityEntry));
            }
            else {
                priceText.setText(null);
            }
        });
        // Layout depends on the caret offset, which is not a child size, so the region has to be
        // told to lay out again when it changes.
        caretOffsetX.addListener((InvalidationListener) obs -> {
            requestLayout();
        });
        // Hides the extra text whenever StringUtil.isPresent rejects its current text, and
        // recomputes on every text change.
        extraText.visibleProperty().bind(Bindings.createBooleanBinding(
            () -> StringUtil.isPresent(extraText.getText()),
            extraText.textProperty()
        ));
        // Child order sets painting order: the flag first, then the price text and extra text on
        // top of it.
        getChildren().addAll(flag, priceText, extraText);
    }
    
    /**
     * Receives each price reached during a drag; what that price changes is left to the subclass.
     */
    protected abstract void handleDragPriceUpdate(double price);
    protected void startGhostNode() {
        // The transparent fill keeps everything outside the drawn nodes see-through in the image.
        // The snapshot callback runs later and reads the price position at that moment, not at the
        // call.
        SnapshotParameters params = new SnapshotParameters();
        params.setFill(Color.TRANSPARENT);
        snapshot(result -> {
            WritableImage image = result.getImage();
            ActiveTraderGhostNode ghostNode = new ActiveTraderGhostNode(image, getPricePosition());
            overlay.setDragGhostNode(ghostNode);
            return null;
        }, params, null);
    }
    protected void handleDragStart() {}
    /**
     * Setting the overlay's ghost to null removes the image placed by startGhostNode.
     */
    protected void endGhostNode() {
        overlay.setDragGhostNode(null);
    }
    protected void handleDragEnd() {}
    
    public abstract Security getUnderlyingSecurity();
    
    @Override protected void layoutChildren() {
        double height = getHeight();
        double caretOffsetX = getCaretOffsetX();
        // The flag width is fixed at 55. With a caret offset of 70 the flag spans x 15 to 70 and
        // the price text starts at 86; an offset below 55 pushes part of the flag to negative x.
        double flagWidth = 55;
        double flagX = caretOffsetX - flagWidth;
        flag.resizeRelocate(flagX, 0, flagWidth, height);
        
        double priceTextX = caretOffsetX + 16;
        double priceTextHeight = priceText.getLayoutBounds().getHeight();
        double priceTextWidth = priceText.getLayoutBounds().getWidth();
        // Centres the text vertically: a height of 20 with text 14 high gives y 3. The extra text
        // starts right after the price text's measured width.
        double priceTextY = (height - priceTextHeight) / 2;
        priceText.relocate(priceTextX, priceTextY);
        extraText.relocate(priceTextX + priceTextWidth, priceTextY);
    }
    /**
     * Returns the writable property under its read-only type, so callers can listen to it but are
     * steered to setPricePosition for changes.
     */
    @Override public ReadOnlyDoubleProperty pricePositionProperty() { return pricePosition; }
    @Override public double getPricePosition() {
        return pricePosition.get();
    }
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
    public String getExtraText() { return extraText.getText(); }
    public StringProperty extraTextProperty() { return extraText.textProperty(); }
    public void setExtraText(String extraText) { this.extraText.setText(extraText); }
}
