/*
 * Row skin for the strike table that adds two extra children to the default row: the row's
 * expiration header, kept in step with the row's header property, and a mouse-transparent
 * in-the-money band that is present only while the row's item is a strike entry. The item listener
 * moves a throttled updater from the old strike entry's call and put in-the-money properties to
 * the new entry's, so a change to either flag resizes the band. layoutChildren also resizes the
 * band on every layout pass and stretches the header over the whole row. Both listeners are
 * registered through weak wrappers, and the skin's own fields keep the strong listeners reachable.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.SimpleTableRowSkin;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.RunLoop;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class ProTableRowSkin extends SimpleTableRowSkin<ProTableRowEntry> {

    private final ProTableRow proTableRow;
    /**
     * Takes the old header node out of the skin's children and adds the new one, so a header swap
     * on the row never leaves a stale header painted.
     */
    private final ChangeListener<ProTableExpirationHeader> headerChangeListener = (observable, oldValue, newValue) -> {
        if (null != oldValue) {
            getChildren().remove(oldValue);
        }

        if (null != newValue) {
            getChildren().add(newValue);
        }
    };

    /**
     * The row holds only this weak wrapper, so the row does not keep the skin reachable; the
     * lambda field above holds the strong reference that keeps the listener alive.
     */
    private final WeakChangeListener<ProTableExpirationHeader> weakHeaderChangeListener = new WeakChangeListener<>(headerChangeListener);

    /**
     * Mouse transparent so clicks on the band fall through to the cells under it.
     */
    private final Region itmHighlight = NodeUtil.build(new Region(), region -> {
        region.setMouseTransparent(true);
        region.getStyleClass().add("order-entry-table-row-itm-highlight");
    });

    /**
     * Runs updateItmHighlight through a throttle at RunLoop.FPS_30 whenever a property attached
     * with on fires, or when schedule is called.
     */
    private final JavaFxLoopUpdater itmUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30).thenRun(this::updateItmHighlight);

    private final ChangeListener<ProTableRowEntry> itemListener = (observable, oldValue, newValue) -> {
        // Detaches the updater from the previous strike entry, so a reused row stops reacting to a
        // strike it no longer shows.
        if (oldValue instanceof ProTableStrikeEntry) {
            ProTableStrikeEntry entry = (ProTableStrikeEntry) oldValue;
            itmUpdater
                    .off(entry.callInTheMoneyProperty())
                    .off(entry.putInTheMoneyProperty())
            ;
        }

        if (newValue instanceof ProTableStrikeEntry) {
            // Index 0 makes the band the first child, so it is painted beneath the cells and
            // header; the contains check stops a second copy when the row moves from one strike
            // entry to another.
            if (!getChildren().contains(itmHighlight)) {
                getChildren().add(0, itmHighlight);
            }

            ProTableStrikeEntry entry = (ProTableStrikeEntry) newValue;
            // Scheduling right after attaching sizes the band for the new strike even if neither
            // flag changes afterwards.
            itmUpdater
                    .on(entry.callInTheMoneyProperty())
                    .on(entry.putInTheMoneyProperty())
                    .schedule()
            ;
        } else {
            // Any other item, null included, removes the band.
            getChildren().remove(itmHighlight);
        }
    };

    private final WeakChangeListener<ProTableRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);

    public ProTableRowSkin(ProTableRow control) {
        super(control);

        proTableRow = control;
        proTableRow.expirationHeaderProperty().addListener(weakHeaderChangeListener);
        if (proTableRow.getExpirationHeader() != null) {
            getChildren().add(proTableRow.getExpirationHeader());
        }

        control.itemProperty().addListener(weakItemListener);
        // Runs the listener by hand for the item already present, since addListener does not fire
        // for the current value; the null old value skips the detach branch.
        itemListener.changed(null, null, proTableRow.getItem());
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        super.layoutChildren(x, y, w, h);

        // Also resized on every layout pass, because the row width and the strike column position
        // can change while the flags stay the same.
        updateItmHighlight();

        ProTableExpirationHeader expirationHeader = proTableRow.getExpirationHeader();
        if (null == expirationHeader) {
            return;
        }

        // The header covers the whole row from (0, 0) and is placed after the default layout, so
        // it sits over the cells; requestLayout makes it lay out its own content at the new size.
        expirationHeader.resizeRelocate(0, 0, w, h);
        expirationHeader.requestLayout();
    }

    /**
     * Sizes the band to the in-the-money side: full width when both call and put are in the money,
     * left of the strike column for calls, right of it for puts. With neither, the band is given
     * zero width.
     */
    private void updateItmHighlight() {
        ProTableRowEntry item = proTableRow.getItem();
        if (!(item instanceof ProTableStrikeEntry)) {
            return;
        }

        ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
        ProTableStrikeColumn strikeColumn = proTableRow.chainTableView.getStrikeColumn();

        // The band is inset one pixel top and bottom: for a 24 px row it starts at y = 1 and is 22
        // px tall.
        double height = proTableRow.getHeight() - 2;
        if (strikeEntry.isCallInTheMoney() && strikeEntry.isPutInTheMoney()){
            itmHighlight.resizeRelocate(0, 1, proTableRow.getWidth(), height);
        } else if (strikeEntry.isCallInTheMoney()) {
            // With the strike column at x = 300 and 80 wide in a 700 px row, calls get 0 to 300
            // and puts get x = 380 with width 320.
            itmHighlight.resizeRelocate(0, 1, strikeColumn.getLayoutX(), height);
        } else if (strikeEntry.isPutInTheMoney()) {
            itmHighlight.resizeRelocate(strikeColumn.getLayoutXPlusWidth(), 1, proTableRow.getWidth() - strikeColumn.getLayoutXPlusWidth(), height);
        } else {
            itmHighlight.resizeRelocate(0, 1, 0, height);
        }
    }

}
