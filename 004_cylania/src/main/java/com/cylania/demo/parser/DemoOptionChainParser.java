/*
 * Fills an OptionChain from a source tree whose top-level field names are expiration dates, each
 * holding a type code and one child per strike with call and put symbols. The two-argument async
 * entry point stamps the current date and delegates to the three-argument parse, which finds or
 * creates each expiration and fills in only those not yet attached to a chain. A final pass over
 * every expiration in the chain drops strikes lacking a call or put security and sorts the rest. A
 * date that fails to parse surfaces from the async entry as a RuntimeException.
 */
package com.cylania.demo.parser;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.AsyncParser;
import com.cylania.util.DateHelper;
import com.cylania.util.RequestState;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Parses an option chain source whose fields are expiration dates (yyyy-MM-dd).
 * Each expiration holds an "expirationType" entry and one entry per strike price,
 * where each strike has a "C" (call) and a "P" (put) symbol.
 */
public class DemoOptionChainParser implements AsyncParser<OptionChain, SourceHelper> {

    @Override
    public RequestState parse(OptionChain targetChain, SourceHelper source) {
        // One timestamp is taken per parse so every expiration's days-to-expiration is measured
        // from the same moment.
        final Date currentDate = new Date();
        try {
            parse(targetChain, source, currentDate);
            return RequestState.success();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public void parse(final OptionChain targetChain, final SourceHelper source, final Date currentDate) throws ParseException {
        targetChain.setOptionChainType(OptionChainType.STANDARD);

        for (String expirationDateRaw : source.getFieldNames()) {
            SourceHelper expirationHelper = source.getChild(expirationDateRaw);
            String expirationTypeRaw = expirationHelper.get("expirationType");

            // The field name itself is the date, so a key such as "2024-01-19" must match the
            // dashed year-month-day format or a ParseException stops the whole parse.
            Date expirationDate = ExpirationDateFormat.YYYYMMDD_DASHED.parse(expirationDateRaw);
            OptionExpiration optionExpiration = targetChain.getExpirations().findByKeyElseCreate(expirationDate);
            // An expiration that already has a chain was filled earlier and is skipped whole, so
            // its date, type and strikes are not rewritten by this source.
            if (null == optionExpiration.getOptionChain()) {
                optionExpiration.setOptionChain(targetChain);

                // The stored date is moved to the end of trading time, while days-to-expiration
                // below is computed from the unadjusted parsed date.
                optionExpiration.setDate(DateHelper.withDate(expirationDate).setToEndOfTradingTime().toDate());
                optionExpiration.setDateRaw(expirationDateRaw);

                OptionExpirationType type = parseExpirationType(expirationTypeRaw);
                optionExpiration.setExpirationType(type);

                optionExpiration.setDaysToExpiration(OptionUtil.daysToExpiration(currentDate, expirationDate));

                parseStrikes(optionExpiration, expirationHelper);
            }
        }

        cleanUpChain(targetChain);
    }

    /**
     * Every child except the two metadata keys is treated as a strike whose name is the price, so
     * any other non-numeric key makes Double.parseDouble throw NumberFormatException.
     */
    private void parseStrikes(OptionExpiration optionExpiration, SourceHelper helper) {
        for (String strikePriceRaw : helper.getFieldNames()) {
            if (!"expirationType".equals(strikePriceRaw) && !"daysToExpiration".equals(strikePriceRaw)) {
                SourceHelper strikeHelper = helper.getChild(strikePriceRaw);
                // Strikes are looked up by their raw text, so a strike already present keeps its
                // existing price and securities.
                OptionStrike strike = optionExpiration.getStrikes().findByKey(strikePriceRaw);
                if (null == strike) {
                    strike = new OptionStrike();
                    strike.setStrikePriceRaw(strikePriceRaw);
                    optionExpiration.getStrikes().add(strike);

                    strike.setStrikePrice(Double.parseDouble(strikePriceRaw));
                    strike.setCallSecurity(DXSymbolUtil.toSecurity(strikeHelper.getString("C")));
                    strike.setPutSecurity(DXSymbolUtil.toSecurity(strikeHelper.getString("P")));
                }
            }
        }
    }

    private OptionExpirationType parseExpirationType(String expirationTypeRaw) {
        // Only the first character decides the type, so "Regular" and "R" both give REGULAR, and
        // 'X' also maps to REGULAR; an empty value fails in charAt.
        switch (expirationTypeRaw.charAt(0)) {
            case 'L':
                return OptionExpirationType.LEAP;
            case 'Q':
                return OptionExpirationType.QUARTERLY;
            case 'R':
            case 'X':
                return OptionExpirationType.REGULAR;
            case 'S':
                return OptionExpirationType.WEEKLY;
            default:
                throw new IllegalStateException("Unknown expiration type: " + expirationTypeRaw);
        }
    }

    private void cleanUpChain(OptionChain chain) {
        for (OptionExpiration expiration : chain.getExpirations()) {
            List<OptionStrike> strikesToRemove = new ArrayList<>();
            OptionStrikes strikes = expiration.getStrikes();
            // Strikes are collected first and removed after the loop, so the strike list is not
            // changed while it is being iterated.
            for (OptionStrike strike : strikes) {
                if (strike.getCallSecurity() == null || strike.getPutSecurity() == null) {
                    strikesToRemove.add(strike);
                }
            }
            strikes.removeAll(strikesToRemove);
            // Sorting happens after removal, so only strikes with both a call and a put security
            // are ordered by OptionStrike.COMPARATOR.
            Collections.sort(strikes, OptionStrike.COMPARATOR);
        }
    }
}
