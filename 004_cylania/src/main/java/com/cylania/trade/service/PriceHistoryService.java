/*
 * Retrieves a security's price history over a one-day, one-month or one-year period.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.PriceHistory;
import com.cylania.trade.model.Security;

public interface PriceHistoryService {

    PriceHistory oneDayPeriod(Security security);

    PriceHistory oneMonthPeriod(Security security);

    PriceHistory oneYearPeriod(Security security);
}
