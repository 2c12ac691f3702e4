/*
 * Request-state object for one option chain: its underlying security and chain type, expirations,
 * related chains of other types, deliverables and shares per contract. Expirations are searched by
 * days to expiration through the shared EXPIRATION_FINDER. The list of available chain types is
 * worked out from this chain on first request and then cached.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.OptionChainTypeUtil;
import com.cylania.util.ListUtil;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.List;

public class OptionChain extends RequestState {
    private Security underlyingSecurity;
    private OptionExpirations expirations = new OptionExpirations(10);
    private String rootSymbol;
    private OptionChainType optionChainType;
    private OptionChains relatedOptionChains = new OptionChains(2);

    private List<OptionChainType> availableTypes;

    private List<Deliverable> deliverables;

    private double sharesPerContract;

    public boolean contains(SecurityEntry entry) {
        if (null == entry) return false;
        Security security = entry.getSecurity();
        // Matches by underlying security and chain type only. A null entry gives false, but the
        // entry's security and its underlying must be non-null or this throws.
        return security.getUnderlyingSecurity().equals(underlyingSecurity) && security.getOptionChainType() == optionChainType;
    }

    public double getSharesPerContract() {
        return sharesPerContract;
    }

    public void setSharesPerContract(double sharesPerContract) {
        this.sharesPerContract = sharesPerContract;
    }

    public String getRootSymbol() {
        return rootSymbol;
    }

    public void setRootSymbol(String rootSymbol) {
        this.rootSymbol = rootSymbol;
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public void setUnderlyingSecurity(Security underlyingSecurity) {
        this.underlyingSecurity = underlyingSecurity;
    }

    public OptionExpirations getExpirations() {
        return expirations;
    }

    public void setExpirations(OptionExpirations expirations) {
        this.expirations = expirations;
    }

    public OptionChainType getOptionChainType() {
        return optionChainType;
    }

    public void setOptionChainType(OptionChainType optionChainType) {
        this.optionChainType = optionChainType;
    }

    public OptionChains getRelatedOptionChains() {
        return relatedOptionChains;
    }

    public void setRelatedOptionChains(OptionChains relatedOptionChains) {
        this.relatedOptionChains = relatedOptionChains;
    }

    public List<OptionChainType> getAvailableTypes() {
        // Computed once; later calls return the cached list until setAvailableTypes replaces it.
        if (null == availableTypes) {
            setAvailableTypes(OptionChainTypeUtil.getAvailableTypes(this));
        }
        return availableTypes;
    }

    public void setAvailableTypes(List<OptionChainType> availableTypes) {
        // Callers get a read-only view. A null list throws NullPointerException here, and later
        // changes to the passed list still show through the view.
        this.availableTypes = Collections.unmodifiableList(availableTypes);
    }

    public List<Deliverable> getDeliverables() {
        return deliverables;
    }

    public void setDeliverables(List<Deliverable> deliverables) {
        this.deliverables = deliverables;
    }

    public static final NumericFindingMode.DoubleAccessor<OptionExpiration> EXPIRATION_FINDER = new NumericFindingMode.DoubleAccessor<OptionExpiration>() {
        @Override
        public double get(OptionExpiration src) {
            return src.getDaysToExpiration();
        }
    };

    public OptionExpiration findNearestExpiration(int targetDaysOut, NumericFindingMode mode) {
        // Compares targetDaysOut with each expiration's days to expiration; the mode decides which
        // one wins.
        return mode.findObject(expirations, targetDaysOut, EXPIRATION_FINDER);
    }

    public boolean isEmpty() {
        // True only when neither related chains nor expirations are present.
        return !ListUtil.isPresent(relatedOptionChains) && !ListUtil.isPresent(expirations);
    }

    @Override
    public String toString() {
        // Leaves out expirations, so OptionExpiration.toString, which prints its chain, does not
        // print back into itself.
        return "OptionChain{" +
                "underlyingSecurity=" + underlyingSecurity +
                ", optionChainType=" + optionChainType +
                '}';
    }
}
