/*
 * Base for anything that pairs a Security with a quantity and a trade direction. Subclasses supply
 * the security, quantity, cost effect, position type and position effect, and every other accessor
 * here is worked out by passing calls on to those. The natural order is
 * SecurityComparators.DEFAULT applied to the two entries' securities.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;

import java.util.Date;

public abstract class SecurityEntry extends BouleObject implements Comparable<SecurityEntry> {

    public abstract Security getSecurity();
    public abstract double getQuantity();
    public abstract CostEffect getCostEffect();
    public abstract boolean isCredit();
    public abstract boolean isDebit();
    public abstract PositionType getPositionType();
    public abstract PositionEffect getPositionEffect();

    /**
     * Builds a new Quantity on each call from the current quantity and position effect.
     */
    public Quantity getQuantityWithEffect() {
        return new Quantity(getQuantity(), getPositionEffect());
    }

    public String getSymbol() { return getSecurity().getSymbol(); }
    public boolean isLong() { return getPositionType().isLong(); }
    public boolean isShort() { return getPositionType().isShort(); }
    public AssetType getAssetType() { return getSecurity().getAssetType(); }
    public OptionChainType getOptionChainType() { return getSecurity().getOptionChainType(); }
    public Date getExpirationDate() { return getSecurity().getExpirationDate(); }
    public OptionType getCallOrPut() { return getSecurity().getCallOrPut(); }
    public double getStrikePrice() { return getSecurity().getStrikePrice(); }
    /**
     * The only delegate here that allows a missing security, returning 0; the others call through
     * getSecurity and need it set.
     */
    public int getMultiplier() { return null == getSecurity() ? 0 : getSecurity().getMultiplier(); }
    public int getDaysToExpiration() { return getSecurity().getDaysToExpiration(); }

    /**
     * Quantity times contract size: 3 standard option contracts give 3 * 100 = 300, and 50 shares
     * of stock give 50 * 1 = 50.
     */
    public double getDeliverableQuantity() { return getQuantity() * getMultiplier(); }

    public boolean isOpen() { return getPositionEffect().isOpen(); }
    public boolean isClose() { return getPositionEffect().isClose(); }

    public boolean isOption() { return getAssetType().isOption(); }
    public boolean isStock() { return getAssetType().isStock(); }
    public boolean isUnderlyingLike() { return getAssetType().isUnderlyingLike(); }
    public boolean isOptionLike() { return getAssetType().isOptionLike(); }
    public boolean isFutures() { return getAssetType().isFutures(); }
    public boolean isFuturesOption() { return getAssetType().isFuturesOption(); }

    /**
     * A null call/put, as on a stock, gives false rather than an exception.
     */
    public boolean isCall() {
        final OptionType optionType = getCallOrPut();
        return optionType != null && optionType.isCall();
    }

    public boolean isPut() {
        final OptionType optionType = getCallOrPut();
        return optionType != null && optionType.isPut();
    }

    @Override
    public int compareTo(SecurityEntry o) {
        // o must not be null; entries whose securities tie on every step of DEFAULT compare as 0.
        return SecurityComparators.DEFAULT.compare(getSecurity(), o.getSecurity());
    }

}
