/*
 * Copies realized gain, commission and fee totals from a per-account summary document into Account
 * objects that already exist. Each top-level field name of the source is an account key looked up
 * in the given map. For each account found, the total child fills its position statistics. Each
 * entry under underlyings fills the matching underlying position entry, which is created if
 * needed. Keys with no account in the map are skipped, and no account is ever created.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.RequestStateParser;

import java.util.Map;

public class TwAccountYearGainParser implements RequestStateParser<Map<String, Account>, SourceHelper> {
    public static final TwAccountYearGainParser INSTANCE = new TwAccountYearGainParser();

    @Override
    public void parse(Map<String, Account> accountMap, SourceHelper source) {
        parseSummaries(accountMap, source);
    }

    /**
     * Every top-level field except items is treated as an account key; e.g. fields {items, A1, A2}
     * lead to summaries for A1 and A2 only.
     */
    public static void parseSummaries(Map<String, Account> accountMap, SourceHelper child) {
        Iterable<String> accountKeys = child.getFieldNames();
        for (String accountKey : accountKeys) {
            if ("items".equals(accountKey)) {
                continue;
            }
            SourceHelper summaryHelper = child.getChild(accountKey);
            parseSummary(accountMap, accountKey, summaryHelper);
        }
    }

    public static void parseSummary(Map<String, Account> accountMap, String accountKey, SourceHelper summaryHelper) {
        Account account = accountMap.get(accountKey);
        parseSummary(account, summaryHelper);
    }

    public static void parseSummary(Account account, SourceHelper summaryHelper) {
        // A null account, as when the key is not in the map, leaves everything untouched.
        if (null == account) {
            return;
        }
        Result total = parseResult(summaryHelper.getChild("total"));
        MutableBouleablePositionStatistics positionStatistics = account.getPositionStatistics();
        positionStatistics.setRealizedGain(total.realized);
        positionStatistics.setCommissions(total.commissions);
        positionStatistics.setFees(total.fees);

        SourceHelper underlyingsHelper = summaryHelper.getChild("underlyings");
        UnderlyingPositionEntriesMap underlyingPositionsMap = account.getUnderlyingPositionsMap();
        // The map-level realized gain is read back from the statistics just set, so it equals the
        // account total.
        underlyingPositionsMap.setRealizedGain(positionStatistics.getRealizedGain());
        for (String underlyingSymbol : underlyingsHelper.getFieldNames()) {
            // Each field name under underlyings is parsed as a symbol. findByKeyElseCreate reuses
            // the entry for that security or adds one.
            Security underlyingSecurity = TwSymbolUtil.INSTANCE.parse(underlyingSymbol);
            UnderlyingPositionEntries underlyingPositionEntries = underlyingPositionsMap.findByKeyElseCreate(underlyingSecurity);
            Result underlyingTotal = parseResult(underlyingsHelper.getChild(underlyingSymbol));
            underlyingPositionEntries.setRealizedGain(underlyingTotal.realized);
            underlyingPositionEntries.setCommissions(underlyingTotal.commissions);
            underlyingPositionEntries.setFees(underlyingTotal.fees);
        }
    }

    /**
     * All three amounts go through the same TwCostUtil conversion, so totals and underlyings get
     * the same sign handling.
     */
    public static Result parseResult(SourceHelper helper) {
        Cost realized = TwCostUtil.toCostNegativeIsCredit(helper.getDouble("realized"));
        Cost commissions = TwCostUtil.toCostNegativeIsCredit(helper.getDouble("commissions"));
        Cost fees = TwCostUtil.toCostNegativeIsCredit(helper.getDouble("fees"));
        return new Result(realized, commissions, fees);
    }

    /**
     * Holds the three converted amounts of one total or one underlying.
     */
    static class Result {
        final Cost realized, commissions, fees;

        public Result(Cost realized, Cost commissions, Cost fees) {
            this.realized = realized;
            this.commissions = commissions;
            this.fees = fees;
        }
    }
}
