/*
 * Glyphs of one icon font: each constant stores its code point as a one-character string.
 * getString and toString give the text to draw, and getCssClass gives the one style class that
 * selects the font.
 */
package tasty.icon;

/**
 * Icons of the app's own icon font, drawn with the "tastyworks-icon" style class; each constant has its own private-use code point, in the order listed.
 */
public enum TastyworksIcon implements FontIcon {
    ACCOUNTS('\ue900'),
    ACCOUNT_ICON_CIRCLE('\ue901'),
    ADVANCED_ORDER('\ue902'),
    ALERT('\ue903'),
    CANCELLED('\ue904'),
    CLOSE('\ue905'),
    DEVICES_DESKTOP('\ue906'),
    EXIT1('\ue907'),
    EXPAND('\ue908'),
    FILE_IMPORT('\ue909'),
    FUNDAMENTALS('\ue90a'),
    INFO('\ue90b'),
    LIST('\ue90c'),
    MORE_ITEMS('\ue90d'),
    NEWS('\ue90e'),
    ORDERING_TYPE_OPPOSITE('\ue90f'),
    ORDERING_TYPE_REPLACE('\ue910'),
    ORDERING_TYPE_SIMILAR('\ue911'),
    PLUS_FILLED('\ue912'),
    REFRESH('\ue913'),
    STRATEGY_FUTURES('\ue914'),
    STRATEGY_OPTIONS('\ue915'),
    TIMELINE('\ue916'),
    TRASH('\ue917'),
    VISIBILITY_OFF('\ue918'),
    VISIBILITY_ON('\ue919');

    /**
     * The same class for every constant, since all the glyphs come from one font.
     */
    public static final String CSS_CLASS = "tastyworks-icon";

    /**
     * The character is converted once here; getString and toString both return this stored string.
     */
    TastyworksIcon(final char unicode) {
        this.value = String.valueOf(unicode);
    }

    private final String value;

    @Override
    public String getString() {
        return value;
    }

    @Override
    public String getCssClass() {
        return CSS_CLASS;
    }

    @Override
    public String toString() {
        return value;
    }
}
