/*
 * Renders a table row's trader portrait. Each update looks up the image for the row order's trader
 * id in a shared cache. It then shows that image as the cell's only graphic, scaled to the row
 * height.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.follow.model.TraderImageCache;
import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.ShapeUtil;

import javafx.scene.control.ContentDisplay;
import javafx.scene.image.ImageView;

/**
 * Table cell showing the profile photo of the trader who posted the trade
 */
public class FollowTraderImageCell
    extends SimpleTableCell<PublicOrder>
{
    private static final String CSS_CLASS = "follow-view-table-image-cell";

    private final TraderImageCache imageCache;
    private final ImageView imageView = new ImageView();

    public FollowTraderImageCell(final TraderImageCache imageCache)
    {
        this.imageCache = imageCache;

        getStyleClass().add(CSS_CLASS);
        setGraphic(imageView);

        imageView.setPreserveRatio(true);
        // With the ratio preserved, binding the fit height to the cell height scales each portrait
        // to the row, and the width follows from the image's aspect.
        imageView.fitHeightProperty().bind(heightProperty());

        ShapeUtil.setupClipRectangle(this);
    }

    @Override
    protected void updateItem(
        final PublicOrder item,
        final boolean  empty)
    {
        super.updateItem(item, empty);

        if((null != item) && !empty)
        {
            // The cache returns null for an unknown trader, which leaves the view blank for that
            // row.
            imageView.setImage(imageCache.get(item.getTraderId()));
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        }
        else
        {
            // Empty or null rows switch to text only, so the image left on this reused view from
            // an earlier row stays hidden.
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }
}
