/*
 * Region that stacks a buy-side collection view, a 30-pixel ruler label and a sell-side collection
 * view, splitting the remaining height equally between the two views. Subclasses supply both views
 * through the abstract factory methods. The base class adds the views as children and lays them
 * out.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.control.CollectionView;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

/**
 * Column with a buy side view on top, a ruler label in the middle and a sell side view below.
 */
public abstract class GenericColumn<T> extends Region
{
    protected final Label rulerLabel = new Label();
    protected final CurveController curveController;
    protected final CollectionView<T> buySideView;
    protected final CollectionView<T> sellSideView;
    
    public GenericColumn(CurveController curveController)
    {
        this.curveController = curveController;
        // These factory methods run from this constructor, before any subclass field initializers.
        // Implementations can use curveController, which is assigned first, but not their own
        // instance fields.
        buySideView = createBuySideView();
        sellSideView = createSellSideView();
        
        getChildren().addAll(rulerLabel,
                             buySideView,
                             sellSideView);
    }
    
    protected abstract CollectionView<T> createBuySideView();
    
    protected abstract CollectionView<T> createSellSideView();
    
    @Override
    protected void layoutChildren()
    {
        double width = getWidth();
        double height = getHeight();
        double rulerLabelHeight = 30;
        double doublePriceHeight = height - rulerLabelHeight;
        // Example with height 330: each side gets 150, the ruler spans 150 to 180 and the sell
        // side spans 180 to 330.
        double priceHeight = doublePriceHeight / 2;
        
        buySideView.resizeRelocate(0,
                                   0,
                                   width,
                                   priceHeight);
        rulerLabel.resizeRelocate(0,
                                  priceHeight,
                                  width,
                                  rulerLabelHeight);
        sellSideView.resizeRelocate(0,
                                    priceHeight + rulerLabelHeight,
                                    width,
                                    priceHeight);
    }
}
