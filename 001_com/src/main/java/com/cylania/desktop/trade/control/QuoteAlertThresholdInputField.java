/*
 * Price field for a quote-alert threshold that is driven by a QuoteAlertsManager. The manager's
 * thresholdValue is bound into this field, and stepping is delegated back to the manager. Parsing
 * and formatting use the manager's selected security.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.SimpleObjectProperty;

public class QuoteAlertThresholdInputField extends PriceInputField {

    private final QuoteAlertsManager quoteAlertsManager;
    private final Observer<ChangeEvent> thresholdChangedUpdater;

    public QuoteAlertThresholdInputField(QuoteAlertsManager quoteAlertsManager) {
        super(new SimpleObjectProperty<>());

        this.quoteAlertsManager = quoteAlertsManager;

        // The returned observer is kept in a field for the lifetime of the control; update
        // receives each new threshold value.
        this.thresholdChangedUpdater = BouleUtil.bind(quoteAlertsManager, QuoteAlertsManager.Property.thresholdValue,
                QuoteAlertsManager::getThresholdValue, this::update);
    }

    private void update(double event){
        setPrice(event);
        // The text is refreshed explicitly because setPrice returns early when the value is
        // unchanged, which would otherwise leave stale text.
        updateTextFromAdapter();
    }

    @Override
    protected void increment(int multiple) {
        quoteAlertsManager.increment();
    }

    @Override
    protected void decrement(int multiple) {
        quoteAlertsManager.decrement();
    }

    @Override
    protected double formatToDouble(String text) {
        return QuotePriceFormatter.formatToDouble(text, quoteAlertsManager.getSelectedSecurity());
    }

    @Override
    protected String format(double price) {
        // Grouping commas are removed, e.g. "1,234.50" becomes "1234.50", so the displayed text
        // stays a plain number that can be re-parsed.
        return QuotePriceFormatter.format(price, quoteAlertsManager.getSelectedSecurity())
                .replaceAll(",", "");
    }

    @Override
    protected String formatRaw(double price) {
        return format(price);
    }
}
