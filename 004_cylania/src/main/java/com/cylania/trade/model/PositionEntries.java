/*
 * Keeps one account's position entries in a map keyed by security, and both add paths reject
 * entries of another asset type. Entries the map creates for a missing key come from createItem
 * and carry this map's account. Two computed properties follow the contents. securities maps each
 * entry to its security. totalCurrentValue sums each entry's current value and is recomputed when
 * an entry's matching property changes.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ArrayComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.array.MapBy;
import com.cylania.boule.computed.array.SumCost;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;

/**
 * Map of position entries keyed by security, holding entries of a single asset type for one
 * account; an options map holds futures options too.
 */
public class PositionEntries extends ArrayProxyMap<Security, PositionEntry> implements BelongsToAccount {
    /**
     * Keys under which the two computed properties below publish their changes.
     */
    public enum Property implements Key {
        securities, totalCurrentValue
    }

    private final Account account;
    private final AssetType assetType;

    public PositionEntries(Account account, AssetType assetType) {
        super(PositionEntry.class, SecurityEntriesUtil.keyAccessor());
        this.account = account;
        // Only assetType is required, because both add methods dereference it; account is stored
        // as given.
        if (null == assetType) {
            throw new IllegalArgumentException("assetType cannot be null");
        }
        this.assetType = assetType;
    }

    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public PositionEntry createItem(Security key) {
        return new PositionEntry(account, key);
    }

    /**
     * Reads the security that the securities property collects from each entry.
     */
    public static final Computer<Security, PositionEntry> securityComputer = new Computer<Security, PositionEntry>() {
        @Override
        public Security compute(PositionEntry src) {
            return src.getSecurity();
        }
    };

    /**
     * Lists the security of every entry and is refreshed when an entry's securityImmutable
     * property fires.
     */
    private final ArrayComputedProperty<BouleArray<Security>, Security, PositionEntry, PositionEntries> securities =
            MapBy.build(this, Security.class)
                    .property(Property.securities)
                    .itemProperty(PositionEntry.Property.securityImmutable)
                    .accessor(securityComputer);

    public BouleArray<Security> getSecurities() {
        return securities.get();
    }

    private static final Computer<Cost, PositionEntry> currentValueComputer = new Computer<Cost, PositionEntry>() {
        @Override
        public Cost compute(PositionEntry src) {
            return src.getCurrentValue();
        }
    };

    /**
     * Adds up each entry's getCurrentValue; a currentValue change event on any entry triggers a
     * new sum.
     */
    private final ArrayComputedProperty<Cost, Cost, PositionEntry, PositionEntries> totalCurrentValue =
            SumCost.build(this)
                    .property(Property.totalCurrentValue)
                    .itemProperty(PositionStatistics.Property.currentValue)
                    .accessor(currentValueComputer);

    public Cost getTotalCurrentValue() {
        return totalCurrentValue.get();
    }

    @Override
    public boolean add(PositionEntry newItem) {
        // An entry passes if its asset type is identical to this map's, or if both sides are
        // option-like. A null entry throws NullPointerException here, before super.add is reached.
        if (assetType != newItem.getAssetType() && !(assetType.isOptionLike() && newItem.isOptionLike())) {
            throw new IllegalArgumentException("This PositionEntries will only accept " + assetType + ", got this instead: " + newItem.getAssetType());
        }
        return super.add(newItem);
    }

    @Override
    public void add(int location, PositionEntry e) {
        // Same rule as add(PositionEntry), repeated so that inserting at an index enforces it too.
        if (assetType != e.getAssetType() && !(assetType.isOptionLike() && e.isOptionLike())) {
            throw new IllegalArgumentException("This PositionEntries will only accept " + assetType + ", got this instead: " + e.getAssetType());
        }
        super.add(location, e);
    }
}
