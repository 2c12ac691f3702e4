/*
 * Stacks a ControlsFX MaskerPane over an optional target node so that both fill the same inner
 * area. Every other child is disabled while the masker is visible. The progress,
 * progress-visibility and text accessors pass straight through to the masker, and
 * setLoadingVisible shows or hides it. Progress starts at -1, which JavaFX progress indicators
 * treat as indeterminate.
 */
package com.cylania.desktop.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import org.controlsfx.control.MaskerPane;

public class MaskerLoadingPane extends Pane {
  private final MaskerPane loadingOverlay;

  public MaskerLoadingPane() {
    this.loadingOverlay = new MaskerPane();
    setProgress(-1);

    getChildren().add(loadingOverlay);

    // The listener fires only when visibility changes. Children are disabled when the masker
    // appears and re-enabled when it hides. The masker itself is skipped so that it is never
    // disabled.
    loadingOverlay.visibleProperty().addListener((observable, oldValue, newValue) -> {
      boolean disableChild = newValue;
      for (Node child : getChildren()) {
        if (child != loadingOverlay) {
          child.setDisable(disableChild);
        }
      }
    });
  }

  /**
   * Wraps the target so that the masker covers it exactly.
   */
  public MaskerLoadingPane(Node target) {
    this();
    // Inserted before the overlay, so the overlay is drawn on top of it in child order.
    getChildren().add(0, target);
  }

  public DoubleProperty progressProperty() {
    return loadingOverlay.progressProperty();
  }
  public double getProgress() {
    return loadingOverlay.getProgress();
  }
  public void setProgress(double value) {
    loadingOverlay.setProgress(value);
  }

  public BooleanProperty progressVisibleProperty() {
    return loadingOverlay.progressVisibleProperty();
  }
  public boolean getProgressVisible() {
    return loadingOverlay.getProgressVisible();
  }
  public void setProgressVisible(boolean value) {
    loadingOverlay.setProgressVisible(value);
  }

  public StringProperty loadingTextProperty() {
    return loadingOverlay.textProperty();
  }
  public String getLoadingText() {
    return loadingOverlay.getText();
  }
  public void setLoadingText(String value) {
    loadingOverlay.setText(value);
  }

  /**
   * Changing visibility here is what triggers the disable/enable listener set up in the
   * constructor.
   */
  public void setLoadingVisible(boolean flag) {
    loadingOverlay.setVisible(flag);
  }

  @Override
  protected void layoutChildren() {
    Insets insets = getInsets();
    double x = insets.getLeft();
    double y = insets.getTop();
    double w = getWidth() - x - insets.getRight();
    double h = getHeight() - y - insets.getBottom();
    // Every child gets the same rectangle inside the insets, the masker included, so the overlay
    // lines up with the target.
    for (Node child : getChildren()) {
      child.resizeRelocate(x, y, w, h);
    }
  }
}
