/*
 * Lets the user reorder a watchlist by dragging table rows. A drag puts the source row's index on
 * the dragboard under a private data format. A row under the pointer accepts a move and shows a
 * drop highlight when it holds a different index. On drop the controller moves the security from
 * the dragged index to the drop index, and dropping on an empty row moves it to the end.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.control.watchlist.WatchlistTableView;
import com.cylania.javafx.util.ColorUtil;
import com.cylania.javafx.util.PseudoUtil;

import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;

public class DraggableWatchlistTableRow extends WatchlistTableRow {
    /**
     * Private format, so drags that carry other content are ignored by every handler below.
     */
    private static final DataFormat WATCHLIST_DRAG_FORMAT = new DataFormat( "application/x-tastyworks-watchlist" );

    public static final String CSS_CLASS = "watchlist-table-view-row-draggable";

    public DraggableWatchlistTableRow(WatchlistTableView tableView, WatchlistController watchlistController) {
        super( tableView  );
        getStyleClass().add( CSS_CLASS );

        setOnDragDetected( event -> {
            // No drag starts from an empty filler row or when the current watchlist is read-only.
            if( isEmpty() ) {
                return;
            }
            if( watchlistController.getWatchlist().isReadOnly() ) {
                return;
            }
            Dragboard dragboard = startDragAndDrop( TransferMode.MOVE );
            // The row's first child is snapshotted on a gray background at 75% opacity to make the
            // image that follows the pointer.
            Node node = getChildren().get( 0 );
            SnapshotParameters parameters = new SnapshotParameters();
            parameters.setFill( ColorUtil.withOpacity( Color.GRAY, 0.75 ) );
            dragboard.setDragView( node.snapshot( parameters, null ) );
            ClipboardContent content = new ClipboardContent();
            // Only the row index is carried; the drop handler resolves it against the same
            // controller's list.
            content.put( WATCHLIST_DRAG_FORMAT, getIndex() );
            dragboard.setContent( content );
            event.consume();
        });

        setOnDragOver( event -> {
            Dragboard dragboard = event.getDragboard();
            if( !dragboard.hasContent( WATCHLIST_DRAG_FORMAT ) ) {
                return;
            }
            int index = (int) dragboard.getContent( WATCHLIST_DRAG_FORMAT );
            // Hovering over the source row returns without accepting, so a row cannot be dropped
            // onto itself and is not highlighted.
            if( index == getIndex() ) {
                return;
            }
            pseudoClassStateChanged( PseudoUtil.DROP_ACCEPT, true );
            event.acceptTransferModes( TransferMode.MOVE );
            event.consume();

        });

        // Clears the highlight set in the drag-over handler whenever the pointer leaves this row,
        // whether or not it was accepted.
        setOnDragExited( event -> pseudoClassStateChanged( PseudoUtil.DROP_ACCEPT, false ));

        setOnDragDropped( event -> {
            Dragboard dragboard = event.getDragboard();
            if( !dragboard.hasContent( WATCHLIST_DRAG_FORMAT ) ) {
                return;
            }
            int dragIndex = (int) dragboard.getContent( WATCHLIST_DRAG_FORMAT );
            // Empty rows map to the end of the list: with 5 items, a drop below the last one gives
            // dropIndex 5.
            int dropIndex = isEmpty() ? tableView.getItems().size() : getIndex();
            watchlistController.moveSecurityByIndex( dragIndex, dropIndex );
            event.setDropCompleted( true );
            event.consume();
        });
    }
}
