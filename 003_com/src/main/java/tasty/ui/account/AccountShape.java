/*
 * Gives each account shape the one glyph AccountIcon shows for it; the constant's name also goes
 * into the icon's name.
 */
package tasty.ui.account;

/**
 * The shapes accounts are marked with, drawn as a unicode glyph.
 */
public enum AccountShape {
    CIRCLE("\u25CF"),
    SQUARE("\u25A0"),
    TRIANGLE("\u25B2"),
    DIAMOND("\u25C6");

    private final String unicodeSymbol;

    AccountShape(String unicodeSymbol) {
        this.unicodeSymbol = unicodeSymbol;
    }

    public String getUnicodeSymbol() {
        return unicodeSymbol;
    }
}
