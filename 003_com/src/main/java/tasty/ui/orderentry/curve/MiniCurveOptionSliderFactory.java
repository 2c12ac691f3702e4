/*
 * Creates one MiniCurveOptionSlider for each option leg passed in.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

public interface MiniCurveOptionSliderFactory {
    MiniCurveOptionSlider create(OrderEntryLeg optionLeg);
}
