/*
 * Combines an AccountShape and a BouleColor into a font icon. The glyph comes from the shape, the
 * CSS class is fixed, and the color is carried alongside.
 */
package tasty.ui.account;

import java.util.Objects;

import tasty.icon.FontIcon;

/**
 * An account's marker: a shape in a color, drawn as the shape's glyph.
 */
public final class AccountIcon implements FontIcon {
    public static final String CSS_CLASS = "account-icon";

    private final AccountShape shape;
    private final BouleColor color;

    public AccountIcon(AccountShape shape, BouleColor color) {
        // Both parts are required, so name(), equals and hashCode never meet null.
        this.shape = Objects.requireNonNull(shape);
        this.color = Objects.requireNonNull(color);
    }

    public AccountShape getShape() {
        return shape;
    }

    public BouleColor getColor() {
        return color;
    }

    @Override
    public String getString() {
        return shape.getUnicodeSymbol();
    }

    @Override
    public String getCssClass() {
        return CSS_CLASS;
    }

    @Override
    public String name() {
        // Uses the enum constant names, not the lower-case color names, so CIRCLE with RED gives
        // "CIRCLE_RED".
        return shape.name() + "_" + color.name();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountIcon)) {
            return false;
        }
        final AccountIcon that = (AccountIcon) o;
        // Enum constants compare by identity, and hashCode below hashes the same two fields, so
        // equal icons share a hash.
        return shape == that.shape && color == that.color;
    }

    @Override
    public int hashCode() {
        return Objects.hash(shape, color);
    }

    @Override
    public String toString() {
        return name();
    }
}
