/*
 * Tracks which traders are hidden from the follow view as a set of integer ids, plus a
 * public-order type filter defaulting to ALL, under the name "follow". Following and unfollowing
 * rebuild the id array from a HashSet, store it through the field, then update the trader's own
 * followed flag. The field starts as an empty array.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.follow.model.Trader;

import java.util.HashSet;
import java.util.Set;

public class FollowPreference extends BaseNestedPreference {

    public FollowPreference(NestedField parent) {
        super(parent, "follow");
    }

    public enum Property implements Key {
        hiddenTraderIds,
        typeFilter,

    }

    private final IntegerArrayField hiddenTraderIds = new IntegerArrayField(this, Property.hiddenTraderIds);
    /**
     * Returns the field, not the array, unlike most getters in this package.
     */
    public IntegerArrayField getHiddenTraderIds() {
        return hiddenTraderIds;
    }
    public void setHiddenTraderIds(Integer... values) {
        hiddenTraderIds.setValue(values);
    }

    /**
     * Copies the current ids into a set, adds the trader's id and writes the set back; duplicates
     * collapse, so hiding 5 again when ids are 3 and 5 still leaves two ids. Order of the stored
     * array follows the HashSet, not insertion.
     */
    public void unfollowTrader(Trader trader) {
        if (null == trader) {
            return;
        }

        Set<Integer> hiddenTraders = new HashSet<>();
        for (Integer id : hiddenTraderIds.getValue()) {
            hiddenTraders.add(id);
        }
        hiddenTraders.add(trader.getIdInt());
        setHiddenTraderIds(hiddenTraders.toArray(new Integer[hiddenTraders.size()]));

        trader.setFollowed(false);
    }
    /**
     * Mirrors unfollowTrader but removes the id; with ids 3 and 5, following trader 5 leaves only
     * 3, and a missing id still rewrites the array unchanged in content.
     */
    public void followTrader(Trader trader) {
        if (null == trader) {
            return;
        }

        Set<Integer> hiddenTraders = new HashSet<>();
        for (Integer id : hiddenTraderIds.getValue()) {
            hiddenTraders.add(id);
        }
        hiddenTraders.remove(trader.getIdInt());
        setHiddenTraderIds(hiddenTraders.toArray(new Integer[hiddenTraders.size()]));

        trader.setFollowed(true);
    }

    /**
     * Null set here falls back to ALL.
     */
    private final EnumField<PublicOrderType> typeFilter = new EnumField<>(this, Property.typeFilter, PublicOrderType.ALL);
    public PublicOrderType getTypeFilter() {
        return typeFilter.getValue();
    }
    public void setTypeFilter(PublicOrderType value) {
        typeFilter.setValue(value);
    }

}
