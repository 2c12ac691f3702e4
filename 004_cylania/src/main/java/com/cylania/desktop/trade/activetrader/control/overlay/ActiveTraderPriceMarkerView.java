/*
 * Lays out a price marker as three pieces in a row around a caret x offset: a title to the left, a
 * caret shape at the offset and a price value text to its right. Each piece is centered vertically
 * in the region. Subclasses choose the value text type, and changing caretOffsetX requests a new
 * layout so the pieces move together.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.activetrader.util.ActiveTraderShapeUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Bounds;
import javafx.scene.layout.Region;
import javafx.scene.shape.Path;
import javafx.scene.text.Text;

public abstract class ActiveTraderPriceMarkerView<V extends Text> 
        extends Region
        implements PricePositionable
        {
    private final DoubleProperty caretOffsetX = new SimpleDoubleProperty(this, "caretOffsetX");
    
    protected final Text title = NodeUtil.addStyleClass(new Text(), "active-trader-price-label");
    
    protected final Path caret = NodeUtil.addStyleClass(ActiveTraderShapeUtil.createCaret(), "active-trader-price-caret");
    
    protected final V priceValue;
    
    public ActiveTraderPriceMarkerView(V priceValue) {
        this.priceValue = priceValue;
        this.priceValue.getStyleClass().add("active-trader-price-value");
        
        // Without this the children would stay put until something else triggered a layout.
        caretOffsetX.addListener(obs -> requestLayout());
        
        getChildren().addAll(title, caret, priceValue);
    }
    
    @Override
    protected void layoutChildren() {
        double height = getHeight();
        double caretOffsetX = getCaretOffsetX();
        
        // title label
        final Bounds titleLayoutBounds = title.getLayoutBounds();
        double titleY = (height - titleLayoutBounds.getHeight()) / 2;
        // The title ends 3 pixels left of the caret, whatever its width.
        double titleX = caretOffsetX - titleLayoutBounds.getWidth() - 3;
        title.relocate(titleX, titleY);
        
        // caret
        final Bounds caretLayoutBounds = caret.getLayoutBounds();
        double caretY = (height - caretLayoutBounds.getHeight()) / 2;
        caret.relocate(caretOffsetX, caretY);
        
        // price value
        final Bounds priceLayoutBounds = priceValue.getLayoutBounds();
        // The value is raised one pixel from center, and the line below places it 16 pixels right
        // of the caret offset.
        double priceY = (height - priceLayoutBounds.getHeight()) / 2 - 1;
        double priceX = caretOffsetX + 16;
        priceValue.relocate(priceX, priceY);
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
