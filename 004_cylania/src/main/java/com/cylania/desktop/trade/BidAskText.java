/*
 * Text node that shows the price from a quote for a position: the ask for a long position and the
 * bid for a short one, prefixed with "@". It shows "--" when either input is missing. The text is
 * bound to a Boule binding on the quote property. A listener on positionType switches which quote
 * field that binding observes.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.Key;
import com.cylania.javafx.boule.BouleImmediateBinding;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.text.Text;

public class BidAskText extends Text {
    private static final String CSS_CLASS = "plain-text";

    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
    private final ObjectProperty<PositionType> positionType = new SimpleObjectProperty<>(this, "positionType");
    /**
     * Its target property drives the node's text. It is constructed with "--" as the placeholder
     * text.
     */
    private final BouleImmediateBinding<Quote,String> priceBinding;

    public BidAskText() {
        getStyleClass().add(CSS_CLASS);
        priceBinding = new BouleImmediateBinding<>(this, "price", "--", quote,
                quote -> formatPrice(getPositionType(), quote));
        textProperty().bind(priceBinding.targetProperty());

        // Keys tell the binding which quote field to watch: ask for LONG, bid for SHORT, and none
        // when the type is cleared. Any other PositionType constant throws.
        positionTypeProperty().addListener((ChangeListener<PositionType>) (observable, oldValue, newValue) -> {
            if (null == newValue) {
                priceBinding.setBouleKeys((Key[])null);
            } else {
                switch(newValue) {
                    case LONG:
                        priceBinding.setBouleKeys(Quote.Property.ask);
                        break;
                    case SHORT:
                        priceBinding.setBouleKeys(Quote.Property.bid);
                        break;
                    default:
                        throw new IllegalStateException("PositionType: " + newValue);
                }
            }
        });
    }

    /**
     * Static, so it can be used without a node. Example: LONG with an ask of 10.5 gives "@"
     * followed by QuotePriceFormatter's rendering of 10.5 for the quote's security. A null
     * position type or quote gives "--".
     */
    public static String formatPrice(PositionType positionType, Quote quote) {
        final String result;
        if (null == positionType || null == quote) {
            result = "--";
        } else {
            switch(positionType) {
                case LONG:
                    result = "@" + QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity());
                    break;
                case SHORT:
                    result = "@" + QuotePriceFormatter.format(quote.getBid(), quote.getSecurity());
                    break;
                default:
                    throw new IllegalStateException("PositionType: " + positionType);
            }
        }
        return result;
    }

    public Quote getQuote() {
        return quote.get();
    }

    public ObjectProperty<Quote> quoteProperty() {
        return quote;
    }

    public void setQuote(Quote quote) {
        this.quote.set(quote);
    }

    public PositionType getPositionType() {
        return positionType.get();
    }

    public ObjectProperty<PositionType> positionTypeProperty() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        this.positionType.set(positionType);
    }
}
