/*
 * Filters option expirations by type. Each constant holds the set of OptionExpirationType values
 * it accepts and overrides filter to return a read-only list. ALL wraps its input unchanged, while
 * REGULAR and NON_REGULAR pass their own set to the static filter.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public enum OptionExpirationFilterType {

    ALL(EnumSet.allOf(OptionExpirationType.class)) {
        @Override
        public List<OptionExpiration> filter(List<OptionExpiration> expirations) {
            // This is a read-only view over the caller's list, not a copy, so later changes to
            // that list show through.
            return Collections.unmodifiableList(expirations);
        }
    },
    REGULAR(EnumSet.of(OptionExpirationType.REGULAR)) {
        @Override
        public List<OptionExpiration> filter(List<OptionExpiration> expirations) {
            return filter(expirations, getAcceptableTypes());
        }
    },
    NON_REGULAR(EnumSet.of(OptionExpirationType.QUARTERLY, OptionExpirationType.WEEKLY, OptionExpirationType.LEAP)) {
        @Override
        public List<OptionExpiration> filter(List<OptionExpiration> expirations) {
            return filter(expirations, getAcceptableTypes());
        }
    };

    private final EnumSet<OptionExpirationType> acceptableTypes;

    OptionExpirationFilterType(EnumSet<OptionExpirationType> acceptableTypes) {
        this.acceptableTypes = acceptableTypes;
    }

    public EnumSet<OptionExpirationType> getAcceptableTypes() {
        return acceptableTypes;
    }

    public abstract List<OptionExpiration> filter(List<OptionExpiration> expirations);

    /**
     * Keeps the expirations whose type is in acceptableTypes, in input order. An empty input gives
     * an empty list, and a null type is never kept because EnumSet.contains returns false for
     * null.
     */
    public static List<OptionExpiration> filter(List<OptionExpiration> expirations, EnumSet<OptionExpirationType> acceptableTypes) {

        // The list is presized to the input, so it never needs to grow even if every expiration
        // matches.
        List<OptionExpiration> result = new ArrayList<>(expirations.size());

        for (OptionExpiration expiration : expirations)
        {
            if (acceptableTypes.contains(expiration.getExpirationType())) {
                result.add(expiration);
            }
        }

        return Collections.unmodifiableList(result);

    }
}
