/*
 * Builds the active trader table over the controller's sorted row entries, with a fixed column
 * layout, rows created as ActiveTraderTableRow and the rightmost edit column reported to the
 * controller. Any change to the items or to the controller's selected underlying security
 * schedules a debounced scroll that centers the first row holding that security. Width changes
 * schedule a throttled check that drops the net change column at widths up to 625 and reinserts it
 * when wider. An immediate item click either focuses the tick ruler on the last price of the
 * already selected quote or switches the selected security to the clicked quote's.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.BaseActiveTraderRowEntry;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.Security;

import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.LoopRunnable;

public class ActiveTraderTableView extends SimpleTableView<ActiveTraderRowEntry> {
    final ActiveTraderController activeTraderController;
    final SimpleTableColumn<ActiveTraderRowEntry> symbolColumn;
    final SimpleTableColumn<ActiveTraderRowEntry> posWorkColumn;
    final SimpleTableColumn<ActiveTraderRowEntry> netChangeColumn;
    final SimpleTableColumn<ActiveTraderRowEntry> lastColumn;
    /**
     * Bursts of item and selection changes collapse into a single scroll after the delay of 33.
     */
    private final Debounce focusDebounce = JavaFxRunLoop.createDebounce(33, this::scrollToSelectedRowEntry);

    /**
     * Starts true because the constructor adds the net change column; the flag makes each width
     * crossing add or remove the column exactly once.
     */
    private boolean netChangeColumnAdded = true;
    private final LoopRunnable columnVisibilityScheduler = JavaFxRunLoop.createThrottle(33, this::updateColumnVisibility);

    @Inject
    public ActiveTraderTableView(ActiveTraderController activeTraderController,
                                 Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
                                 PlatformConfigurationManager platformConfigurationManager) {
        this.activeTraderController = activeTraderController;
        getStyleClass().add("active-trader-table-view");
        setItems(activeTraderController.getSortedRowEntries());
        symbolColumn = ActiveTraderColumnFactory.symbol(activeTraderController, haltedProvider);
        posWorkColumn = ActiveTraderColumnFactory.posWork();
        netChangeColumn = ActiveTraderColumnFactory.netChange();
        lastColumn = ActiveTraderColumnFactory.edit(activeTraderController);
        // The order matters: updateColumnVisibility reinserts the net change column at index 4,
        // its position here, and ActiveTraderTableRow positions its overlay from the column at
        // index 5 and the last column.
        getColumns().addAll(
                symbolColumn,
                ActiveTraderColumnFactory.gap(),
                posWorkColumn,
                ActiveTraderColumnFactory.basis(),
                netChangeColumn,
                ActiveTraderColumnFactory.gap(),
                ActiveTraderColumnFactory.bid(activeTraderController),
                ActiveTraderColumnFactory.gap(),
                ActiveTraderColumnFactory.ask(activeTraderController),
                ActiveTraderColumnFactory.gap(),
                lastColumn);
        setCellFactory(view -> new ActiveTraderTableRow(this, activeTraderController, platformConfigurationManager));
        activeTraderController.setRightMostColumn(lastColumn);

        addEventHandler(SimpleTableEvent.<BaseActiveTraderRowEntry>itemClickedImmediate(), this::handleItemClicked);
        itemsProperty().addListener((ListChangeListener<ActiveTraderRowEntry>) c -> focusDebounce.schedule());
        activeTraderController.selectedUnderlyingSecurityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> focusDebounce.schedule());

        // Throttled so that a resize drag does not rebuild the column list on every width change.
        widthProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> columnVisibilityScheduler.schedule());
    }

    private void updateColumnVisibility() {
        ObservableList<SimpleTableColumn<ActiveTraderRowEntry>> columns = getColumns();
        double width = getWidth();
        // For example a width of 700 keeps or restores the column, while 625 or 600 removes it.
        if (width > 625) {
            if (!netChangeColumnAdded) {
                // Index 4 puts it back between the basis column and the following gap, provided
                // the columns before it are unchanged.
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
     * Does nothing when no security is selected or no row holds it; only the first matching row in
     * the current item order is centered.
     */
    private void scrollToSelectedRowEntry() {
        Security selectedUnderlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
        if (null == selectedUnderlyingSecurity) return;
        getItems().stream()
                .filter(item -> Objects.equals(selectedUnderlyingSecurity, item.getUnderlyingSecurity()))
                .findFirst()
                .ifPresent(item -> {
                    ActiveTraderTableView.this.scrollToCenter(item);
                });
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ActiveTraderTableViewSkin(this);
    }

    /**
     * Entries without a quote are ignored. The quote is compared by identity: clicking the row of
     * the quote already selected sets the tick ruler's focus price to its last price, while any
     * other quote selects its security, which in turn schedules the scroll through the selection
     * listener.
     */
    private void handleItemClicked(SimpleTableEvent<BaseActiveTraderRowEntry> event) {
        ActiveTraderRowEntry entry = event.getItem();
        if (null == entry) return;
        entry.getQuote().ifPresent(quote -> {
            if(quote == activeTraderController.getSelectedQuote()) {
                activeTraderController.getTickAccumulatorManager().getTickRulerHelper().setFocusPrice(quote.getLast());
            } else {
                activeTraderController.setSelectedUnderlyingSecurity(quote.getSecurity());
            }
        });
    }
}
