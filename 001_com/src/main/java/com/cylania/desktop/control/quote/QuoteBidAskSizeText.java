/*
 * Shows a quote's truncated bid and ask sizes in three Text nodes, with an "x" between them. Each
 * size Text gets its own FxBouleAdapter, which writes one UiQuote field into the Text through
 * setText. Both adapters' sources are bound to the single source property, so setting that
 * property updates both sizes together.
 */
package com.cylania.desktop.control.quote;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import tasty.ui.boule.UiQuote;

/**
 * Displays the quote bid and ask sizes as "bid x ask".
 */
public class QuoteBidAskSizeText extends TextFlow {
    private static final String CSS_CLASS = "quote-bid-ask-size-text";

    private final Text bidSizeText = new PlainText();
    /**
     * A fixed separator that sits between the bid and ask texts.
     */
    private final Text spacer = new PlainText("x");
    private final Text askSizeText = new PlainText();
    private final FxBouleAdapter<Quote, Text> bidSizeRenderer;
    private final FxBouleAdapter<Quote, Text> askSizeRenderer;
    private final ObjectProperty<Quote> source = new SimpleObjectProperty<>(this, "source");

    public QuoteBidAskSizeText() {
        getStyleClass().addAll("numeric-value", CSS_CLASS);

        getChildren().addAll(bidSizeText, spacer, askSizeText);

        bidSizeText.getStyleClass().add("numeric-value");
        // The adapter writes its rendered value through setText on this Text node.
        bidSizeRenderer = new FxBouleAdapter<>(bidSizeText, bidSizeText::setText);
        bidSizeRenderer.setField(UiQuote.BID_SIZE_TRUNCATED);

        spacer.getStyleClass().add("numeric-value");

        askSizeText.getStyleClass().add("numeric-value");
        askSizeRenderer = new FxBouleAdapter<>(askSizeText, askSizeText::setText);
        askSizeRenderer.setField(UiQuote.ASK_SIZE_TRUNCATED);

        // Because of these bindings, the adapters must be fed only through source; setting a bound
        // JavaFX property directly throws.
        bidSizeRenderer.sourceProperty().bind(source);
        askSizeRenderer.sourceProperty().bind(source);
    }



    /**
     * Setting a quote here drives both size texts through their bound adapters.
     */
    public ObjectProperty<Quote> sourceProperty() { return source; }
}
