/*
 * Ties a zoom slider and zoom-in/zoom-out buttons to the zoom level held in the curve controller's
 * ticks state, through a PropertyAdapter. The slider runs from 0 to the number of zoom levels
 * minus one, with its value inverted relative to the level ordinal. Changes to the zoom level move
 * the slider, and slider moves step the zoom level through the same button handlers. An
 * updatingSlider flag stops the two from feeding back into each other.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.ui.orderEntry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.ZoomLevel;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Slider;
import javafx.scene.layout.HBox;

public class ZoomControl extends HBox implements Initializable {

    @FXML
    IconButton zoomOutButton;

    @FXML
    IconButton zoomInButton;

    @FXML
    Slider slider;

    private final CurveController curveController;
    private boolean updatingSlider;
    private final PropertyAdapter<CurveTicksState, ZoomLevel> zoomLevelAdapter = new PropertyAdapter<>(this, "zoomLeveL",
            CurveTicksState.Property.zoomLevel,
            CurveTicksState::getZoomLevel,
            CurveTicksState::setZoomLevel);

    public ZoomControl() {
        // The no-argument constructor takes the controller from the application-wide trading
        // config, as an FXML loader needs to create the control.
        this(DesktopApp.TRADING_CONFIG.getCurveController());
    }

    public ZoomControl(CurveController curveController) {
        this.curveController = curveController;
        FxmlUtil.load(this.getClass(), "zoomControl.fxml", this, this);
        this.getStyleClass().add("zoom-control");
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeSlider();
    }

    private void initializeSlider() {
        // The adapter must point at the ticks state before it is read below or given a listener.
        zoomLevelAdapter.setTargetBoule(curveController.getTicksState());
        // One slider position for each ZoomLevel value.
        slider.setMax(ZoomLevel.values().length - 1);

        zoomLevelAdapter.addListener((observable, oldValue, newValue) -> {
            handleZoomChanged(newValue);
        });
        // Syncs the slider once with the current level, because the listener above fires only on
        // later changes.
        handleZoomChanged(zoomLevelAdapter.getValue());

        slider.valueProperty().addListener((observable, oldValue, newValue) -> {
            handleSliderChange(newValue);
        });
    }

    private void handleSliderChange(Number newValue) {
        // Only user changes are handled. Calls to setValue from handleZoomChanged are skipped, which
        // stops a feedback loop between slider and zoom level.
        if (updatingSlider) {
            return;
        }

        // Each change moves the zoom by at most one level, whatever the distance. For example, if
        // the slider jumps from 1 to 3, only one zoom-in step runs.
        int nextZoom = (int) Math.round(newValue.doubleValue());
        // The current level is inverted the same way, so both values are compared on the slider
        // scale.
        int currentZoom = invertZoomLevel(zoomLevelAdapter.getValue().ordinal());

        if (nextZoom < currentZoom) {
            // zoom out
            handleZoomOutButtonAction(null);
        } else if (nextZoom > currentZoom) {
            // zoom in
            handleZoomInButtonAction(null);
        }
    }

    private boolean isSliderDragging() {
        return null != slider.valueChangingProperty() && slider.valueChangingProperty().getValue();
    }

    private void handleZoomChanged(ZoomLevel newValue) {
        if (null == newValue) {
            return;
        }

        int zoomLevel = newValue.ordinal();
        // Set around setValue so that handleSliderChange ignores the value change this causes.
        updatingSlider = true;
        try {
            slider.setValue(invertZoomLevel(zoomLevel));
        } finally {
            updatingSlider = false;
        }
    }

    @FXML
    void handleZoomOutButtonAction(ActionEvent actionEvent) {
        // Zooming out calls increase() on the level, which is why the slider shows the inverted
        // ordinal.
        zoomLevelAdapter.setValue(zoomLevelAdapter.getValue().increase());
    }

    @FXML
    void handleZoomInButtonAction(ActionEvent actionEvent) {
        zoomLevelAdapter.setValue(zoomLevelAdapter.getValue().decrease());
    }

    private int invertZoomLevel(int zoomLevel) {
        // Maps a level ordinal to a slider position and back. With five levels, ordinal 1 becomes
        // 5 - 1 - 1 = 3, and position 3 maps back to ordinal 1.
        return ZoomLevel.values().length - 1 - zoomLevel;
    }
}
