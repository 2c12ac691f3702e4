/*
 * A label that shows the price-and-exchange field chosen by the caller, through an adapter whose
 * source is bound to this label's source property. The StartStock subclass also passes the label,
 * the given action and a supplier of the adapter's current quote to StartOrderHelper.wireUp.
 */
package com.cylania.desktop.control.quote;

import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiQuoteDirection;

public class QuotePriceExchangeText extends Label {

  private static final String CSS_CLASS = "quote-bid-ask-exchange-text";

  protected final FxBouleAdapter.Direction<Quote, Label> priceAdapter = new FxBouleAdapter.Direction<>(this, this::setText);

  private final ObjectProperty<Quote> source = new SimpleObjectProperty<>(this, "source");

  public QuotePriceExchangeText(UiQuoteDirection priceExchangeField) {
    getStyleClass().add(CSS_CLASS);

    priceAdapter.setField(priceExchangeField);
    priceAdapter.sourceProperty().bind(source);
  }

  public void setSource(Quote source) { this.source.set(source); }
  public ObjectProperty<Quote> sourceProperty() { return source; }

  public static class StartStock extends QuotePriceExchangeText {
    public StartStock(UiQuoteDirection priceExchangeField, Action action, StartOrderHelper startOrderHelper) {
      super(priceExchangeField);
      // Passing priceAdapter::getSource lets the helper read whichever quote is bound when it
      // runs, not the quote present at construction.
      startOrderHelper.wireUp(this, priceAdapter::getSource, action);
    }
  }
}
