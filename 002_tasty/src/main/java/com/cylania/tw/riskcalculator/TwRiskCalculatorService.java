/*
 * Asks the brokerage for an account's profit or loss under one uniform price move of every
 * underlying, and returns it as a map keyed by symbol. calculateProfitLoss hands a fresh request
 * state to the HTTP client and returns that state at once. The client fills the state later
 * through parse, so callers must wait for it to load.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.WrappedRequestState;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * POST accounts/{account}/risk-calculator {"move-percent": 5.0} answers
 * {"items": [{"underlying-symbol", "profit-loss"}]}.
 */
@Singleton
public class TwRiskCalculatorService implements RiskCalculatorService {

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwRiskCalculatorService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    @Override
    public WrappedRequestState<Map<String, Double>> calculateProfitLoss(Account account, double movePercent) {
        WrappedRequestState<Map<String, Double>> result = new WrappedRequestState<>();
        JsonObjectBuilder json = jsonBuilderFactory.createObject().put("move-percent", movePercent);
        twHttpClient.create(json, result, TwRiskCalculatorService::parse, "accounts", account.getAccountId(), "risk-calculator");
        return result;
    }

    private static void parse(WrappedRequestState<Map<String, Double>> target, SourceHelper data) {
        Map<String, Double> profitLoss = new LinkedHashMap<>();
        // An answer without "items" still loads, with an empty map, rather than failing.
        SourceArrayHelper items = data.hasField("items") ? data.getArray("items") : null;
        for (int i = 0; null != items && i < items.length(); i++) {
            SourceHelper item = items.getChild(i);
            // The LinkedHashMap keeps the answer's order; a symbol listed twice keeps its first
            // position but takes the later value.
            profitLoss.put(item.getString("underlying-symbol"), item.getDouble("profit-loss"));
        }
        target.setLoaded(profitLoss);
    }
}
