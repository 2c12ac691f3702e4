package tasty.icon;

/**
 * Icons from the Glyphicons Halflings font, drawn with the "glyph-halfling-icon" style class. MINUS and PLUS are ordinary characters.
 */
public enum GlyphiconsHalflingsIcon implements FontIcon {
    CHEVRON_LEFT('\ue079'),
    CHEVRON_RIGHT('\ue080'),
    CHEVRON_DOWN('\ue114'),
    CHEVRON_UP('\ue113'),
    EXCLAMATION_SIGN('\ue101'),
    MINUS('\u2212'),
    MINUS_SIGN('\ue082'),
    PLUS('+'),
    PLUS_SIGN('\ue081'),
    REMOVE('\ue014');

    public static final String CSS_CLASS = "glyph-halfling-icon";

    GlyphiconsHalflingsIcon(final char unicode) {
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
