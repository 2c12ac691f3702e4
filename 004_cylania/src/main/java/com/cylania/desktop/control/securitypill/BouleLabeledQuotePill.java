/*
 * Vertical labeled control whose graphic is a QuotePillView and whose text renders one field of
 * that pill's quote, the description unless another field is given. Callers set the security
 * through securityProperty, which belongs to the pill; the renderer is bound to the pill's quote
 * property and so follows whatever quote the pill holds.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;

public class BouleLabeledQuotePill extends SimpleVerticalLabeled {

    private final QuotePillView quotePillView = new QuotePillView();

    private final BouleTextRenderer<Quote> renderer = new BouleTextRenderer<>(label, textProperty());

    public BouleLabeledQuotePill() {
        this(QuoteField.DESCRIPTION);
    }

    public BouleLabeledQuotePill(BouleField<Quote> field) {
        renderer.setField(field);

        renderer.sourceProperty().bind(quotePillView.quoteProperty());

        setGraphic(quotePillView);
    }

    public ObjectProperty<Security> securityProperty() {
        return quotePillView.securityProperty();
    }
}
