/*
 * Builds the short label of a flag on the order entry curve from an entry's formatted quantity and
 * a short kind name. description combines the signed quantity with shortName. Either method
 * returns null when its input, or the data it needs, is missing.
 */
package tasty.ui.boule;

import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.SimplifiedAssetType;
import com.cylania.trade.util.DataFormatUtil;

/**
 * Text of the flags drawn on the order entry curve: signed quantity and kind, for example "-2 PUT"
 * or "+100 SHS".
 */
public enum CurveModeFlagUtil {
    /**
     * Single constant; the enum only serves as a holder for the static methods.
     */
    $;

    public static String description(final SecurityEntry entry) {
        if (null == entry) {
            return null;
        }
        final String quantity = DataFormatUtil.quantity(entry);
        // Text already starting with "-" and an exact "0" are left as they are; anything else gets
        // "+". For example, "3" becomes "+3".
        final String signedQuantity = quantity.startsWith("-") || "0".equals(quantity) ? quantity : "+" + quantity;
        final String kind = shortName(entry.getSecurity());
        // Without a known kind, the flag shows only the signed quantity.
        return null == kind ? signedQuantity : signedQuantity + " " + kind;
    }

    static String shortName(final Security security) {
        if (null == security || null == security.getSimplifiedAssetType()) {
            return null;
        }
        final SimplifiedAssetType type = security.getSimplifiedAssetType();
        switch (type) {
            case CALL:
                return "CALL";
            case PUT:
                return "PUT";
            default:
                // Any other simplified type is labelled by asset type: futures become "FUT", and
                // everything else "SHS".
                return security.getAssetType().isFutures() ? "FUT" : "SHS";
        }
    }
}
