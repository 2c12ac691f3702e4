/*
 * A check box that mirrors and edits a row entry's include-in-calculations flag. User clicks write
 * the selection to the entry. An observer on the entry's flag writes outside changes back to the
 * selection, and it is moved to each new row entry when the entry is replaced.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.CheckBox;

import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;

public class IncludeInCalculationsCheckBox<T extends BasePortfolioRiskAnalysisRowEntry> extends CheckBox {
    public static final String CHECKBOX_CSS = "portfolio-analysis-header-security-checkbox";

    // region Regular Instance Variables

    private final ObjectProperty<T> rowEntry = new SimpleObjectProperty<T>(this, "rowEntry");
    /**
     * Reads the flag from the currently held entry rather than from the event.
     */
    private final Observer<ChangeEvent> includeInCalcsObserver = event -> {
        setSelected(getRowEntry().isIncludedInCalculations());
    };
    private final WeakObserver<ChangeEvent> includeInCalcsWeakObserver = new WeakObserver<>(includeInCalcsObserver);

    // endregion

    // region Constructor

    public IncludeInCalculationsCheckBox() {
        getStyleClass().add(CHECKBOX_CSS);
        // Ignored while no row entry is set, so a click then changes only the box's visual state.
        setOnAction(event -> {
            T rowEntry = getRowEntry();
            if (null == rowEntry) {
                return;
            }

            rowEntry.setIncludeInCalculations(isSelected());
        });
        rowEntry.addListener((ChangeListener<BasePortfolioRiskAnalysisRowEntry>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.includeInCalculationsProperty().removeObserver(includeInCalcsWeakObserver);
            }

            if (null != newValue) {
                // Selection is set before observing so the box shows the new entry's flag at once;
                // when the entry becomes null the last selection is left unchanged.
                setSelected(newValue.isIncludedInCalculations());
                newValue.includeInCalculationsProperty().addObserver(includeInCalcsWeakObserver);
            }
        });
    }

    // endregion


    // region Property Methods

    public T getRowEntry() {
        return rowEntry.get();
    }

    public ObjectProperty<T> rowEntryProperty() {
        return rowEntry;
    }

    public void setRowEntry(T rowEntry) {
        this.rowEntry.set(rowEntry);
    }

    // endregion
}
