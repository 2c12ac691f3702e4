/*
 * Shows a row of small clipped marks, one for each security entry in the given observable list. A
 * rendering adapter keeps the Indicator children in step with that list. Layout spaces the marks 5
 * px apart along x, stepping right when direction is 1 and left when it is -1, with every mark at
 * y 0.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.control.OffscreenIndicator;
import com.cylania.trade.model.SecurityEntry;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

import com.cylania.javafx.util.CollectionRenderingAdapter;

public class TableOffscreenOptionOverlayIndicator extends Region
{
    private final ObservableList<SecurityEntry> entries;
    private final String itemCssClass;
    private final CollectionRenderingAdapter<SecurityEntry, Indicator, TableOffscreenOptionOverlayIndicator> adapter;
    private final double direction;


    public TableOffscreenOptionOverlayIndicator(ObservableList<SecurityEntry> entries, String itemCssClass)
    {
        // The default direction of 1 lays the marks out to the right of the region's origin.
        this(entries, itemCssClass, 1D);
    }

    public TableOffscreenOptionOverlayIndicator(ObservableList<SecurityEntry> entries, String itemCssClass, double direction)
    {
        this.entries = entries;
        this.itemCssClass = itemCssClass;
        this.direction = direction;
        getStyleClass().add("order-entry-table-offscreen-indicator-container");
        // The adapter creates one Indicator per source entry through the factory and keeps the
        // created nodes in this region's children list.
        this.adapter = new CollectionRenderingAdapter<>(this, getChildren(), 10, Indicator::new);
        this.adapter.setSource(entries);
    }


    @Override
    protected void layoutChildren()
    {
        double y = 0D;
        // The first mark sits one step away from the origin, not on it; for example, with
        // direction -1 the marks land at x = -5, -10, -15.
        double x = 5D * direction;

        for (Node node : adapter.getManagedChildren())
        {
            node.relocate(x, 0D);

            x += 5D * direction;
        }
    }

    static class Indicator extends OffscreenIndicator<SecurityEntry>
    {
        public Indicator(TableOffscreenOptionOverlayIndicator parent)
        {
            getStyleClass().add(parent.itemCssClass);
            // Each mark is clipped to a 10 by 5 px box in its own coordinates, whatever the size
            // of its styled content.
            setClip(new Rectangle(0D, 0D, 10D, 5D));
        }

        @Override
        public SecurityEntry getSecurityEntry(SecurityEntry item)
        {
            return item;
        }
    }

    public ObservableList<SecurityEntry> getEntries()
    {
        return entries;
    }
}
