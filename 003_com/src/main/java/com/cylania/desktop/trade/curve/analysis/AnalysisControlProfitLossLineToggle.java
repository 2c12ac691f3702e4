/*
 * Control group of two toggle buttons and a greek choice box that switch the profit/loss lines
 * drawn for a curve analysis. Each control is bound both ways to a PropertyAdapter that reads and
 * writes one CurveAnalysisState property through a getter/setter pair. Clicks update the state,
 * and state changes update the controls. The adapters are given their target state before any
 * binding is made.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.javafx.boule.PropertyAdapter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import com.cylania.javafx.util.TronicsUtil;
import com.cylania.pricing.GreekEquationFactory;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.util.StringConverter;

import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class AnalysisControlProfitLossLineToggle extends TronicsControlGroup {

  /*
   * The greek choice box selects which greek the theo line draws,
   * e.g. THETA draws the theta line.
   */

  private final ToggleButton theoButton = NodeUtil.addStyleClass(new ToggleButton("P/L THEO"), "analysis-control-toggle-button-theo-profit-loss-line");
  private final ToggleButton expirationButton = NodeUtil.addStyleClass(new ToggleButton("P/L EXP"), "analysis-control-toggle-button-at-exp-profit-loss-line");
  
  private final ChoiceBox<GreekEquationFactory> theoGreekChoice = NodeUtil.addStyleClass(new ChoiceBox<>(), "analysis-control-toggle-button-theo-greek-line");
  
  // Held in fields: a bidirectional binding keeps only weak references.
  private final PropertyAdapter<CurveAnalysisState, Boolean> showTheoProfitLossLine = new PropertyAdapter<>(this, CurveAnalysisState.Property.showTheoProfitLossLine,
      CurveAnalysisState::isShowTheoProfitLossLine, CurveAnalysisState::setShowTheoProfitLossLine);
  private final PropertyAdapter<CurveAnalysisState, Boolean> showAtExpProfitLossLine = new PropertyAdapter<>(this, CurveAnalysisState.Property.showAtExpProfitLossLine,
      CurveAnalysisState::isShowAtExpProfitLossLine, CurveAnalysisState::setShowAtExpProfitLossLine);
  private final PropertyAdapter<CurveAnalysisState, GreekEquationFactory> theoGreekMode = new PropertyAdapter<>(this, CurveAnalysisState.Property.theoGreekMode,
      CurveAnalysisState::getTheoGreekMode, CurveAnalysisState::setTheoGreekMode);

  public AnalysisControlProfitLossLineToggle(CurveAnalysisState analysisState) {
    setText("LINES");
    
    setGraphic(new ImageView(getClass().getResource("icon_analyze_lines.png").toString()));
    
    // Target set before binding: bindBidirectional gives the control the adapter's current value
    // at the moment of binding, so the adapter must already point at the state.
    showTheoProfitLossLine.setTargetBoule(analysisState);
    showAtExpProfitLossLine.setTargetBoule(analysisState);
    theoGreekMode.setTargetBoule(analysisState);
    
    theoButton.selectedProperty().bindBidirectional(showTheoProfitLossLine);
    
    expirationButton.selectedProperty().bindBidirectional(showAtExpProfitLossLine);
    
    ObservableList<GreekEquationFactory> items = FXCollections.observableArrayList();
    // A leading null entry lets the user pick no greek. The converter passes it to greekToString
    // like any other value, and it turns the SELECTED pseudo-class off.
    items.add(null);
    items.addAll(GreekEquationFactory.values());
    theoGreekChoice.setItems(items);
    // Display text and parsing both go through CurveAnalysisState, so labels and parsed values use
    // the same greek names.
    theoGreekChoice.setConverter(new StringConverter<GreekEquationFactory>() {
      
      @Override
      public String toString(GreekEquationFactory object) {
        return CurveAnalysisState.greekToString(object);
      }
      
      @Override
      public GreekEquationFactory fromString(String string) {
        return CurveAnalysisState.stringToGreek(string);
      }
    });
    theoGreekChoice.setValue(GreekEquationFactory.DELTA);
    // Choosing a greek writes it to the state through theoGreekMode, and a change in the state
    // moves the selection.
    theoGreekChoice.valueProperty().bindBidirectional(theoGreekMode);
    // Added after the binding, so the value copied in by the binding never reaches this listener.
    theoGreekChoice.valueProperty().addListener((observable, oldValue, newValue) -> {
      theoGreekChoice.pseudoClassStateChanged(PseudoUtil.SELECTED, null != newValue);
    });
    // Sets the starting pseudo-class straight from the state, because the listener only sees later
    // changes; a null greek mode starts without SELECTED.
    theoGreekChoice.pseudoClassStateChanged(PseudoUtil.SELECTED, null != analysisState.getTheoGreekMode());
    
    getControls().addAll(theoButton, expirationButton, theoGreekChoice);
    
    TronicsUtil.enableTronicsStyle(getControls());
  }
}
