/*
 * Creates a CurveOptionSlider for one option leg of the order.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

public interface CurveOptionSliderFactory {
    CurveOptionSlider create(OrderEntryLeg optionLeg);
}
