/*
 * Holds an account's positions in two entry collections, one for stock-like assets and one for
 * options, and routes lookups to them by a security's asset type. It can list the distinct
 * underlying securities across both collections, and its teardown also tears down both
 * collections.
 */
package com.cylania.trade.model;

import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class Position extends RequestState implements BelongsToAccount {
    private final Account account;
    private final PositionEntries stocks;
    private final PositionEntries options;

    public Position(Account account) {
        this.account = account;
        this.stocks = new PositionEntries(account, AssetType.STOCK);
        this.options = new PositionEntries(account, AssetType.OPTION);
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public PositionEntries getStocks() {
        return stocks;
    }

    public PositionEntries getOptions() {
        return options;
    }

    /**
     * Stock securities come first, then each option's underlying; the LinkedHashSet drops repeats
     * and keeps first-seen order, so a stock held outright and through options appears once.
     */
    public Collection<Security> getUnderlyingSecurities() {
        Set<Security> underlyingSecurities = new LinkedHashSet<>();
        for (Security underlyingSecurity : getStocks().getSecurities()) {
            underlyingSecurities.add(underlyingSecurity);
        }
        for (PositionEntry optionPosition : getOptions()) {
            final Security underlyingSecurity = optionPosition.getUnderlyingSecurity();
            underlyingSecurities.add(underlyingSecurity);
        }
        return underlyingSecurities;
    }

    /**
     * STOCK, FUTURES and CRYPTO are in stocks, OPTION and FUTURES_OPTION in options; null gives null, and
     * other asset types throw.
     */
    public PositionEntry findPositionEntry(Security security) {
        if (null == security) return null;
        PositionEntry found = null;
        // A security with a null asset type makes this switch throw NullPointerException.
        switch (security.getAssetType()) {
            case STOCK:
            case FUTURES:
            case CRYPTO:
                found = stocks.findByKey(security);
                break;
            case OPTION:
            case FUTURES_OPTION:
                found = options.findByKey(security);
                break;
            default:
                throw new IllegalArgumentException("Unsupported security: " + security);
        }
        return found;
    }

    @Override
    public void tearDown() {
        super.tearDown();
        stocks.tearDown();
        options.tearDown();
    }
}
