/*
 * Builds and holds the pricing inputs of an analysis and prices position entries with them.
 * forContracts and forExpirations create one TheoPricingInput per distinct contract symbol or per
 * distinct chain-type-and-expiration key. toLookupKey later rebuilds the same kind of key from an
 * entry, choosing by perContract, so the two must stay in step. theoPrice and calcTotalTheoCost
 * value one entry, and createEquation sums those values into a profit-and-loss curve over the
 * underlying price. setEvaluateAt moves every input's time to expiration at once.
 */
package com.cylania.pricing;

import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The theoretical pricing inputs of an analysis: one {@link TheoPricingInput} per option contract
 * (when each contract's own implied volatility is used) or per expiration, the interest rate and
 * the evaluation date. Option entries are priced with the input their lookup key names; other
 * entries are valued at the underlying price.
 */
public class TheoPricingInputs {

    /**
     * Placeholder recognised by isEmpty through identity. Its maps are immutable and empty, so
     * every option finds no input and prices to NaN.
     */
    public static final TheoPricingInputs EMPTY_INPUTS = new TheoPricingInputs(false, Percent.ZERO, new Date(), Collections.<String, TheoPricingInput>emptyMap(), Collections.<String, String>emptyMap());

    /**
     * True for contract-symbol keys and false for expiration keys. toLookupKey must build keys of
     * the same kind as the factory that set this flag.
     */
    private final boolean perContract;
    private final Percent interestRate;
    /**
     * Not final: setEvaluateAt replaces it and pushes the new date into every input.
     */
    private Date evaluateAt;
    private final Map<String, TheoPricingInput> inputs;
    /**
     * Display text per lookup key, filled by the factories alongside the inputs.
     */
    private final Map<String, String> descriptions;

    private TheoPricingInputs(boolean perContract, Percent interestRate, Date evaluateAt, Map<String, TheoPricingInput> inputs, Map<String, String> descriptions) {
        this.perContract = perContract;
        this.interestRate = interestRate;
        this.evaluateAt = evaluateAt;
        this.inputs = inputs;
        this.descriptions = descriptions;
    }

    /**
     * One input per option contract of the entries, with the contract's own implied volatility
     * (the expiration's, then the underlying's, when the contract has none).
     */
    public static TheoPricingInputs forContracts(Date evaluateAt, Percent interestRate, UnderlyingQuote underlyingQuote,
                                                 Map<Security, OptionQuote> optionQuotes, Collection<? extends SecurityEntry> entries) {
        final Map<String, TheoPricingInput> inputs = new LinkedHashMap<>();
        final Map<String, String> descriptions = new LinkedHashMap<>();
        for (SecurityEntry entry : entries) {
            // Non-options need no input because they are valued at the underlying price.
            if (!entry.isOptionLike()) {
                continue;
            }
            final Security security = entry.getSecurity();
            final String key = contractKey(security);
            // Several entries on the same contract share one input, built from the first entry
            // seen.
            if (inputs.containsKey(key)) {
                continue;
            }
            // A null quote map or a missing quote falls back to the lookup that uses only the
            // underlying quote.
            final OptionQuote optionQuote = null == optionQuotes ? null : optionQuotes.get(security);
            final Percent volatility = null == optionQuote
                    ? OptionUtil.lookupVolatilityIndex(underlyingQuote, security)
                    : OptionUtil.lookupVolatilityIndex(underlyingQuote, optionQuote, security);
            inputs.put(key, new TheoPricingInput(key, security.getExpirationDate(), volatility, evaluateAt));
            descriptions.put(key, security.getSymbol() + " " + SecurityFormatter.optionDesciption(security));
        }
        return new TheoPricingInputs(true, interestRate, evaluateAt, inputs, descriptions);
    }

    /**
     * One input per expiration, with the expiration's implied volatility.
     */
    public static TheoPricingInputs forExpirations(Date evaluateAt, Percent interestRate, UnderlyingQuote underlyingQuote,
                                                   Collection<? extends OptionExpiration> expirations) {
        final Map<String, TheoPricingInput> inputs = new LinkedHashMap<>();
        final Map<String, String> descriptions = new LinkedHashMap<>();
        for (OptionExpiration expiration : expirations) {
            // Expirations with the same chain type and date produce the same key and share one
            // input; the first one is kept.
            final String key = QuoteExpiration.toKey(expiration.getOptionChain().getOptionChainType(), expiration.getDate());
            if (inputs.containsKey(key)) {
                continue;
            }
            final Percent volatility = OptionUtil.lookupVolatilityIndex(underlyingQuote, expiration);
            inputs.put(key, new TheoPricingInput(key, expiration.getDate(), volatility, evaluateAt));
            descriptions.put(key, DateFormatter.formatAbbrevMonthDayYear(expiration.getDate()));
        }
        return new TheoPricingInputs(false, interestRate, evaluateAt, inputs, descriptions);
    }

    private static String contractKey(Security security) {
        return security.getSymbol();
    }

    /**
     * Whether these are the placeholder inputs of an underlying not priced yet; inputs built for
     * entries without options (stocks only) are not empty, stocks are priced at the spot price.
     */
    public boolean isEmpty() {
        return this == EMPTY_INPUTS;
    }

    public boolean isPerContract() {
        return perContract;
    }

    public Percent getInterestRate() {
        return interestRate;
    }

    public Date getEvaluateAt() {
        return evaluateAt;
    }

    /**
     * Measures every input's time to expiration from the new date.
     */
    public void setEvaluateAt(Date evaluateAt) {
        this.evaluateAt = evaluateAt;
        for (TheoPricingInput input : inputs.values()) {
            input.setEvaluateAt(evaluateAt);
        }
    }

    /**
     * The key of the input that prices the entry; null for entries that are not options.
     */
    public String toLookupKey(SecurityEntry entry) {
        if (null == entry || !entry.isOptionLike()) {
            return null;
        }
        final Security security = entry.getSecurity();
        // Must produce the same strings as contractKey in forContracts or QuoteExpiration.toKey in
        // forExpirations. An entry whose expiration was not among those passed to forExpirations
        // finds no input.
        return perContract ? contractKey(security) : QuoteExpiration.toKey(security.getOptionChainType(), security.getExpirationDate());
    }

    public TheoPricingInput getTheoInput(SecurityEntry entry) {
        final String key = toLookupKey(entry);
        // Null for non-options and for options with no input under their key.
        return null == key ? null : inputs.get(key);
    }

    public TheoPricingInput getTheoInputByLookupKey(String lookupKey) {
        return inputs.get(lookupKey);
    }

    /**
     * What an input prices: the contract or the expiration date.
     */
    public String toKeyDescription(TheoPricingInput input) {
        final String description = descriptions.get(input.getLookupKey());
        // Falls back to the raw lookup key when no description was recorded.
        return null == description ? input.getLookupKey() : description;
    }

    /**
     * The inputs, nearest expiration first.
     */
    public List<TheoPricingInput> getSortedTheoInputs() {
        final List<TheoPricingInput> sorted = new ArrayList<>(inputs.values());
        // Inputs without an expiration date sort last, and equal dates are ordered by lookup key,
        // so the order is the same on every call.
        sorted.sort(Comparator.comparing(TheoPricingInput::getExpirationDate, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(TheoPricingInput::getLookupKey));
        return sorted;
    }

    /**
     * The theoretical value of one unit of the entry's security at the spot price: the model
     * price of an option, the spot price otherwise. NaN when an option has no input or no valid
     * volatility.
     */
    public double theoPrice(OptionPricingMathModel model, double spotPrice, SecurityEntry entry) {
        if (!entry.isOptionLike()) {
            // Returns the spot price itself, unscaled; the callers apply any quantity and
            // multiplier.
            return spotPrice;
        }
        final TheoPricingInput input = getTheoInput(entry);
        if (null == input || null == input.getImpliedVolatility() || !input.getImpliedVolatility().isValid()) {
            return Double.NaN;
        }
        // The interest rate is fixed at construction. Volatility and time come from the entry's
        // input, so edits to that input change the result.
        return model.price(entry.isCall(), spotPrice, entry.getStrikePrice(), input.getImpliedVolatility().getDecimal(),
                input.getTime(), interestRate.getDecimal());
    }

    /**
     * What the entry is worth at the spot price: its theoretical value times its quantity and
     * multiplier, as the credit of closing a long or the debit of closing a short. Null when it
     * cannot be priced.
     */
    public Cost calcTotalTheoCost(OptionPricingMathModel model, double spotPrice, SecurityEntry entry) {
        final double price = theoPrice(model, spotPrice, entry);
        if (!NumberUtil.isReal(price)) {
            return null;
        }
        // Non-options are not scaled by the entry's multiplier.
        final double multiplier = entry.isOptionLike() ? entry.getMultiplier() : 1;
        // The sign of the quantity is dropped here, and direction comes from the cost effect
        // below. A theo of 2.50, quantity -3 and multiplier 100 give 750.
        final double value = Math.abs(price * entry.getQuantity() * multiplier);
        // Closing reverses the entry's effect: a debit entry is worth a credit of its value, and a
        // credit entry a debit.
        return Cost.ZERO.adjust(value, entry.getCostEffect().getOpposite());
    }

    /**
     * The theoretical profit or loss of the entries, opened for totalCost, as a function of the
     * underlying price. Values are scaled by the notional multiplier of the underlying.
     */
    public Equation createEquation(OptionPricingMathModel model, Cost totalCost, Collection<? extends SecurityEntry> entries,
                                   Number notionalMultiplier) {
        // Entries are copied when the equation is created; the inputs and the evaluation date are
        // read anew at each evaluation.
        final List<SecurityEntry> selected = new ArrayList<>(entries);
        // A null notional multiplier means no scaling.
        final double notional = null == notionalMultiplier ? 1 : notionalMultiplier.doubleValue();
        final Cost opening = null == totalCost ? Cost.ZERO : totalCost;
        return new GainCostEquation() {
            @Override
            public Cost calcCost(double underlyingPrice) {
                // Starts from the opening cost, which is not scaled by the notional multiplier;
                // only the per-entry values are.
                Cost cost = opening;
                for (SecurityEntry entry : selected) {
                    final Cost value = calcTotalTheoCost(model, underlyingPrice, entry);
                    if (null == value) {
                        // One unpriceable entry makes the whole point undefined, rather than
                        // leaving that entry out of the sum.
                        return null;
                    }
                    // Each entry's closing value, scaled by the notional multiplier, adjusts the
                    // running cost with that value's own effect.
                    cost = cost.adjust(value.getValue() * notional, value.getEffect());
                }
                return cost;
            }
        };
    }
}
