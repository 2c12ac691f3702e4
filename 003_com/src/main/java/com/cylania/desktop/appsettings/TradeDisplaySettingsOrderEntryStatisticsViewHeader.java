/*
 * Builds the title row above the order entry statistics list. It holds a title label, a
 * BlankBoxFiller, and a note about fields that always stay visible.
 */
package com.cylania.desktop.appsettings;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import com.cylania.javafx.control.BlankBoxFiller;

public class TradeDisplaySettingsOrderEntryStatisticsViewHeader extends HBox
{
    public TradeDisplaySettingsOrderEntryStatisticsViewHeader()
    {
        getStyleClass().add("trade-display-settings-order-entry-statistics-header");

        Label title = new Label("Order Entry Statistics");
        Label requiredFieldsNote = new Label("Max profit, max loss, and BP effect are always visible");

        // The child order fixes the left-to-right order of the three nodes in the HBox.
        getChildren().addAll(title, new BlankBoxFiller(), requiredFieldsNote);
    }
}
