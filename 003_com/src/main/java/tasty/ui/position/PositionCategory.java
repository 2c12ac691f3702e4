/*
 * Maps a position to one of seven table categories by the asset type of its security, each with
 * the label the table shows for it.
 */
package tasty.ui.position;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

/**
 * The instrument categories the position table can group by.
 */
public enum PositionCategory {
    STOCKS("Stocks"),
    OPTIONS("Options"),
    FUTURES("Futures"),
    FUTURES_OPTIONS("Futures Options"),
    CRYPTO("Crypto"),
    BONDS("Bonds"),
    OTHER("Other"),
    ;

    private final String displayName;

    PositionCategory(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * A null entry, a null security or a null asset type all give OTHER, so callers need no null
     * checks. Stock, mutual fund, warrant and units types share STOCKS, and any asset type the
     * switch does not name also falls to OTHER.
     */
    public static PositionCategory of(final PositionEntry entry) {
        final Security security = null == entry ? null : entry.getSecurity();
        final AssetType assetType = null == security ? null : security.getAssetType();
        if (null == assetType) {
            return OTHER;
        }
        switch (assetType) {
            case STOCK:
            case MUTUAL_FUND:
            case WARRANT:
            case UNITS:
                return STOCKS;
            case OPTION:
                return OPTIONS;
            case FUTURES:
                return FUTURES;
            case FUTURES_OPTION:
                return FUTURES_OPTIONS;
            case CRYPTO:
                return CRYPTO;
            case BOND:
                return BONDS;
            default:
                return OTHER;
        }
    }
}
