/*
 * Shows a trader's picture in a table of public orders, fetched from the shared image cache by
 * trader id on each update. The picture is scaled to the cell height with its aspect ratio kept,
 * and ShapeUtil sets up a clip rectangle on the cell.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.follow.model.TraderImageCache;

import javafx.scene.control.ContentDisplay;
import javafx.scene.image.ImageView;

import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.ShapeUtil;

public class FollowTraderImageCell extends SimpleTableCell<PublicOrder> {
    private static final String CSS_CLASS = "follow-view-table-image-cell";

    private final ImageView imageView;
    private final TraderImageCache imageCache;

    public FollowTraderImageCell(TraderImageCache imageCache) {
        imageView = new ImageView();
        this.imageCache = imageCache;
        getStyleClass().add(CSS_CLASS);
        setGraphic(imageView);
        imageView.setPreserveRatio(true);
        // Fit height is bound to the cell height, so the picture grows and shrinks with the row.
        imageView.fitHeightProperty().bind(heightProperty());
        ShapeUtil.setupClipRectangle(this);
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty) {
        super.updateItem(item, empty);
        if (null != item && !empty) {
            imageView.setImage(imageCache.get(item.getTraderId()));
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        } else {
            // Empty rows hide the graphic by switching to text-only rather than clearing the
            // image. The view keeps its last picture until the cell shows another order.
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }
}
