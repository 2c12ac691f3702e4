/*
 * Contract for curve flag nodes: a cell renderer that also has a price position and exposes
 * expiration, position type, flag type, security, an anchor X, a height level and stored bounds.
 * The default methods read and write through the property accessors, so implementers only supply
 * the properties and plain getters.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import java.util.Date;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.geometry.Bounds;

import com.cylania.javafx.control.CellRenderer;

public interface FlagCellRenderer<T> extends CellRenderer<T>, CurvePricePositionable {
  public Date getExpirationDate();

  public ReadOnlyProperty<PositionType> positionTypeProperty();

  public default PositionType getPositionType() {
    return positionTypeProperty().getValue();
  }

  public FlagType getFlagType();

  public DoubleProperty anchorXProperty();

  public default void setAnchorX(double value) {
    anchorXProperty().set(value);
  }

  public DoubleProperty flagHeightLevelProperty();

  public default double getFlagHeightLevel() {
    return flagHeightLevelProperty().get();
  }

  public default void setFlagHeightLevel(double value) {
    flagHeightLevelProperty().set(value);
  }

  public Security getSecurity();

  public Bounds getFlagBounds();

  public void setFlagBounds(Bounds bounds);
}
