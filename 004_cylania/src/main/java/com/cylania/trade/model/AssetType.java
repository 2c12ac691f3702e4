package com.cylania.trade.model;

import com.cylania.util.StringUtil;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum AssetType {
    /**
     * Each type has a one-character short code and a unit type, which is empty where none applies.
     */
    STOCK("S", "sh"), OPTION("O", "co"), FUTURES("/", "co"), FUTURES_OPTION("Z", "co"), INDEX("I", "sh"), BOND("B", ""), MUTUAL_FUND("F", "sh"), WARRANT("W", ""), UNITS("U", ""), CRYPTO("C", ""), INDICATOR("N", ""), LIQUIDITY_POOL("L", ""), UNKNOWN("X", "");

    /**
     * Types that can be traded directly; INDEX and the others cannot.
     */
    public static final Set<AssetType> ACTIONABLE = Collections.unmodifiableSet(EnumSet.of(STOCK, OPTION, FUTURES, FUTURES_OPTION));
    private static final Set<AssetType> UNDERLYING_LIKE = Collections.unmodifiableSet(EnumSet.of(STOCK, FUTURES, INDEX, MUTUAL_FUND, BOND, WARRANT, UNITS, CRYPTO));
    private static final Set<AssetType> OPTION_LIKE = Collections.unmodifiableSet(EnumSet.of(OPTION, FUTURES_OPTION));

    private final String shortCode;
    private final String unitType;

    AssetType(String shortCode, String unitType) {
        this.shortCode = shortCode;
        this.unitType = unitType;
    }

    public String getShortCode() {
        return shortCode;
    }

    public boolean isStock() {
        return this == STOCK;
    }

    public boolean isOption() {
        return this == OPTION;
    }

    public boolean isFutures() {
        return this == AssetType.FUTURES;
    }

    public boolean isFuturesOption() {
        return this == AssetType.FUTURES_OPTION;
    }

    public boolean isIndex() {
        return this == INDEX;
    }

    public boolean isCrypto() {
        return this == CRYPTO;
    }

    public boolean isLiquidityPool() {
        return this == LIQUIDITY_POOL;
    }

    /**
     * Bonds are the fixed income type.
     */
    public boolean isFixedIncome() {
        return this == BOND;
    }

    /**
     * The unit type for this AssetType, if one exists. Otherwise empty.
     *
     * @return The unit type for this AssetType, if one exists. Otherwise empty.
     */
    public String getUnitType() {
        return unitType;
    }

    /**
     * Returns true if this AssetType is OPTION or FUTURES_OPTION
     *
     * @return true if this AssetType is OPTION or FUTURES_OPTION
     */
    public boolean isOptionLike() {
        return OPTION_LIKE.contains(this);
    }

    /**
     * Returns true if this AssetType can represent an Underlying or Equity
     *
     * @return true if this AssetType can represent an Underlying or Equity
     */
    public boolean isUnderlyingLike() {
        return UNDERLYING_LIKE.contains(this);
    }

    /**
     * Only the first character counts, case-insensitive, so any string starting with 'S' or 'E' is
     * STOCK. 'X' and unknown or empty input give null, never UNKNOWN.
     */
    public static AssetType parse(final String str) {
        if (!StringUtil.isPresent(str)) {
            return null;
        }
        final char c = str.charAt(0);
        switch (Character.toUpperCase(c)) {
            case 'S':
            case 'E':
                return STOCK;
            case 'O': return OPTION;
            case 'I': return INDEX;
            case '/': return FUTURES;
            case 'Z': return FUTURES_OPTION;
            case 'U': return UNITS;
            case 'B': return BOND;
            case 'F': return MUTUAL_FUND;
            case 'W': return WARRANT;
            case 'C': return CRYPTO;
            default: return null;
        }
    }
}
