/*
 * Shows two toggle buttons above a mode pane and swaps the pane's view when the selected toggle
 * changes. The toggle group is the single source of the current mode, and the selection listener
 * pushes each change into the ModePane. layoutChildren places the buttons in a fixed row, with the
 * body filling the space below them.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.javafx.control.ModePane;

import javafx.geometry.Insets;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Region;

public class AccountHistoryView extends Region {

    private final ToggleGroup modeToggleGroup;
    private final ToggleButton showTransactionsViewButton;
    private final ToggleButton showYearToDateSummaryButton;
    /**
     * Builds each mode's view on demand through AccountHistoryMode.createView.
     */
    private final ModePane<AccountHistoryMode> body;

    public AccountHistoryView() {
        this.modeToggleGroup = new ToggleGroup();
        this.showTransactionsViewButton = new ToggleButton("transactions");
        this.showYearToDateSummaryButton = new ToggleButton("year to date");
        // Starts in Transaction mode, matching the button selected below.
        this.body = new ModePane<>(AccountHistoryMode::createView, AccountHistoryMode.Transaction);

        this.showTransactionsViewButton.setToggleGroup(modeToggleGroup);
        // Disabling the selected button stops a second click from deselecting it. Without this the
        // group's selection would become null, and the listener's else branch would switch to the
        // year-to-date view.
        this.showTransactionsViewButton.disableProperty().bind(showTransactionsViewButton.selectedProperty());
        // The button is selected before the listener is attached, so no mode change fires at
        // startup.
        this.showTransactionsViewButton.setSelected(true);

        this.showYearToDateSummaryButton.setToggleGroup(modeToggleGroup);
        this.showYearToDateSummaryButton.disableProperty().bind(showYearToDateSummaryButton.selectedProperty());

        // Any toggle other than the transactions button, null included, maps to YearToDateSummary.
        this.modeToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue == showTransactionsViewButton) {
                body.setCurrentMode(AccountHistoryMode.Transaction);
            } else {
                body.setCurrentMode(AccountHistoryMode.YearToDateSummary);
            }
        });

        this.getChildren().addAll(showTransactionsViewButton, showYearToDateSummaryButton, body);
    }

    @Override
    protected void layoutChildren() {
        // With a height of 500 and insets of 10, contentHeight is 480 and y becomes 10 + 35 = 45,
        // so the body gets 480 - 45 = 435.
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        double y = contentY;
        double x = contentX;
        double buttonWidth = 120;
        // Each button is 120 wide and 30 high, with a 5 pixel gap between the two.
        showTransactionsViewButton.resizeRelocate(x, y, buttonWidth, 30.0);
        x += buttonWidth + 5.0;
        showYearToDateSummaryButton.resizeRelocate(x, y, buttonWidth, 30.0);
        y += 35.0;
        // The body restarts at x 0 rather than at the left inset.
        x = 0;
        body.resizeRelocate(x, y, contentWidth, contentHeight - y);
    }
}
