/*
 * Builds a price range for an underlying quote from its day low and high, widened to include the
 * last-or-mid price. The asynchronous form waits for the quote to complete and then resolves a
 * wrapped request with that range. The expiration argument is not used.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DailyLowHighRangeCalculator implements QuotePriceRangeCalculator {
  @Inject
  public DailyLowHighRangeCalculator() {}

  @Override
  public WrappedRequestState<QuotePriceRange> calculateRange(final UnderlyingQuote underlyingQuote, OptionExpiration optionExpiration) {
    final WrappedRequestState<QuotePriceRange> requestState = new WrappedRequestState<>();

    // The range can only be computed after the quote has completed, so the result is filled from
    // this listener.
    underlyingQuote.addCompleteListener(new RequestState.CompleteListener() {
      @Override
      public void onComplete(RequestState state) {
        // A failed quote passes its state to the result and skips the calculation.
        if (state.isError()) {
          requestState.syncWithAnotherRequest(state);
          return;
        }

        QuotePriceRange range = calculateRange(underlyingQuote);
        requestState.setLoaded(range);
      }
    });

    return requestState;
  }

  public QuotePriceRange calculateRange(final UnderlyingQuote underlyingQuote) {
    double underlyingLast = underlyingQuote.getLastOrMid();
    double dayHigh = underlyingQuote.getHigh();
    double dayLow = underlyingQuote.getLow();
    // Widens the range to cover the current price; for example last 105, high 104 and low 99 give
    // a range of 99 to 105.
    double high = Math.max(underlyingLast,dayHigh);
    double low = Math.min(underlyingLast, dayLow);
    return new QuotePriceRange(low, high, underlyingQuote.getSecurity(), PriceRangeOverlayMode.DAILY_LOW_HIGH);
  }
}
