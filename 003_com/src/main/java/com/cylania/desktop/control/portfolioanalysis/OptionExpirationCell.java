/*
 * An include-in-calculations check box for an option expiration header row, labelled with the
 * entry's formatted expiration date; the label is cleared when the entry is removed.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.text.SecurityFormatter;

import javafx.beans.value.ChangeListener;

import tasty.ui.portfolioanalysis.OptionExpirationHeaderRowEntry;

public class OptionExpirationCell extends IncludeInCalculationsCheckBox<OptionExpirationHeaderRowEntry> {
    public static final String CSS_CLASS = "portfolio-analysis-header-expiration";

    // region Constructor

    public OptionExpirationCell() {
        getStyleClass().add(CSS_CLASS);
        rowEntryProperty().addListener((ChangeListener<OptionExpirationHeaderRowEntry>) (observable, oldValue, newValue) -> {
            setText(null != newValue ? SecurityFormatter.expirationDate(newValue.getExpirationDate()) : null);
        });
    }

    // endregion
}
