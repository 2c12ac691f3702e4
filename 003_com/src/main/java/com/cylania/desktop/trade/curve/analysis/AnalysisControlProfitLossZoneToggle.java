/*
 * Two buttons in one toggle group that switch the analysis zone mode between THEO and AT_EXP by
 * calling CurveAnalysisState.setZoneMode. They start from the state's current mode, and after that
 * each change of selection pushes a new mode to the state.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.TronicsControlGroup;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import com.cylania.javafx.util.TronicsUtil;

import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;

public class AnalysisControlProfitLossZoneToggle extends TronicsControlGroup {
  
  private final ToggleGroup zoneModeGroup = new ToggleGroup();
  
  private final ToggleButton theoModeButton = new ToggleButton("THEO");
  private final ToggleButton expirationModeButton = new ToggleButton("@ EXP");
  
  public AnalysisControlProfitLossZoneToggle(CurveAnalysisState analysisState) {
    setText("ZONES");
    
    setGraphic(new ImageView(getClass().getResource("icon_analyze_zones.png").toString()));
    
    theoModeButton.setToggleGroup(zoneModeGroup);
    expirationModeButton.setToggleGroup(zoneModeGroup);
    
    // AT_EXP selects the expiration button, and any other mode, null included, selects THEO. This
    // runs before the listener exists, so it writes nothing back.
    zoneModeGroup.selectToggle(CurveAnalysisState.ZoneMode.AT_EXP == analysisState.getZoneMode() ? expirationModeButton : theoModeButton);
    zoneModeGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
      if (theoModeButton == newValue) {
        analysisState.setZoneMode(CurveAnalysisState.ZoneMode.THEO);
      } else if (expirationModeButton == newValue) {
        analysisState.setZoneMode(CurveAnalysisState.ZoneMode.AT_EXP);
      } else {
        analysisState.setZoneMode(null);
      }
    });
    
    getControls().addAll(theoModeButton, expirationModeButton);
    
    TronicsUtil.enableTronicsStyle(getControls());
  }
  
}
