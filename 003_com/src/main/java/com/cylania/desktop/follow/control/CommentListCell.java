/*
 * Renders each comment in a list as one wrapped text line made of the author name, a colon and the
 * body. The cell width is tied to the list width, so long comments wrap instead of widening the
 * list.
 */
package com.cylania.desktop.follow.control;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

import com.cylania.follow.model.Comment;

public class CommentListCell extends ListCell<Comment> {
    private static final String CSS_CLASS = "follow-trade-detail-view-comments-cell";
    
    public CommentListCell(ListView<Comment> listView) {
        getStyleClass().add(CSS_CLASS);
        
        setContentDisplay(ContentDisplay.TEXT_ONLY);
        // keep the cell a little narrower than the list so wrapped text fits
        prefWidthProperty().bind(listView.widthProperty().subtract(20));
        setWrapText(true);
    }

    @Override
    protected void updateItem(Comment item, boolean empty) {
        super.updateItem(item, empty);
        // Reused cells that become empty or get a null item must clear their text, or an earlier
        // comment would stay visible in a blank row.
        if (null != item && !empty) {
            setText(item.getAuthorName() + ": " + item.getBody());
        } else {
            setText(null);
        }
    }
    
}
