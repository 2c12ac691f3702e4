/*
 * Inline text showing a security's last price followed by a tick direction icon. Setting the
 * security fetches its quote from the quote service. The quote's last and lastDirection properties
 * are observed to update the price text, its direction styling and the icon. Switching away from a
 * quote removes both observers and unsubscribes that quote from the service.
 */
package com.cylania.desktop.control.quote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class QuoteLastIconText extends TextFlow {
  private static final String CSS_CLASS = "quote-value-icon-text";
  private final ObjectProperty<Security> security = new SimpleObjectProperty<Security>(this, "security");
  private final Text valueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
  private final Text spacer = new PlainText(" ");
  private final QuoteTickIcon tickIcon = new QuoteTickIcon();
  private Quote quote;
  /**
   * The observers take the new value from the change event, and the last value is cast to Double
   * and unboxed when passed on.
   */
  private final Observer<ChangeEvent> valueChangeObserver = event -> updateValue((Double)event.getNewValue());
  private final Observer<ChangeEvent> directionChangeObserver = event -> updateDirection((NumericDirection)event.getNewValue());
  private final QuoteService quoteService;

  public QuoteLastIconText() {
    this(DesktopApp.TRADING_CONFIG.getQuoteService());
  }

  public QuoteLastIconText(final QuoteService quoteService) {
    this.quoteService = quoteService;
    getStyleClass().add(CSS_CLASS);
    // A null security clears the quote and blanks the text and icon; otherwise the service
    // supplies the quote for the new security.
    security.addListener((observable, oldValue, newValue) -> {
      if(null == newValue) {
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
  public void setSecurity(final Security security) {
    this.security.set(security);
  }

  private void setQuote(final Quote quote) {
    // The observers and the service subscription are removed from the previous quote before the
    // next quote is attached.
    unsubscribe(this.quote);
    this.quote = quote;
    subscribe(this.quote);
  }

  private void subscribe(final Quote quote) {
    if(null == quote) {
      valueText.setText(null);
      tickIcon.setDirection(null);
    } else {
      quote.addObserver(Quote.Property.last, valueChangeObserver);
      quote.addObserver(Quote.Property.lastDirection, directionChangeObserver);
      // Pushes the current values right away instead of waiting for the next change event.
      updateValue(quote.getLast());
      updateDirection(quote.getLastDirection());
    }
  }

  private void unsubscribe(final Quote quote) {
    if(null == quote) {
      return;
    }
    quote.removeObserver(Quote.Property.last, valueChangeObserver);
    quote.removeObserver(Quote.Property.lastDirection, directionChangeObserver);
    quoteService.unsubscribeQuote(quote);
  }

  private void updateValue(final double value) {
    // Formatting takes the current security along with the value.
    valueText.setText(QuotePriceFormatter.format(value, getSecurity()));
  }

  private void updateDirection(final NumericDirection direction) {
    NumericDirectionHelper.updateDirection(valueText, direction);
    tickIcon.setDirection(direction);
  }
}
