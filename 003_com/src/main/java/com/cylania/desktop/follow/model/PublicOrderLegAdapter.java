/*
 * Exposes one leg of a public order as JavaFX properties for views. The inherited adapter holds
 * the current leg in its entry property, and this class keeps security, action and quantity in
 * step by observing that leg. It derives a price position from the security and a close flag from
 * the action. Replacing the entry moves the observers from the old leg to the new one and then
 * refreshes every value at once.
 */
package com.cylania.desktop.follow.model;

import com.cylania.desktop.trade.model.SecurityEntryActionAdapter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

import com.cylania.follow.model.PublicOrderLeg;

public class PublicOrderLegAdapter extends SecurityEntryActionAdapter<PublicOrderLeg> {
  private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
  private final BooleanProperty isClose = new SimpleBooleanProperty(this, "isClose");

  public PublicOrderLegAdapter(final Object bean) {
    super(bean);

    entryProperty().addListener((observable, oldValue, newValue) -> {
      // Detaching from the old leg is needed, or its later changes would keep overwriting this
      // adapter's values after it shows a different leg.
      if (null != oldValue) {
        oldValue.removeObserver(OrderEntryLeg.Property.security, handleSecurityChanged);
        oldValue.removeObserver(OrderEntryLeg.Property.action, handleActionChanged);
        oldValue.removeObserver(OrderEntryLeg.Property.quantity, handleQuantityChanged);
      }
      if (null != newValue) {
        newValue.addObserver(OrderEntryLeg.Property.security, handleSecurityChanged);
        newValue.addObserver(OrderEntryLeg.Property.action, handleActionChanged);
        newValue.addObserver(OrderEntryLeg.Property.quantity, handleQuantityChanged);
      }
      // force-update all properties to what the entry has
      handleSecurityChanged.observe(null);
      handleActionChanged.observe(null);
      handleQuantityChanged.observe(null);
    });

    securityProperty().addListener((observable, oldValue, newValue) -> {
      if (null == newValue) {
        return;
      }
      // Option-like securities are placed by their strike price and anything else gets NaN; a null
      // security returns early and leaves the last value in place.
      if (newValue.getAssetType().isOptionLike()) {
        pricePosition.set(newValue.getStrikePrice());
      } else {
        pricePosition.setValue(Double.NaN);
      }
    });
  }

  @Override
  protected Action getActionFromEntry() {
    if (null == entry) {
      return null;
    }
    final var publicOrderLeg = entry.get();
    return null == publicOrderLeg ? null : publicOrderLeg.getAction();
  }

  @Override
  protected void handleActionChanged() {
    super.handleActionChanged();
    final Action action = this.action.get();
    // A null action keeps the previous close flag rather than clearing it.
    if (null != action) {
      isClose.set(action.isClose());
    }
  }

  @Override
  public ReadOnlyDoubleProperty pricePositionProperty() {
    return pricePosition;
  }

  public boolean isIsClose() {
    return isClose.get();
  }

  public ReadOnlyBooleanProperty isCloseProperty() {
    return isClose;
  }
}
