package tasty.ui.util;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.util.Percent;
import com.cylania.util.PercentUtil;

import java.text.DecimalFormat;

/**
 * Holds a percent the user types or steps up and down, kept between a lowest and a highest value,
 * and its text ("12.5%"). Steps land on multiples of the step size. Typed text that is no number
 * leaves the percent as it was and puts its text back.
 */
public class PercentStepperHelper extends BouleObject {

    public enum Property implements Key {
        inputPercent,
        inputPercentString
    }

    private static final ThreadLocal<DecimalFormat> FORMAT = ThreadLocal.withInitial(() -> new DecimalFormat("0.##"));

    private final double stepPercent;
    private final double minPercent;
    private final double maxPercent;

    private final BouleProperty<Percent> inputPercent;
    private final BouleProperty<String> inputPercentString;

    /**
     * @param initialPercent the percent shown at first (e.g. 50 for 50%)
     * @param stepPercent    the size of one step, in percent
     * @param minPercent     the lowest percent allowed
     * @param maxPercent     the highest percent allowed
     */
    public PercentStepperHelper(double initialPercent, double stepPercent, double minPercent, double maxPercent) {
        this.stepPercent = stepPercent;
        this.minPercent = minPercent;
        this.maxPercent = maxPercent;
        final Percent initial = Percent.fromPercent(clamp(initialPercent));
        inputPercent = new BouleProperty<>(this, Property.inputPercent, initial);
        inputPercentString = new BouleProperty<>(this, Property.inputPercentString, format(initial));
    }

    public static String format(Percent percent) {
        if (!Percent.isPresent(percent) || percent.isNaN()) {
            return "--";
        }
        return FORMAT.get().format(percent.getPercent()) + "%";
    }

    private double clamp(double percent) {
        return Math.max(minPercent, Math.min(maxPercent, percent));
    }

    public Percent getInputPercent() {
        return inputPercent.get();
    }

    public BouleReadOnlyProperty<Percent> inputPercentProperty() {
        return inputPercent.getReadOnlyProperty();
    }

    /**
     * Sets the percent, kept within the allowed range; NaN or null is ignored.
     */
    public void setInputPercent(Percent percent) {
        if (!Percent.isPresent(percent) || percent.isNaN()) {
            return;
        }
        final Percent clamped = Percent.fromPercent(clamp(percent.getPercent()));
        inputPercent.set(clamped);
        inputPercentString.set(format(clamped));
    }

    public String getInputPercentString() {
        return inputPercentString.get();
    }

    public BouleReadOnlyProperty<String> inputPercentStringProperty() {
        return inputPercentString.getReadOnlyProperty();
    }

    /**
     * One step up, to the next multiple of the step size.
     */
    public void increment() {
        final double current = currentPercent();
        final double next = (Math.floor(current / stepPercent + 1e-9) + 1) * stepPercent;
        setInputPercent(Percent.fromPercent(next));
    }

    /**
     * One step down, to the previous multiple of the step size.
     */
    public void decrement() {
        final double current = currentPercent();
        final double next = (Math.ceil(current / stepPercent - 1e-9) - 1) * stepPercent;
        setInputPercent(Percent.fromPercent(next));
    }

    private double currentPercent() {
        final Percent percent = getInputPercent();
        return null == percent || percent.isNaN() ? minPercent : percent.getPercent();
    }

    /**
     * Takes typed text such as "25", "25%" or "12.5"; anything else puts the current text back.
     */
    public void handleUserInput(String text) {
        final Percent parsed = PercentUtil.parse(text);
        if (!parsed.isNaN()) {
            setInputPercent(parsed);
        }
        // The field shows the raw text: announce the formatted one even when it did not change,
        // so the field puts it back.
        final String formatted = getInputPercentString();
        if (!formatted.equals(text)) {
            trigger(Property.inputPercentString, text, formatted);
        }
    }
}
