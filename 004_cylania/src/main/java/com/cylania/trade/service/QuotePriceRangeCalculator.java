package com.cylania.trade.service;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.WrappedRequestState;

/**
 * The range is ready only once the returned request state has finished loading.
 */
public interface QuotePriceRangeCalculator {

    /**
     * Callers should wait for the request state to be loaded
     */
    WrappedRequestState<QuotePriceRange> calculateRange(UnderlyingQuote underlyingQuote, OptionExpiration optionExpiration);
}
