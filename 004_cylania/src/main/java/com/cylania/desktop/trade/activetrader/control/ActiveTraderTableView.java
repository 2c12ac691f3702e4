/*
 * Builds the active trader ladder table over the controller's sorted row entries, using a fixed
 * column layout that drops the net change column when the table is narrow. A click on the row of
 * the already selected quote moves the tick ruler's focus to that quote's last price. A click on
 * any other quoted row makes its security the selected underlying. Item changes and selection
 * changes schedule a debounced scroll that centres the selected security's row, and width changes
 * schedule a throttled check of which columns to show.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.BaseActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.Security;

import java.util.Objects;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

public class ActiveTraderTableView extends SimpleTableView<ActiveTraderRowEntry> {
    final ActiveTraderController activeTraderController;
    final SimpleTableColumn<ActiveTraderRowEntry, String> symbolColumn;
    final SimpleTableColumn<ActiveTraderRowEntry, String> posWorkColumn;
    final SimpleTableColumn<ActiveTraderRowEntry, ActiveTraderRowEntry> netChangeColumn;
    final SimpleTableColumn<ActiveTraderRowEntry, String> lastColumn;
    /**
     * Debounced at 33 ms, so a burst of item and selection changes ends in a single scroll instead
     * of one scroll per change.
     */
    private final Debounce focusDebounce = JavaFxRunLoop.createDebounce(33, this::scrollToSelectedRowEntry);
    /**
     * Tracks whether netChangeColumn is in the column list. It starts true because the constructor
     * adds it, and it keeps updateColumnVisibility from inserting or removing the column twice.
     */
    private boolean netChangeColumnAdded = true;
    /**
     * Width changes reach updateColumnVisibility only through this 33 ms throttle.
     */
    private final LoopRunnable columnVisibilityScheduler = JavaFxRunLoop.createThrottle(33, this::updateColumnVisibility);

    public ActiveTraderTableView(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;

        getStyleClass().add("active-trader-table-view");
        setItems(activeTraderController.getSortedRowEntries());

        symbolColumn = ActiveTraderColumnFactory.symbol();
        posWorkColumn = ActiveTraderColumnFactory.posWork();
        netChangeColumn = ActiveTraderColumnFactory.netChange();
        lastColumn = ActiveTraderColumnFactory.edit(activeTraderController);

        // The order matters: netChangeColumn sits at index 4, after symbol, gap, posWork and
        // basis, and updateColumnVisibility puts it back at that same index.
        getColumns().addAll(
                symbolColumn,
                ActiveTraderColumnFactory.gap(),
                posWorkColumn,
                ActiveTraderColumnFactory.basis(),
                netChangeColumn,
                ActiveTraderColumnFactory.gap(),
                ActiveTraderColumnFactory.bid(activeTraderController),
                ActiveTraderColumnFactory.ask(activeTraderController),
                lastColumn
        );

        setCellFactory(view -> new ActiveTraderTableRow(this, activeTraderController));
        // lastColumn is also handed to ActiveTraderTableVirtualFlow, which passes it to the order
        // entry view.
        activeTraderController.setRightMostColumn(lastColumn);

        // The event is cast to the base entry type, and handleItemClicked narrows the item again
        // to ActiveTraderRowEntry.
        addEventHandler(SimpleTableEvent.ITEM_CLICKED_IMMEDIATE, event -> handleItemClicked((SimpleTableEvent<BaseActiveTraderRowEntry>) event));
        itemsProperty().addListener((ListChangeListener<? super ActiveTraderRowEntry>) c -> focusDebounce.schedule());
        activeTraderController.selectedUnderlyingSecurityProperty().addListener((observable, oldValue, newValue) -> focusDebounce.schedule());
        widthProperty().addListener((observable, oldValue, newValue) -> columnVisibilityScheduler.schedule());
    }

    /**
     * The width must be strictly greater than 625 to show the column, so 625 itself counts as
     * narrow. For example, shrinking to 600 removes the column, and widening back to 700 reinserts
     * it at index 4.
     */
    private void updateColumnVisibility() {
        ObservableList<SimpleTableColumn<ActiveTraderRowEntry, ?>> columns = getColumns();
        double width = getWidth();
        if (width > 625) {
            if (!netChangeColumnAdded) {
                // Index 4 stays correct only because none of the four columns before it is ever
                // removed here.
                columns.add(4, netChangeColumn);
                netChangeColumnAdded = true;
            }
        } else {
            if (netChangeColumnAdded) {
                columns.remove(netChangeColumn);
                netChangeColumnAdded = false;
            }
        }
    }

    /**
     * Does nothing when no underlying is selected. Otherwise it centres the first row whose
     * underlying security equals the selection, and it leaves the scroll position unchanged when
     * no row matches.
     */
    private void scrollToSelectedRowEntry() {
        Security selectedUnderlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
        if (null == selectedUnderlyingSecurity) {
            return;
        }

        getItems()
                .stream()
                .filter(item -> Objects.equals(selectedUnderlyingSecurity, item.getUnderlyingSecurity()))
                .findFirst()
                .ifPresent(item -> scrollToCenter(item));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ActiveTraderTableViewSkin(this);
    }

    /**
     * Clicks with no item are ignored, and so are entries without a quote.
     */
    private void handleItemClicked(SimpleTableEvent<BaseActiveTraderRowEntry> event) {
        ActiveTraderRowEntry entry = (ActiveTraderRowEntry) event.getItem();
        if (null == entry) {
            return;
        }
        entry.getQuote().ifPresent(quote -> {
            // This is an identity comparison, so only the exact quote object the controller holds
            // as selected moves the focus price. An equal but distinct quote changes the selected
            // underlying instead.
            if (quote == activeTraderController.getSelectedQuote()) {
                activeTraderController.getTickAccumulatorManager().getTickRulerHelper().setFocusPrice(quote.getLast());
            } else {
                activeTraderController.setSelectedUnderlyingSecurity(quote.getSecurity());
            }
        });
    }
}
