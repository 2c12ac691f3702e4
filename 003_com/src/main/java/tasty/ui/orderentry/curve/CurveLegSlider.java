/*
 * Holds the observable visible flag that every leg slider shares, which starts hidden and is
 * changed only by subclasses. Also holds a static rule for a slider's vertical place by expiration
 * row.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.trade.model.PositionType;

/**
 * Base of the sliders drawn on the curve for the order's legs: whether the slider is shown.
 */
public abstract class CurveLegSlider extends BouleObject {

    public enum Property implements Key {
        visible, text, pricePosition, stockLeg
    }

    private final BouleBooleanProperty visible = new BouleBooleanProperty(this, Property.visible, false);

    public boolean isVisible() {
        return visible.getValue();
    }

    protected void setVisible(boolean visible) {
        this.visible.setValue(visible);
    }

    public BouleBooleanProperty visibleProperty() {
        return visible;
    }

    /**
     * The vertical offset of a slider in a curve of the given length: buying legs sit in the upper
     * half, row by row upwards from the ruler band in the middle, selling legs in the lower half,
     * row by row downwards. NaN for a negative index.
     */
    public static double calcExpirationVerticalOffset(int expirationIndex, PositionType positionType,
                                                      double rowHeight, double length) {
        if (expirationIndex < 0) {
            return Double.NaN;
        }
        double middle = length / 2;
        if (PositionType.SHORT == positionType) {
            // Short legs go downwards: with length 400 and row height 20, index 0 gives 200 + 10 =
            // 210 and index 1 gives 230.
            return middle + rowHeight / 2 + expirationIndex * rowHeight;
        }
        // Any other type, null included, goes upwards: index 0 gives 200 - 10 - 20 = 170 and index
        // 1 gives 150.
        return middle - rowHeight / 2 - (expirationIndex + 1) * rowHeight;
    }
}
