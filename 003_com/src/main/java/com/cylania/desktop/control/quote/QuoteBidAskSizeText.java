/*
 * Shows a quote's bid size and ask size separated by an "x" text, each in its own Text node
 * written by its own adapter. Both adapters read the truncated size fields, and both have their
 * sources bound to this control's source property, so setting one quote drives both numbers.
 */
package com.cylania.desktop.control.quote;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.boule.FxQuote;
import com.cylania.javafx.control.PlainText;

public class QuoteBidAskSizeText extends TextFlow {

  private static final String CSS_CLASS = "quote-bid-ask-size-text";
  private final Text bidSizeText = new PlainText();
  private final Text spacer = new PlainText("x");
  private final Text askSizeText = new PlainText();

  private final FxBouleAdapter<Quote, Text> bidSizeRenderer;
  private final FxBouleAdapter<Quote, Text> askSizeRenderer;


  private final ObjectProperty<Quote> source = new SimpleObjectProperty<>(this, "source");

  public QuoteBidAskSizeText() {
    getStyleClass().addAll("numeric-value", CSS_CLASS);

    getChildren().addAll(bidSizeText, spacer, askSizeText);

    bidSizeText.getStyleClass().add("numeric-value");
    bidSizeRenderer = new FxBouleAdapter<>(bidSizeText, bidSizeText::setText);
    bidSizeRenderer.setField(FxQuote.BID_SIZE_TRUNCATED);

    spacer.getStyleClass().add("numeric-value");

    askSizeText.getStyleClass().add("numeric-value");
    askSizeRenderer = new FxBouleAdapter<>(askSizeText, askSizeText::setText);
    askSizeRenderer.setField(FxQuote.ASK_SIZE_TRUNCATED);

    // While bound, an adapter's source changes only through this control's source; setting the
    // adapter's source directly would throw.
    bidSizeRenderer.sourceProperty().bind(source);
    askSizeRenderer.sourceProperty().bind(source);
  }

  public ObjectProperty<Quote> sourceProperty() { return source; }
}
