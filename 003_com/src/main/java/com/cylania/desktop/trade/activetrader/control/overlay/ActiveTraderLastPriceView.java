package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.model.LastPricePositionable;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiQuoteDirection;

/**
 * [LAST CARET] [PRICE]
 */
public class ActiveTraderLastPriceView extends ActiveTraderPriceMarkerView {
    /** The quote from which to extract last price and direction. */
    private final ObjectProperty<Quote> quote = new SimpleObjectProperty(this, "quote");

    /**
     * Derives the price position and numeric direction from the bound quote.
     */
    private final LastPricePositionable helper = new LastPricePositionable(this);

    /** When set, the price text is hidden and the title and caret are shifted left. */
    private final BooleanProperty shouldAvoidBasis = new SimpleBooleanProperty(this, "shouldAvoidBasis");

    /** Shows the quote's last price and direction in the price text. */
    private final FxBouleAdapter.Direction<Quote, PlainText> adapter;

    //================================================================================
    // Initialization
    //================================================================================

    public ActiveTraderLastPriceView() {
        // The adapter writes the last price and its direction into the inherited price text node.
        this.adapter = FxBoule.directionText(priceValue, (UiBouleDirectionField) UiQuoteDirection.LAST_PRICE);

        title.setText("LAST");
        caret.getStyleClass().add("active-trader-price-caret-last-price");

        // Bind the quote value for updating last price and direction
        adapter.sourceProperty().bind(quote);

        helper.quoteProperty().bind(quote);
        // Keeps the caret's direction pseudo-class in step with the quote's last-price direction.
        helper.numericDirectionProperty().addListener((ChangeListener<Object>)(ov, o, n)->
                EnumPseudo.NUMERIC_DIRECTION.clearAndSet(caret, helper.getNumericDirection()));
        // Force apply a fake direction to make sure we are correctly styled even if the direction property is not changed.
        EnumPseudo.NUMERIC_DIRECTION.clearAndSet(caret, NumericDirection.SAME);

        // Hiding the price text and shifting title and caret 40 pixels left keeps them clear of
        // the basis marker; unsetting restores offset 0 and shows the text again.
        shouldAvoidBasis.addListener((ChangeListener<Object>)(ov, o, n)->{
            final boolean shouldAvoidBasis = (boolean)n;
            if (shouldAvoidBasis) {
                title.setTranslateX(-40);
                caret.setTranslateX(-40);
                priceValue.setVisible(false);
            } else {
                // put text back in initial position
                title.setTranslateX(0);
                caret.setTranslateX(0);
                priceValue.setVisible(true);
            }
        });
    }

    //================================================================================
    // Property Implementations
    //================================================================================

    /**
     * Returns the position of the price marker on the tickRuler scale.
     * @return Returns the position of the price marker on the tickRuler scale.
     */
    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        // Position comes from the helper, which follows the bound quote, and is not stored in this
        // view.
        return helper.pricePositionProperty();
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

    public boolean isShouldAvoidBasis() {
        return shouldAvoidBasis.get();
    }

    public BooleanProperty shouldAvoidBasisProperty() {
        return shouldAvoidBasis;
    }

    public void setShouldAvoidBasis(boolean shouldAvoidBasis) {
        this.shouldAvoidBasis.set(shouldAvoidBasis);
    }
}
