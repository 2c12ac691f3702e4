/*
 * A table cell renderer that lets the user shift the implied volatility of one TheoPricingInput by
 * an offset in percentage points. The offset is always applied to the matching original input,
 * never added on top of the current value. Stepper changes are throttled before updateImplVol
 * writes the new value into the target, and RESET restores the original value. updateItem sets the
 * target, looks up the original by lookup key, sets the title and then resets. The control is
 * hidden while it has no target, and it is disabled unless the target's key is among the selected
 * entry keys.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.SimpleNumericStepperInputField;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import com.cylania.util.Percent;
import com.cylania.util.NumberUtil;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.LoopRunnable;

public class AnalysisControlImplVolMutator extends Region implements CellRenderer<TheoPricingInput> {

    public static final String                                  CSS_CLASS            = "analysis-control-impl-vol-mutator";

    /**
     * Shows offsets in percentage points: positive values get a leading "+", and zero and negative
     * values get no added prefix. Parsing removes every '+' and '%' before Double.parseDouble, so
     * "+5%" gives 5.0, and text that is not a number throws NumberFormatException.
     */
    public static final StringConverter<Double>                 CONVERTER            = new StringConverter<Double>() {
                                                                                         @Override
                                                                                         public String toString(Double object) {
                                                                                             if (NumberUtil.isZero(object) || object < 0) {
                                                                                                 return NumberFormatUtil.percent(Percent.fromPercent(object));
                                                                                             } else {
                                                                                                 return "+" + NumberFormatUtil.percent(Percent.fromPercent(object));
                                                                                             }
                                                                                         }

                                                                                         @Override
                                                                                         public Double fromString(String string) {
                                                                                             string = string.replaceAll("[+%]", "");
                                                                                             return Double.parseDouble(string);
                                                                                         }
                                                                                     };

    private final SimpleNumericStepperInputField                implVolInput         = NodeUtil.addStyleClass(new SimpleNumericStepperInputField(),
                                                                                                                                                       "analysis-control-settings-view-stepper");
    private final Label                                         title                = NodeUtil.<Label> build(new Label(),
                                                                                                              label -> label.setAlignment(Pos.CENTER_LEFT));
    private final Button                                        resetButton          = NodeUtil.addStyleClass(new Button("RESET"),
                                                                                                                       "analysis-control-settings-view-button");

    private final CurveAnalysisManager                               analysisManager;
    /**
     * The target is the live input being changed in place, and the original is the baseline the
     * offset is added to and restored from.
     */
    private final ObjectProperty<TheoPricingInput>              target               = new SimpleObjectProperty<>(this, "target");
    private final ObjectProperty<TheoPricingInput>              originalTheoInput    = new SimpleObjectProperty<>(this, "originalTheoInput");
    private final Label                                         originalImplVolLabel = new Label();
    private final Label                                         targetImplVolLabel   = NodeUtil.addStyleClass(new Label(),
                                                                                                                       CSS_CLASS + "-target-impl-vol");
    /**
     * Each stepper change schedules updateImplVol through this throttle, so rapid stepping
     * collapses into fewer writes to the target.
     */
    private final LoopRunnable                                  inputDebounce        = JavaFxRunLoop.createThrottle(300, this::updateImplVol);
    /**
     * Batches the disable-state recomputation at 30 FPS, even when several watched values change
     * together.
     */
    private final JavaFxLoopUpdater                             disableUpdater       = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30);



    public AnalysisControlImplVolMutator(CurveAnalysisManager analysisManager) {
        this(analysisManager.getEntriesState(), analysisManager.getAnalysisState(), analysisManager);
    }

    public AnalysisControlImplVolMutator(CurveAnalysisSecurityEntriesState entriesState, CurveAnalysisState analysisState,
                                         CurveAnalysisManager analysisManager) {
        this.analysisManager = analysisManager;

        // The stepper starts at a zero offset with steps of one point, and its minimum allows
        // offsets of any size below zero, which updateImplVol clamps later.
        implVolInput.setText("0%");
        implVolInput.setIncrement(1);
        implVolInput.setMinValue(-Double.MAX_VALUE);
        implVolInput.setConverter(CONVERTER);

        title.setLabelFor(implVolInput);
        resetButton.setOnAction(e -> {
            e.consume();
            reset();
        });

        // Only the value change triggers an update; the computation itself happens in the
        // throttled updateImplVol.
        implVolInput.valueProperty().addListener((observable, oldValue, newValue) -> inputDebounce.schedule());

        originalImplVolLabel.textProperty().bind(BindingUtil.createObjectBinding(originalTheoInput, theoPricingInp -> {
            return DataFormatUtil.optionImpliedVolatility(theoPricingInp.getImpliedVolatility());
        }));


        // The enabled state depends on the target, the selected entries and the selected input
        // keys, so a change to any of them recomputes it.
        disableUpdater.on(targetProperty())
                      .on(entriesState.getSelectedEntries())
                      .on(analysisManager.getSelectedEntryTheoInputKeys())
                      .thenRun(this::updateDisableState);

        getChildren().addAll(title, originalImplVolLabel, implVolInput, targetImplVolLabel, resetButton);
        getStyleClass().add(CSS_CLASS);
        // Stays hidden until updateItem receives a non-null input.
        setVisible(false);
    }





    /**
     * The control is enabled only when a target exists and its lookup key is among the manager's
     * selected entry theo input keys; otherwise it is disabled.
     */
    private void updateDisableState() {
        final TheoPricingInput theoPricingInput = getTarget();
        final boolean isEntryExpiration = null != theoPricingInput
                && analysisManager.getSelectedEntryTheoInputKeys().contains(theoPricingInput.getLookupKey());

        setDisable(!isEntryExpiration);
    }

    /**
     * The new value is original + offset, and a sum below zero is written as Percent.ZERO. For
     * example, an original of 25 with offset +5 gives 30, and with offset -30 it gives -5, so zero
     * is written. A non-null target needs a non-null original, which updateItem sets alongside it.
     */
    protected void updateImplVol() {
        final TheoPricingInput theoPricingInput = getTarget();
        if (null == theoPricingInput) { return; }

        final double originalPercent = getOriginalTheoInput().getImpliedVolatility().getPercent();
        final double targetImplVol = originalPercent + implVolInput.getValue();
        theoPricingInput.setImpliedVolatility(targetImplVol < 0 ? Percent.ZERO : Percent.fromPercent(targetImplVol));

        updateTargetImplVol(theoPricingInput.getImpliedVolatility());
    }

    protected void reset() {
        inputDebounce.cancel(); // disregard pending input during reset
        // If this changes the value, the listener schedules an update computing original + 0,
        // which agrees with the restore below.
        implVolInput.setValue(0);

        final TheoPricingInput theoPricingInput = getTarget();
        if (null == theoPricingInput) { return; }

        final TheoPricingInput originalTheoInput = getOriginalTheoInput();
        // Copies the original volatility straight into the live input, which undoes every earlier
        // offset.
        theoPricingInput.setImpliedVolatility(originalTheoInput.getImpliedVolatility());

        // update target label with original value
        updateTargetImplVol(theoPricingInput.getImpliedVolatility());
    }

    private void updateTargetImplVol(Percent impliedVolatility) {
        targetImplVolLabel.setText("= " + DataFormatUtil.optionImpliedVolatility(impliedVolatility));
    }




    // Cell Renderer interface
    public void setUpRenderer() {}

    /**
     * The rendered item is the current target.
     */
    @Override
    public TheoPricingInput getItem() {
        return getTarget();
    }

    /**
     * The index is ignored. The target is set first so that the disable updater sees the new item,
     * and reset is called in both branches, so the stepper returns to 0 even for an empty cell.
     */
    @Override
    public void updateItem(int index, TheoPricingInput theoPricingInput) {
        setTarget(theoPricingInput);

        if (null == theoPricingInput) {
            title.setText(null);
            setOriginalTheoInput(null);
            setVisible(false);
        } else {
            setVisible(true);
            title.setText(analysisManager.getBlackScholesInputs().toKeyDescription(theoPricingInput));
            // The baseline comes from the original Black-Scholes inputs and is matched by the
            // target's lookup key.
            setOriginalTheoInput(analysisManager.getOriginalBlackScholesInputs().getTheoInputByLookupKey(theoPricingInput.getLookupKey()));
        }

        reset();
    }

    /**
     * Drops any throttled update still pending, so it cannot write into an input the renderer no
     * longer shows.
     */
    public void tearDownRenderer() {
        inputDebounce.cancel(); // disregard pending input when teardown
    }








    // getter and setter

    public TheoPricingInput getTarget() {
        return target.get();
    }

    public ObjectProperty<TheoPricingInput> targetProperty() {
        return target;
    }

    public void setTarget(TheoPricingInput target) {
        this.target.set(target);
    }







    @Override
    protected void layoutChildren() {
        InsetsHelper inset = InsetsHelper.create(this);

        double x = inset.contentX;
        double y = inset.contentY;

        // The title (91 wide) and the original value (45 wide) sit on the left. RESET (50 wide) is
        // anchored on the right, then comes a 5-pixel gap, the target label (80) and the stepper
        // (100), placed leftward in that order.
        x = inset.leftToRight(title, x, y, 91);
        inset.leftToRight(originalImplVolLabel, x, y, 45);

        x = inset.rightToLeft(resetButton, inset.getRightToLeftStart(), 50);
        x -= 5;

        x = inset.rightToLeft(targetImplVolLabel, x,  80);
        inset.rightToLeft(implVolInput, x, 100);
    }





    public TheoPricingInput getOriginalTheoInput() {
        return originalTheoInput.get();
    }

    public ObjectProperty<TheoPricingInput> originalTheoInputProperty() {
        return originalTheoInput;
    }

    public void setOriginalTheoInput(TheoPricingInput originalTheoInput) {
        this.originalTheoInput.set(originalTheoInput);
    }

}
