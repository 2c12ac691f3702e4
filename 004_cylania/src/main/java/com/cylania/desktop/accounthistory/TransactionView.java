/*
 * Loads the transaction FXML into itself, using the given controller, and lays out the resulting
 * children. The filter bar takes a fixed 45 pixel band, and the table fills the height below it
 * after a 5 pixel gap.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.util.FxmlUtil;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class TransactionView extends Pane {

    public TransactionView() { this(DesktopApp.TRADING_CONFIG.getTransactionController()); }
    public TransactionView(TransactionController transactionController) {
        FxmlUtil.load(getClass(), "transaction.fxml", this, transactionController);
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        // Relies on the FXML child order: index 0 is the filter bar and index 1 is the table.
        Node filters = getChildren().get(0);
        double filterHeight = 45.0;
        double y = contentY;
        filters.resizeRelocate(contentX, y, contentWidth, filterHeight);
        y += filterHeight + 5.0;
        Node tableView = getChildren().get(1);
        // With a top inset of 0 and a height of 600, the table starts at y 50 and is 550 high.
        tableView.resizeRelocate(contentX, y, contentWidth, contentHeight - y);
    }
}
