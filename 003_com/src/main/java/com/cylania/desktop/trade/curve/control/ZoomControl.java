/*
 * Zoom widget with a zoom-out button, a centered label and a zoom-in button, laid out left to
 * right in 30-pixel slots. A PropertyAdapter tracks zoomLevel on the controller's CurveTicksState
 * and feeds the label with each level's interval text. The buttons call zoomOut and zoomIn on that
 * same ticks state, and the adapter's listener then updates the label.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.boule.PropertyAdapter;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.ZoomLevel;

public class ZoomControl extends Region {

  private final IconButton zoomOutButton = new IconButton(GlyphIcon.ZOOM_OUT);
  private final IconButton zoomInButton = new IconButton(GlyphIcon.ZOOM_IN);
  private final Label zoomLabel = new Label();

  /**
   * Reads and writes zoomLevel through the CurveTicksState getter and setter on whatever boule it
   * targets.
   */
  private final PropertyAdapter<CurveTicksState, ZoomLevel> zoomLevelAdapter =
          new PropertyAdapter<>(this, "zoomLeveL", CurveTicksState.Property.zoomLevel, CurveTicksState::getZoomLevel,
                                CurveTicksState::setZoomLevel);
  private final CurveController curveController;

  public ZoomControl(CurveController curveController) {
    this.curveController = curveController;
    // The target is set before the listener is added and before the first read, so the initial
    // value comes from the controller's ticks state.
    zoomLevelAdapter.setTargetBoule(curveController.getTicksState());

    zoomLevelAdapter.addListener((observable, oldValue, newValue) -> handleZoomChanged(newValue));
    // The listener fires only on later changes, so the label is filled once here.
    handleZoomChanged(zoomLevelAdapter.getValue());

    zoomOutButton.setOnAction(event -> handleZoomOutButtonAction(event));
    zoomInButton.setOnAction(event -> handleZoomInButtonAction(event));

    zoomLabel.setAlignment(Pos.CENTER);

    getChildren().addAll(zoomOutButton, zoomLabel, zoomInButton);
  }

  private void handleZoomChanged(ZoomLevel newValue) {
    // A null level clears the label instead of failing on getIntervalText.
    if ((null == newValue)) {
      zoomLabel.setText(null);
      return;
    }

    zoomLabel.setText(newValue.getIntervalText());
  }

  private void handleZoomOutButtonAction(ActionEvent actionEvent) {
    curveController.getTicksState().zoomOut();
  }

  private void handleZoomInButtonAction(ActionEvent actionEvent) {
    curveController.getTicksState().zoomIn();
  }

  @Override
  protected double computePrefWidth(double height) {
    // 90 is the three 30-pixel slots that layoutChildren hands out; insets are not added.
    return 90;
  }

  @Override
  protected void layoutChildren() {
    // x carries the running position from one leftToRight call to the next.
    InsetsHelper helper = InsetsHelper.create(this);
    double x = helper.contentX;
    x = helper.leftToRight(zoomOutButton, x, 30);
    x = helper.leftToRight(zoomLabel, x, 30);
    helper.leftToRight(zoomInButton, x, 30);
  }

  public CurveController getCurveController() {
    return curveController;
  }
}
