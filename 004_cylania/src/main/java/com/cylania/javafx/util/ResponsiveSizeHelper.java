/*
 * Turns a settable size into two opposite flags around a fixed threshold, so layouts can bind to
 * whichever side they need.
 */
package com.cylania.javafx.util;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleDoubleProperty;

public class ResponsiveSizeHelper {
  private final DoubleProperty size;
  private final ReadOnlyBooleanWrapper aboveThreshold;
  private final ReadOnlyBooleanWrapper belowThreshold;

  public ResponsiveSizeHelper(double threshold) {
    size = new SimpleDoubleProperty(this, "size");
    aboveThreshold = new ReadOnlyBooleanWrapper(this, "aboveThreshold");
    belowThreshold = new ReadOnlyBooleanWrapper(this, "belowThreshold");

    // The threshold itself counts as above: with threshold 600, size 600 gives above true and
    // below false; since size starts at 0, above begins false for any positive threshold.
    aboveThreshold.bind(sizeProperty().greaterThanOrEqualTo(threshold));
    // As the negation, exactly one of the two flags is true at any time.
    belowThreshold.bind(aboveThreshold.not());
  }

  public double getSize() {
    return size.get();
  }

  public DoubleProperty sizeProperty() {
    return size;
  }

  public boolean isAboveThreshold() {
    return aboveThreshold.get();
  }

  public boolean isBelowThreshold() {
    return belowThreshold.get();
  }

  public ReadOnlyBooleanProperty aboveThresholdProperty() {
    return aboveThreshold.getReadOnlyProperty();
  }

  public ReadOnlyBooleanProperty belowThresholdProperty() {
    return belowThreshold.getReadOnlyProperty();
  }
}
