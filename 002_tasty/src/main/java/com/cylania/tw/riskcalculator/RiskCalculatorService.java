package com.cylania.tw.riskcalculator;

import com.cylania.trade.model.Account;
import com.cylania.util.WrappedRequestState;

import java.util.Map;

/**
 * Calculates an account's risk of loss over scenarios of the underlyings' price moves.
 */
public interface RiskCalculatorService {

    /**
     * The account's gain (positive) or loss (negative) if every underlying moved by the given
     * percent, keyed by underlying symbol.
     */
    WrappedRequestState<Map<String, Double>> calculateProfitLoss(Account account, double movePercent);

}
