/*
 * Adds a direction indicator to a text view, which callers either set to a NumericDirection or
 * clear.
 */
package tasty.ui.boule;

import com.cylania.trade.model.NumericDirection;

/**
 * A view that also shows which way a numeric value moved (up, down or unchanged).
 */
public interface UiViewNumericDirectionAdapter extends UiViewAdapter {
    void setNumericDirection(NumericDirection numericDirection);

    void clearNumericDirection();
}
