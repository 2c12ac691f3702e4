/*
 * Wraps one double as an immutable quantity whose arithmetic returns new values through of(),
 * which reuses the shared ZERO and ONE instances. Equality, hashing and ordering all follow
 * Double.compare, and toString prints the shortest plain decimal.
 */
package tasty.common;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * An immutable count of shares, contracts or units; fractional amounts are allowed. Ordered by
 * value.
 */
public final class Quantity extends Number implements Comparable<Quantity> {

    private static final long serialVersionUID = 1L;

    public static final Quantity ZERO = new Quantity(0.0);
    public static final Quantity ONE = new Quantity(1.0);

    private final double value;

    private Quantity(double value) {
        this.value = value;
    }

    public static Quantity of(double value) {
        // -0.0 also equals 0.0 here, so a negative zero becomes ZERO and never reaches equals,
        // where Double.compare would tell it apart.
        if (0.0 == value)
            return ZERO;
        if (1.0 == value)
            return ONE;
        return new Quantity(value);
    }

    /**
     * Reads a number such as "3" or "0.5"; throws NumberFormatException for other text.
     */
    public static Quantity parse(String text) {
        // Blanks are trimmed first, so " 2.5 " gives 2.5; null text throws NullPointerException.
        return of(Double.parseDouble(text.trim()));
    }

    /**
     * True for a non-null quantity other than zero.
     */
    public static boolean isPresent(Quantity quantity) {
        return null != quantity && !quantity.isZero();
    }

    public double toDouble() {
        return value;
    }

    public boolean isZero() {
        return 0.0 == value;
    }

    public boolean isGreaterThanZero() {
        return value > 0.0;
    }

    public boolean isLessThan(Quantity other) {
        return compareTo(other) < 0;
    }

    public boolean isGreaterThan(Quantity other) {
        return compareTo(other) > 0;
    }

    public Quantity add(Quantity other) {
        return of(value + other.value);
    }

    public Quantity subtract(Quantity other) {
        return of(value - other.value);
    }

    public Quantity multiply(double factor) {
        return of(value * factor);
    }

    public Quantity abs() {
        // A quantity that is not negative returns itself, with no new object.
        return value < 0 ? of(-value) : this;
    }

    public Quantity negate() {
        return of(-value);
    }

    @Override
    public int compareTo(Quantity other) {
        // Double.compare orders NaN above every number and treats NaN as equal to itself; a null
        // other throws NullPointerException.
        return Double.compare(value, other.value);
    }

    @Override
    public int intValue() {
        // The cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public float floatValue() {
        return (float) value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Quantity))
            return false;
        return Double.compare(value, ((Quantity) o).value) == 0;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the value to Double, whose hash agrees with the Double.compare
        // test in equals.
        return Objects.hashCode(value);
    }

    /**
     * Whole quantities without a decimal point: 3 gives "3", 2.5 gives "2.5".
     */
    @Override
    public String toString() {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return Double.toString(value);
        // BigDecimal.valueOf goes through Double.toString, so 3.0 becomes "3.0"; stripping zeros
        // then gives "3", and toPlainString avoids exponent forms such as 1E+2.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
