/*
 * Inline text showing a quote's bid size and ask size around an "x" separator. Both sizes are
 * drawn by renderers for the fixed bid-size and ask-size quote fields and are driven by one bound
 * source quote.
 */
package com.cylania.desktop.control.quote;

import com.cylania.desktop.boule.QuoteField;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.javafx.control.PlainText;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class QuoteBidAskSizeText extends TextFlow {
  private static final String CSS_CLASS = "quote-bid-ask-size-text";
  private final Text bidSizeText = new PlainText();
  /**
   * The separator is a plain "x" with no spaces, styled as numeric like the sizes so the three
   * parts render alike.
   */
  private final Text spacer = new PlainText("x");
  private final Text askSizeText = new PlainText();
  private final BouleTextRenderer<Quote> bidSizeRenderer;
  private final BouleTextRenderer<Quote> askSizeRenderer;
  private final ObjectProperty<Quote> source = new SimpleObjectProperty<Quote>(this, "source");

  public QuoteBidAskSizeText() {
    getStyleClass().addAll("numeric-value", CSS_CLASS);
    getChildren().addAll(bidSizeText, spacer, askSizeText);
    bidSizeText.getStyleClass().add("numeric-value");
    bidSizeRenderer = new BouleTextRenderer<Quote>(bidSizeText, bidSizeText.textProperty());
    bidSizeRenderer.setField(QuoteField.BID_SIZE);
    spacer.getStyleClass().add("numeric-value");
    askSizeText.getStyleClass().add("numeric-value");
    askSizeRenderer = new BouleTextRenderer<Quote>(askSizeText, askSizeText.textProperty());
    askSizeRenderer.setField(QuoteField.ASK_SIZE);

    // Both renderers follow the same source, so a new quote updates the bid and ask sizes
    // together.
    bidSizeRenderer.sourceProperty().bind(source);
    askSizeRenderer.sourceProperty().bind(source);
  }

  public ObjectProperty<Quote> sourceProperty() {
    return source;
  }
}
