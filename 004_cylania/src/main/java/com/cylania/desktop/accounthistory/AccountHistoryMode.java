/*
 * Defines the two account-history modes and builds the view node that each one shows. The
 * year-to-date view gets the async task service from the shared transaction controller.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.DesktopApp;

import javafx.scene.Node;

public enum AccountHistoryMode {

    Transaction {
        @Override
        public Node createView() { return new TransactionView(); }
    },

    YearToDateSummary {
        @Override
        public Node createView() { return new YearToDateSummaryView(DesktopApp.TRADING_CONFIG.getTransactionController().getAsyncTaskService()); }
    }

    ;

    public abstract Node createView();
}
