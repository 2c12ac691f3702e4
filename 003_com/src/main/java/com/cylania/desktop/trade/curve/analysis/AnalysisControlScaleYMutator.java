package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.SimpleNumericStepperInputField;
import com.cylania.desktop.control.TronicsControlGroup;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import com.cylania.javafx.util.TronicsUtil;

import javafx.util.StringConverter;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;

/**
 * Stepper for the vertical zoom of the P/L line. It shows an integer step that maps to a scale
 * factor.
 */
public class AnalysisControlScaleYMutator extends TronicsControlGroup {
  
  
  private final SimpleNumericStepperInputField scaleYInput = new SimpleNumericStepperInputField();
  private final IconButton resetButton = new IconButton(GlyphIcon.RESTART);
  
  public AnalysisControlScaleYMutator(CurveAnalysisGraphicsState graphicsState) {
    // zoom in / out of the profit/loss line.
    setText("SCALE Y");

    // TODO: MAKE THESE INTO STATIC VARIABLES IN A MANAGER
    final double INCREMENT = 1d;
    // The minimum of 1 maps to a scale of 1.0, so the line can never be shrunk below its natural
    // size.
    final double MIN_ZOOM = 1d;
    
    scaleYInput.setIncrement(INCREMENT);
    scaleYInput.setMinValue(MIN_ZOOM);
    
    resetButton.setOnAction(e -> {
      e.consume();
      reset();
    });
    
    scaleYInput.setIncrement(INCREMENT);
    scaleYInput.setMinValue(MIN_ZOOM);
    // Read-only, so values change only through the stepper arrows.
    scaleYInput.setEditable(false);
    scaleYInput.setConverter(new StringConverter<Double>() {

      @Override
      public String toString(Double object) {
        // Truncates to a whole step for display.
        int percentInt = object.intValue();
        return Integer.toString(percentInt);
      }

      @Override
      public Double fromString(String string) {
        return Double.parseDouble(string); // since the input is not editable though.. this will not be needed.
      }
    });
    
    
    // set the starting number value
    scaleYInput.setValue(fromScaleY(graphicsState.getProfitLossLineScaleY()));
    
    // if the stepper changes
    scaleYInput.valueProperty().addListener((observable, oldValue, newValue) -> {
      // set the graphicsState scaleY from the new stepper value
      double scaleY = toScaleY(newValue);
      // Changing the value fires the state listener below and back again. The round trip is exact,
      // which keeps the loop from growing.
      graphicsState.setProfitLossLineScaleY(scaleY);
    });
    
    // keep the stepper in sync when the state's scale changes
    graphicsState.profitLossLineScaleYProperty().addListener((observable, oldValue, newValue) -> {
      // set the stepper value to what it should be set to from the scale.
      int displayValue = fromScaleY(newValue.doubleValue());
      scaleYInput.setValue(displayValue);
    });
    
    getControls().addAll(scaleYInput, resetButton);
    
    TronicsUtil.enableTronicsStyle(getControls());
  }

  // scaleY = 1 + (x - 1) / 8;
  // x = 1 + 8 ( scaleY - 1 )
  private int fromScaleY(double scale) {
    // This truncates. For example, a scale of 1.125 gives 2, and 1.5 gives 5.
    return (int) (1 + 8 * (scale - 1));
  }
  
  private static double toScaleY(Number newValue) {
    // Fractional steps are dropped here too. For example, step 3 gives 1.25.
    double x = newValue.intValue();
    return 1 + (x - 1) / 8;
  }

  protected void reset() {
    // Step 1 is a scale of 1.0, the unzoomed line.
    scaleYInput.setValue(1d);
  }
}
