/*
 * Inline text showing a quote's price and exchange separated by a space. Each part is drawn by a
 * renderer for a caller-chosen quote field, and both renderers are driven by one shared source
 * quote. The nested StartStock variant also carries an order action plus the order entry and
 * active trader controllers, and exposes them with the current quote so the stock order wiring can
 * start an order from this text.
 */
package com.cylania.desktop.control.quote;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StockOrderStartable;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.javafx.control.PlainText;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

@SuppressWarnings("unchecked")
public class QuoteBidAskExchangeText extends TextFlow {
  private static final String CSS_CLASS = "quote-bid-ask-exchange-text";
  private final Text priceText = new PlainText();
  private final Text spacer = new Text(" ");
  private final Text exchangeText = new PlainText();
  private final BouleTextRenderer<Quote> priceRenderer;
  private final BouleTextRenderer<Quote> exchangeRenderer;
  /**
   * This single source is what both renderers are bound to, so changing it redraws the price and
   * exchange together.
   */
  private final ObjectProperty<Quote> source = new SimpleObjectProperty<Quote>(this, "source");

  public static class StartStock extends QuoteBidAskExchangeText implements StockOrderStartable {
    private final Action action;
    private final OrderEntryController orderEntryController;
    private final ActiveTraderController activeTraderController;

    public StartStock(final BouleField<Quote> priceField,
                      final BouleField<Quote> exchangeField,
                      final Action action,
                      final OrderEntryController orderEntryController,
                      final ActiveTraderController activeTraderController) {
      super(priceField, exchangeField);
      this.action = action;
      this.orderEntryController = orderEntryController;
      this.activeTraderController = activeTraderController;
      // Wiring runs after the fields are assigned, so any getter it calls already returns the
      // constructor arguments.
      StockOrderStartable.wireUp(this);
    }

    @Override
    public ActiveTraderController getActiveTraderController() {
      return activeTraderController;
    }

    @Override
    public OrderEntryController getOrderEntryController() {
      return orderEntryController;
    }

    @Override
    public Quote getQuote() {
      // Reads the source at call time, so it returns whatever quote is shown then, possibly null.
      return sourceProperty().get();
    }

    @Override
    public Action getAction() {
      return action;
    }
  }

  public QuoteBidAskExchangeText(final BouleField<Quote> priceField, final BouleField<Quote> exchangeField) {
    getStyleClass().add(CSS_CLASS);
    getChildren().addAll(priceText, spacer, exchangeText);
    priceText.getStyleClass().add("numeric-value");
    // Each renderer writes into its own Text node's text property, for the field the caller passed
    // in.
    priceRenderer = new BouleTextRenderer<Quote>(priceText, priceText.textProperty());
    priceRenderer.setField(priceField);
    exchangeText.getStyleClass().add("numeric-value");
    exchangeRenderer = new BouleTextRenderer<Quote>(exchangeText, exchangeText.textProperty());
    exchangeRenderer.setField(exchangeField);

    // Binding rather than copying keeps both renderers following later source changes.
    priceRenderer.sourceProperty().bind(source);
    exchangeRenderer.sourceProperty().bind(source);
  }

  public void setSource(final Quote quote) {
    source.set(quote);
  }
  public ObjectProperty<Quote> sourceProperty() {
    return source;
  }
}
