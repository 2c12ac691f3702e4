/*
 * Static helpers that turn a trader's data into label text and an icon; a missing input gives an
 * empty string or null rather than an exception.
 */
package tasty.follow.util;

import com.cylania.follow.model.Trader;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberUtil;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

/**
 * Texts and icons of a follow feed trader.
 */
public final class TraderFormatUtil {

    public static final String EMPTY_STRING = "";

    private TraderFormatUtil() {
    }

    /**
     * The trader's total delta as a whole number, without a label; empty for no trader or no
     * real value.
     */
    public static String deltaValueOnly(Trader trader) {
        // The null check runs first, so a null trader never reaches getTotalDelta, and values that
        // NumberUtil does not accept as real give the empty string.
        if (null == trader || !NumberUtil.isReal(trader.getTotalDelta())) {
            return EMPTY_STRING;
        }
        return NumberFormatUtil.formatDecimal0(trader.getTotalDelta());
    }

    /**
     * Every level shows the same circle glyph, coloured per level by the icon's pseudo-class; no
     * level shows none.
     */
    public static FontIcon experienceIcon(Trader.ExperienceLevel experienceLevel) {
        // The level only decides whether there is an icon; the same constant is returned for every
        // level.
        return null == experienceLevel ? null : TastyworksIcon.ACCOUNT_ICON_CIRCLE;
    }
}
