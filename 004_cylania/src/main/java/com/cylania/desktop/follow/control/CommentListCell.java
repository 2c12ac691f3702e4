/*
 * Shows a comment in a wrapping, text-only list cell as the author name, a colon and the body.
 */
package com.cylania.desktop.follow.control;

import com.cylania.follow.model.Comment;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

public class CommentListCell extends ListCell<Comment>
{
    private static final String CSS_CLASS = "follow-trade-detail-view-comments-cell";

    public CommentListCell(ListView listView)
    {
        getStyleClass().add(CSS_CLASS);
        setContentDisplay(ContentDisplay.TEXT_ONLY);
        // The cell's width follows the list's width minus 20 px, so long comments wrap inside the
        // list instead of widening it.
        prefWidthProperty().bind(listView.widthProperty().subtract(20));
        setWrapText(true);
    }

    @Override
    protected void updateItem(Comment item, boolean empty)
    {
        super.updateItem(item, empty);

        // Empty or reused cells are cleared so they show no earlier comment.
        if(null == item || empty)
        {
            setText(null);
            return;
        }

        setText(item.getAuthorName() + ": " + item.getBody());
    }
}
