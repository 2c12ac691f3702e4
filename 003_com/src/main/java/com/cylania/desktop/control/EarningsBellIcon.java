/*
 * Shows a bell for a stock quote's earnings. It stays hidden unless the earnings exist, are
 * visible and relevant now, and have a known time of day. Setting the quote moves a weakly wrapped
 * time-of-day observer from the old quote to the new one and refreshes, so later time-of-day
 * changes refresh the icon too. QuoteTableCell puts one icon in a table cell and feeds it the
 * cell's item.
 */
package com.cylania.desktop.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.MarketTiming;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.desktop.icon.IconView;
import tasty.ui.boule.UiStockQuote;

public class EarningsBellIcon extends IconView {

  private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");

  public EarningsBellIcon() {
    super(DoughIcon.BELL_CHEVRON);
    getStyleClass().add("underlying-security-indicators-earnings-bell");
    quote.addListener((observable, oldValue, newValue) -> {
      Quote oldQuote = oldValue, newQuote = newValue;
      // The observer leaves the old quote before joining the new one, so a reused icon reacts only
      // to the quote it currently shows.
      if (null != oldQuote) {
        oldQuote.removeObserver(Earnings.Property.timeOfDay, weakTimeOfDayObserver);
      }
      if (null != newQuote) {
        newQuote.addObserver(Earnings.Property.timeOfDay, weakTimeOfDayObserver);
      }
      update();
    });
    // Hidden until a quote with qualifying earnings arrives.
    setVisible(false);
  }

  /**
   * Field initialisers run before the constructor body, so both observers exist by the time the
   * quote listener can use them; holding the lambda in its own field ties its lifetime to this
   * icon.
   */
  private Observer<ChangeEvent> timeOfDayObserver = event -> update();
  private WeakObserver<ChangeEvent> weakTimeOfDayObserver = new WeakObserver<>(timeOfDayObserver);

  protected void update() {
    Quote quote = getQuote();
    StockQuote stockQuote = quote instanceof StockQuote ? (StockQuote) quote : null;
    // Null or non-stock quotes, missing earnings and earnings outside the visible window all hide
    // the icon; relevance is judged against the current time on each update.
    if (stockQuote == null || stockQuote.getEarnings() == null || !stockQuote.getEarnings().areVisibleAndRelevant(new Date())) {
      setVisible(false);
      return;
    }

    MarketTiming timing = stockQuote.getEarnings().getTimeOfDay();
    if (MarketTiming.UNKNOWN == timing) {
      setVisible(false);
    } else {
      setVisible(true);
      // mirror the bell for earnings before the open
      if (MarketTiming.BEFORE == timing) setScaleX(-1);
      else setScaleX(1);
    }
  }

  public Quote getQuote() {
    return quote.get();
  }

  public ObjectProperty<Quote> quoteProperty() {
    return quote;
  }

  public static class QuoteTableCell extends SimpleTableCell<Quote> {

    private final EarningsBellIcon earningsBellIcon = new EarningsBellIcon();

    public QuoteTableCell() {

      FxBouleAdapter<Quote, QuoteTableCell> adapter =
          FxBoule.label(this, UiStockQuote.EARNINGS_DATE_NUMERIC);
      // The adapter and the bell both follow the cell's item, so both change together when the
      // cell is reused.
      adapter.sourceProperty().bind(itemProperty());

      getStyleClass().add("watchlist-quote-earnings-bell-cell");
      setGraphic(earningsBellIcon);
      earningsBellIcon.quoteProperty().bind(itemProperty());
    }
  }
}
