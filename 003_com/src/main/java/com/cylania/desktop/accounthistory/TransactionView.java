/*
 * Stacks the filter header above the transaction table, which sits inside a loading mask. A
 * schedule-once updater watches the pagination helper's loading flag and shows or hides the mask
 * to match. layoutChildren gives the header a fixed 45-pixel band and the masked table the rest of
 * the height.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.control.MaskerLoadingPane;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionPaginationHelper;

public class TransactionView extends Region {
    public static final String CSS_CLASS = "transaction-view";

    private final TransactionTableView tableView;
    private final MaskerLoadingPane loadingOverlay;

    private final TransactionHeader header;
    private final TransactionPaginationHelper paginationHelper;
    private final JavaFxLoopUpdater loadingOverlayUpdater;

    @Inject
    public TransactionView(TransactionManager transactionManager, Provider<TransactionTableView> transactionTableViewProvider, Provider<TransactionHeader> transactionHeaderProvider) {
        this.paginationHelper = transactionManager.getTransactionPaginationHelper();

        this.tableView = transactionTableViewProvider.get();
        // The mask wraps the table, so only the overlay, not the table itself, is added as a child
        // below.
        this.loadingOverlay = new MaskerLoadingPane(tableView);
        this.header = transactionHeaderProvider.get();

        this.loadingOverlayUpdater = JavaFxLoopUpdater.createScheduleOnce()
                .on(paginationHelper, TransactionPaginationHelper.Property.loading)
                .thenRun(() -> loadingOverlay.setLoadingVisible(paginationHelper.isLoading()));

        // Scheduling once here brings the mask in line with the loading state at construction,
        // before any change to the flag is seen.
        this.loadingOverlayUpdater.schedule();

        getChildren().addAll(header, loadingOverlay);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        y = helper.topToBottom(header, y, 45.0);

        // Example, taking topToBottom's result as the y just below the header: in a 600-high view
        // with top and bottom insets of 5, y is 50 and the body gets 600 − 50 − 5 = 545.
        double bodyHeight = getHeight() - y - helper.getBottom();

        helper.topToBottom(loadingOverlay, y, bodyHeight);
    }
}
