/*
 * Builds a FuturesContractHelper from a list of futures contract records and stores it as the
 * loaded value of the wrapped request state. Each element of items becomes a FuturesContract
 * through parseContract. That method copies the sizing, fraction, date and status fields and an
 * optional equivalent fund. The contracts are then indexed by their parsed symbol.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwFuturesContractHelper;
import com.cylania.util.RequestStateParser;
import com.cylania.util.WrappedRequestState;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TwFuturesContractHelperParser implements RequestStateParser<WrappedRequestState<FuturesContractHelper>, SourceHelper> {

    @Override
    public void parse(WrappedRequestState<FuturesContractHelper> target, SourceHelper source) {
        Map<String, FuturesContract> contractMap = new HashMap<>();
        for (SourceHelper child : source.getChildren("items")) {
            FuturesContract futuresContract = parseContract(child);
            // Contracts are keyed by the symbol of the parsed security, so a later item with the
            // same symbol replaces the earlier one.
            contractMap.put(futuresContract.getSecurity().getSymbol(), futuresContract);
        }
        FuturesContractHelper helper = new TwFuturesContractHelper(contractMap);
        // The helper is set only after every item is parsed, so setLoaded is not reached if any
        // item throws.
        target.setLoaded(helper);
    }

    public static FuturesContract parseContract(SourceHelper helper) {
        Security security = TwSymbolUtil.INSTANCE.parse(helper.get("symbol"));
        String productCode = helper.get("product-code");

        double contractSize = helper.getDouble("contract-size");
        double tickSize = helper.getDouble("tick-size");
        double notionalMultiplier = helper.getDouble("notional-multiplier");
        double mainFraction = helper.getDouble("main-fraction");
        double subFraction = helper.getDouble("sub-fraction");
        double displayFactor = helper.getDouble("display-factor");

        String lastTradeDateRaw = helper.get("last-trade-date");
        // The raw text chooses the parser: a value containing T is read as a date-time, anything
        // else as a plain date. Both a bare date and a timestamp form are accepted this way.
        Date lastTradeDate = lastTradeDateRaw.contains("T") ? helper.getDateTime("last-trade-date") : helper.getDate("last-trade-date");
        Date expirationDate = helper.getDate("expiration-date");
        Date closingOnlyDate = helper.getDate("closing-only-date");

        boolean activeMonth = helper.getBoolean("active-month");
        boolean closingOnly = helper.getBoolean("is-closing-only");

        final FuturesContract contract = new FuturesContract(
            security, productCode,
            contractSize, tickSize, notionalMultiplier,
            mainFraction, subFraction, displayFactor,
            lastTradeDate, expirationDate, closingOnlyDate,
            activeMonth,
            closingOnly
        );
        // Optional: the fund that tracks the same market, e.g. for charting its IV rank.
        final String etfEquivalent = helper.get("etf-equivalent-symbol");
        // Only a non-empty symbol produces an equivalent, and it is wrapped as a stock security.
        if (null != etfEquivalent && !etfEquivalent.isEmpty()) {
            contract.setEtfEquivalent(new FuturesContract.EtfEquivalent(Security.stock(etfEquivalent)));
        }
        return contract;
    }
}
