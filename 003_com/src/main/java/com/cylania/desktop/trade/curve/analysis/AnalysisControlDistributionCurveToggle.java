/*
 * Shows a CURVE control group with two toggle buttons whose selected states follow the default and
 * analysis distribution-curve flags of a CurveAnalysisState. Each flag is reached through a
 * PropertyAdapter built from the state's getter and setter. The constructor points both adapters
 * at the given state and then binds each button bidirectionally to its adapter, so the button and
 * the flag are kept in step both ways.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.javafx.boule.PropertyAdapter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import com.cylania.javafx.util.TronicsUtil;

import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;

import com.cylania.javafx.util.NodeUtil;

public class AnalysisControlDistributionCurveToggle extends TronicsControlGroup {

  private final ToggleButton defaultCheckBox = NodeUtil.addStyleClass(new ToggleButton("DEFAULT"), "analysis-control-toggle-button-default-curve");
  private final ToggleButton theoCheckBox = NodeUtil.addStyleClass(new ToggleButton("ANALYSIS"), "analysis-control-toggle-button-analysis-curve");

  // Held in fields: a bidirectional binding keeps only weak references.
  private final PropertyAdapter<CurveAnalysisState, Boolean> showAnalysisDistributionCurve = new PropertyAdapter<>(this, CurveAnalysisState.Property.showAnalysisDistributionCurve,
      CurveAnalysisState::isShowAnalysisDistributionCurve, CurveAnalysisState::setShowAnalysisDistributionCurve);
  private final PropertyAdapter<CurveAnalysisState, Boolean> showDefaultDistributionCurve = new PropertyAdapter<>(this, CurveAnalysisState.Property.showDefaultDistributionCurve,
      CurveAnalysisState::isShowDefaultDistributionCurve, CurveAnalysisState::setShowDefaultDistributionCurve);

  public AnalysisControlDistributionCurveToggle(final CurveAnalysisState analysisState) {
    setText("CURVE");
    // The icon file must sit beside this class on the classpath, because getResource resolves the
    // name relative to this class's package.
    setGraphic(new ImageView(getClass().getResource("icon_analyze_curve.png").toString()));

    // Bind analysis and default distribution curve toggles
    showAnalysisDistributionCurve.setTargetBoule(analysisState);
    showDefaultDistributionCurve.setTargetBoule(analysisState);
    // Targets are set first because bindBidirectional starts by copying the adapter's value into
    // the button, so the adapter must already read from the state.
    theoCheckBox.selectedProperty().bindBidirectional(showAnalysisDistributionCurve);
    defaultCheckBox.selectedProperty().bindBidirectional(showDefaultDistributionCurve);
    getControls().addAll(defaultCheckBox, theoCheckBox);

    // Add common tronics style
    TronicsUtil.enableTronicsStyle(getControls());
  }

}
