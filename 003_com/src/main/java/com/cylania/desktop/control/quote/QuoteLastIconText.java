/*
 * Shows a security's last price followed by a tick-direction icon, kept live from a quote taken
 * from the quote service. Setting the security fetches its quote, or uses null when the security
 * is null. setQuote then swaps subscriptions. The last-price and direction observers come off the
 * old quote, which is also passed to the service's unsubscribeQuote, and go onto the new quote.
 * The new quote's current values are then shown at once. The price is formatted against the
 * current security, and the direction colours both the price text and the icon.
 */
package com.cylania.desktop.control.quote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;

public class QuoteLastIconText extends TextFlow {

  private static final String CSS_CLASS = "quote-value-icon-text";

  private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");

  private final Text valueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
  private final Text spacer = new PlainText(" ");
  private final QuoteTickIcon tickIcon = new QuoteTickIcon();
  /**
   * The quote the observers are currently attached to. setQuote keeps this field and the
   * subscriptions paired, so the observers are always removed from the same quote they were added
   * to.
   */
  private Quote quote;

  private final Observer<ChangeEvent> valueChangeObserver = event -> updateValue((Double) event.getNewValue());
  private final Observer<ChangeEvent> directionChangeObserver = event -> updateDirection((NumericDirection) event.getNewValue());

  private final QuoteService quoteService;

  @Inject
  public QuoteLastIconText(QuoteService quoteService) {
    this.quoteService = quoteService;

    getStyleClass().add(CSS_CLASS);

    security.addListener((observable, oldValue, newValue) -> {
      if (null == newValue) {
        setQuote(null);
      } else {
        setQuote(quoteService.getQuote(newValue));
      }
    });

    getChildren().addAll(valueText, spacer, tickIcon);
  }

  public Security getSecurity() {
    return security.get();
  }

  public ObjectProperty<Security> securityProperty() {
    return security;
  }

  public void setSecurity(Security security) {
    this.security.set(security);
  }

  /**
   * Unsubscribing must use the old field value before the assignment; afterwards the old quote
   * could no longer be released.
   */
  private void setQuote(Quote quote) {
    unsubscribe(this.quote);
    this.quote = quote;
    subscribe(this.quote);
  }

  private void subscribe(Quote quote) {
    // A null quote clears both the price text and the icon, so the previous security's values do
    // not stay on screen.
    if (null == quote) {
      valueText.setText(null);
      tickIcon.setDirection(null);
      return;
    }

    quote.addObserver(Quote.Property.last, valueChangeObserver);
    quote.addObserver(Quote.Property.lastDirection, directionChangeObserver);

    updateValue(quote.getLast());
    updateDirection(quote.getLastDirection());
  }

  private void unsubscribe(Quote quote) {
    if (null == quote) {
      return;
    }

    quote.removeObserver(Quote.Property.last, valueChangeObserver);
    quote.removeObserver(Quote.Property.lastDirection, directionChangeObserver);

    // Hands the quote back to the service as the counterpart of getQuote in the security listener.
    quoteService.unsubscribeQuote(quote);
  }

  private void updateValue(double value) {
    valueText.setText(QuotePriceFormatter.format(value, getSecurity()));
  }

  private void updateDirection(NumericDirection direction) {
    NumericDirectionHelper.updateDirection(valueText, direction);
    tickIcon.setDirection(direction);
  }
}
