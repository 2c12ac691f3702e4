/*
 * Shows a price marker labelled LAST for one quote. The quote property feeds two things: the
 * numeric text, built for the quote's last-price field, and a LastPricePositionable helper. The
 * helper supplies the marker's price position and the numeric direction that styles the caret.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.trade.model.LastPricePositionable;
import com.cylania.javafx.boule.control.BouleNumericDirectionText;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

public class ActiveTraderLastPriceView extends ActiveTraderPriceMarkerView<BouleNumericDirectionText<Quote>> {

    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");

    private final LastPricePositionable helper;

    public ActiveTraderLastPriceView() {
        super(new BouleNumericDirectionText<>(QuoteField.LAST_PRICE));

        this.helper = new LastPricePositionable(this);

        title.setText("LAST");

        caret.getStyleClass().add("active-trader-price-caret-last-price");

        priceValue.sourceProperty().bind(quote);

        helper.quoteProperty().bind(quote);

        // Each time the helper reports a new direction, the caret's numeric-direction pseudo-class
        // is replaced, so stylesheet rules can style the caret by direction.
        helper.numericDirectionProperty().addListener(
                (observable, oldValue, newValue) -> {
                    EnumPseudo.NUMERIC_DIRECTION.clearAndSet(caret, helper.getNumericDirection());
                }
        );
        // Starts at SAME so the caret has a direction pseudo-class before the helper reports any
        // change.
        EnumPseudo.NUMERIC_DIRECTION.clearAndSet(caret, NumericDirection.SAME);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return helper.pricePositionProperty();
    }

    public Quote getQuote() {
        return quote.get();
    }

    public ObjectProperty<Quote> quoteProperty() {
        return quote;
    }

    public void setQuote(final Quote quote) {
        this.quote.set(quote);
    }

}
