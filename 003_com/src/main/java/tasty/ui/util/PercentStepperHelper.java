/*
 * Keeps a clamped percent and its formatted text in two observable properties that always change
 * together through setInputPercent. Stepping reads the current value, falling back to min when it
 * is unset, and goes through the same clamp. Typed text is parsed and clamped the same way. Text
 * that does not parse only refreshes the display string.
 */
package tasty.ui.util;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

/**
 * A percent that steps up and down by a fixed amount between a lower and an upper bound, and can
 * be typed. Typed text that is no number keeps the value and shows it again.
 */
public class PercentStepperHelper extends BouleObject {

    public enum Property implements Key {
        inputPercent,
        inputPercentString,
    }

    private final double step;
    private final double min;
    private final double max;
    private final BouleProperty<Percent> inputPercent = new BouleProperty<>(this, Property.inputPercent);
    private final BouleProperty<String> inputPercentString = new BouleProperty<>(this, Property.inputPercentString);

    /**
     * All in percent, e.g. (10, 1, 0, 1000) starts at 10% and steps by 1% between 0% and 1000%.
     */
    public PercentStepperHelper(final double initialPercent, final double step, final double min, final double max) {
        // The bounds are assigned before the first setInputPercent, because the clamp reads them.
        this.step = step;
        this.min = min;
        this.max = max;
        setInputPercent(Percent.fromPercent(initialPercent));
    }

    public Percent getInputPercent() {
        return inputPercent.get();
    }

    /**
     * The value is kept within the bounds; null or NaN is taken as it is.
     */
    public void setInputPercent(final Percent percent) {
        // Clamps in percent units. With bounds 0 and 1000, 1500 becomes 1000 and -5 becomes 0.
        // Null and NaN skip the clamp.
        final Percent value = null == percent || percent.isNaN()
                ? percent
                : Percent.fromPercent(Math.max(min, Math.min(max, percent.getPercent())));
        inputPercent.set(value);
        // Setting the string after the value means observers of either property see both already
        // updated once the second event fires.
        inputPercentString.set(format(value));
    }

    public String getInputPercentString() {
        return inputPercentString.get();
    }

    public BouleReadOnlyProperty<String> inputPercentStringProperty() {
        return inputPercentString.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Percent> inputPercentProperty() {
        return inputPercent.getReadOnlyProperty();
    }

    public void increment() {
        // Starting from an unset or NaN value, this gives min + step. The result is clamped, so
        // stepping at max stays at max.
        setInputPercent(Percent.fromPercent(current() + step));
    }

    public void decrement() {
        setInputPercent(Percent.fromPercent(current() - step));
    }

    /**
     * Takes "12.5", "12.5%" or " 12 "; anything else shows the current value again.
     */
    public void handleUserInput(final String text) {
        // Null input becomes an empty string, which Double.parseDouble rejects, so it falls
        // through to redisplaying the current value.
        final String trimmed = null == text ? "" : text.replace("%", "").trim();
        try {
            setInputPercent(Percent.fromPercent(Double.parseDouble(trimmed)));
        } catch (NumberFormatException e) {
            // set ignores a value equal to the current one. Clearing first forces a change event,
            // so a view showing rejected text is rewritten even though the formatted value is
            // unchanged.
            inputPercentString.set(null);
            inputPercentString.set(format(getInputPercent()));
        }
    }

    private double current() {
        final Percent percent = getInputPercent();
        return null == percent || percent.isNaN() ? min : percent.getPercent();
    }

    private static String format(final Percent percent) {
        return NumberFormatUtil.percentWithFraction(percent);
    }
}
