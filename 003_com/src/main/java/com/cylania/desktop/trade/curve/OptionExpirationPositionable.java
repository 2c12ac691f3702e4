/*
 * Exposes the security and position type of an option leg, plus the slider that draws it, and
 * derives the leg's vertical offset on the expiration axis from that slider.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import javafx.beans.property.ReadOnlyProperty;

import tasty.ui.orderentry.curve.BaseCurveOptionSlider;
import tasty.ui.orderentry.curve.CurveLegSlider;

public interface OptionExpirationPositionable {
  public ReadOnlyProperty<Security> securityProperty();

  public ReadOnlyProperty<PositionType> positionTypeProperty();

  public BaseCurveOptionSlider getItem();

  /**
   * Returns NaN when there is no slider. Otherwise it delegates to CurveLegSlider using the
   * slider's expiration index and position type, the fixed value 30.0 and the caller's length.
   */
  public default double getVerticalOffset(final double length) {
    final BaseCurveOptionSlider item = getItem();
    return null == item ? Double.NaN : CurveLegSlider.calcExpirationVerticalOffset(
        item.getExpirationIndex(), item.getPositionType(), 30.0,
        length);
  }
}
