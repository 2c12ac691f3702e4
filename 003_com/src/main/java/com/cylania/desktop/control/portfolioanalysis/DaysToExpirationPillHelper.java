/*
 * Keeps a label showing the days-to-expiration text of the current expiration header row entry,
 * and supplies that text on request. Setting a new entry tears down the label's binding to the
 * previous entry before binding to the new one, so the label follows one entry at a time. With no
 * entry set, the text is formatted from a security instead.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.TearDownable;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

import tasty.ui.portfolioanalysis.OptionExpirationHeaderRowEntry;

/**
 * Tracks a Label to display days to expiration
 */
class DaysToExpirationPillHelper {
    private final ObjectProperty<OptionExpirationHeaderRowEntry> headerRowEntry = new SimpleObjectProperty<>(this, "headerRowEntry");
    private final Label daysToExpirationLabel;
    /**
     * Handle for the current label binding; null while no entry is set.
     */
    private TearDownable daysToExpirationTextTearDown;

    DaysToExpirationPillHelper(Label daysToExpirationLabel) {
        this.daysToExpirationLabel = daysToExpirationLabel;
        headerRowEntry.addListener((observable, oldValue, newValue) -> {
            if (null != daysToExpirationTextTearDown) {
                daysToExpirationTextTearDown.tearDown();
                daysToExpirationTextTearDown = null;
            }

            if (null != newValue) {
                daysToExpirationTextTearDown = BoulePropertyUtil.bind(newValue.daysToExpirationTextProperty(), daysToExpirationLabel);
            }
        });
    }

    /**
     * Prefers the entry's text so it matches the label, falling back to formatting the given
     * security when no entry is set.
     */
    String getDaysToExpirationText(Security security) {
        OptionExpirationHeaderRowEntry rowEntry = getHeaderRowEntry();
        return null == rowEntry ? SecurityFormatter.daysToExpiration(security) : rowEntry.getDaysToExpirationText();
    }

    public OptionExpirationHeaderRowEntry getHeaderRowEntry() {
        return headerRowEntry.get();
    }

    public ObjectProperty<OptionExpirationHeaderRowEntry> headerRowEntryProperty() {
        return headerRowEntry;
    }

    public void setHeaderRowEntry(OptionExpirationHeaderRowEntry headerRowEntry) {
        this.headerRowEntry.set(headerRowEntry);
    }
}
