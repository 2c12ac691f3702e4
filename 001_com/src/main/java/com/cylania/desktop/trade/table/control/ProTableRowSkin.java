/*
 * Lays out a chain table row with two nodes besides the normal cells: an expiration header drawn
 * over the whole row, and a shaded region behind the cells marking the in-the-money side of a
 * strike. Listeners on the row's header and item properties add or remove these nodes as the row
 * is reused. A throttled updater recomputes the shading when the strike entry's call or put
 * in-the-money flags change. The listener fields are initialised before the constructor body runs,
 * so the constructor can register them and replay the current item.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.SimpleTableRowSkin;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class ProTableRowSkin extends SimpleTableRowSkin<ProTableRowEntry> {

    private final ProTableRow proTableRow;

    public ProTableRowSkin(ProTableRow control) {
        super(control);
        this.proTableRow = control;
        // Only weak wrappers are registered, so the row's properties don't keep the skin alive;
        // the strong lambdas stay reachable through this skin's own fields.
        proTableRow.expirationHeaderProperty().addListener(weakHeaderChangeListener);
        if (proTableRow.getExpirationHeader() != null) {
            getChildren().add(proTableRow.getExpirationHeader());
        }

        control.itemProperty().addListener(weakItemListener);
        // Replays the current item as a change from null, so a row that already holds a strike
        // entry gets its highlight and flag listeners at once.
        itemListener.changed(null, null, proTableRow.getItem());
    }

    /**
     * Moves the header node in and out of the children; appended last, it draws above the cells.
     */
    private final ChangeListener<ProTableExpirationHeader> headerChangeListener = (o, oldValue, newValue) -> {
        if (null != oldValue) {
            getChildren().remove(oldValue);
        }
        if (null != newValue) {
            getChildren().add(newValue);
        }
    };

    private final WeakChangeListener<ProTableExpirationHeader> weakHeaderChangeListener =
            new WeakChangeListener<>(headerChangeListener);

    /**
     * Mouse-transparent so clicks on the shading fall through to the cells beneath it.
     */
    private final Region itmHighlight = NodeUtil.build(new Region(), region -> {
        region.setMouseTransparent(true);
        region.getStyleClass().add("order-entry-table-row-itm-highlight");
    });

    /**
     * Coalesces bursts of in-the-money flag changes into throttled calls of updateItmHighlight.
     */
    private final JavaFxLoopUpdater itmUpdater =
            JavaFxLoopUpdater.createThrottle(33L).thenRun(this::updateItmHighlight);

    private final ChangeListener<ProTableRowEntry> itemListener = (observable, oldValue, newValue) -> {
        // Stops listening to the previous strike entry's flags, so an entry no longer shown can't
        // trigger updates for this row.
        if (oldValue instanceof ProTableStrikeEntry) {
            ProTableStrikeEntry oldStrikeEntry = (ProTableStrikeEntry) oldValue;
            itmUpdater
                    .off(oldStrikeEntry.callInTheMoneyProperty())
                    .off(oldStrikeEntry.putInTheMoneyProperty());
        }

        if (newValue instanceof ProTableStrikeEntry) {
            if (!getChildren().contains(itmHighlight)) {
                // Index 0 puts the highlight behind every cell; the contains check stops it being
                // added twice when one strike entry follows another.
                getChildren().add(0, itmHighlight);
            }
            ProTableStrikeEntry newStrikeEntry = (ProTableStrikeEntry) newValue;
            itmUpdater
                    .on(newStrikeEntry.callInTheMoneyProperty())
                    .on(newStrikeEntry.putInTheMoneyProperty())
                    .schedule();
        } else {
            getChildren().remove(itmHighlight);
        }
    };

    private final WeakChangeListener<ProTableRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        super.layoutChildren(x, y, w, h);

        // Recomputed on every layout because the highlight depends on the row width and the strike
        // column's position, which change on resize.
        updateItmHighlight();

        ProTableExpirationHeader expirationHeader = proTableRow.getExpirationHeader();
        if (null == expirationHeader) {
            return;
        }

        // The header covers the row's full area.
        expirationHeader.resizeRelocate(0, 0, w, h);
        expirationHeader.requestLayout();
    }

    /**
     * Calls are shaded left of the strike column, puts right of it, and both give the full width;
     * if neither is in the money the highlight is given zero width.
     */
    private void updateItmHighlight() {
        ProTableRowEntry item = proTableRow.getItem();
        if (!(item instanceof ProTableStrikeEntry)) {
            return;
        }
        ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
        ProTableStrikeColumn strikeColumn = proTableRow.chainTableView.getStrikeColumn();

        // Shading starts at y 1 and is two units shorter than the row, leaving one unit above and
        // below: with a row height of 24 it spans 1 to 23. With a put in the money, a strike
        // column ending at 360 and a 700-wide row, it starts at x 360 with width 340.
        double height = proTableRow.getHeight() - 2;
        if (strikeEntry.isCallInTheMoney() && strikeEntry.isPutInTheMoney()) {
            itmHighlight.resizeRelocate(0, 1, proTableRow.getWidth(), height);
        } else if (strikeEntry.isCallInTheMoney()) {
            itmHighlight.resizeRelocate(0, 1, strikeColumn.getLayoutX(), height);
        } else if (strikeEntry.isPutInTheMoney()) {
            itmHighlight.resizeRelocate(strikeColumn.getLayoutXPlusWidth(), 1,
                    proTableRow.getWidth() - strikeColumn.getLayoutXPlusWidth(), height);
        } else {
            itmHighlight.resizeRelocate(0, 1, 0, height);
        }
    }
}
