/*
 * Sidebar label for the delta of the selected position. It switches to the delta ETF equivalent,
 * titled Δ Equiv, when the account preference asks for it and an equivalent value exists. An
 * FxBouleAdapter bound to the controller's selected position entry writes the plain delta string
 * into deltaValue. updateDeltaEtfText formats the controller's delta ETF equivalent into
 * deltaEtfEquivValue. updateDeltaSource then binds the displayed Text to one of these two strings
 * and sets the title to match; it runs through a ScheduleOnce on preference changes and runs
 * directly after each ETF equivalent change.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.DataFormatUtil;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.text.Text;

import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftNodeRightLabel;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.ScheduleOnce;

public class ActiveTraderDeltaValueLabel extends TextLeftNodeRightLabel
{
    public static final String DELTA_ETF_EQUIV_TITLE = "Δ Equiv";

    private final StringProperty deltaValue = new SimpleStringProperty(this, "deltaValue");
    private final FxBouleAdapter<BouleablePositionStatistics, Text> deltaRenderer;
    /**
     * Stays null until the controller's ETF equivalent property first changes, because the
     * constructor does not call updateDeltaEtfText. A null value selects the plain delta.
     */
    private final StringProperty deltaEtfEquivValue = new SimpleStringProperty(this, "deltaEtfEquiv"); // Optional

    private final ScheduleOnce updateDeltaSource = JavaFxRunLoop.createScheduleOnce(this::updateDeltaSource);
    /**
     * Held in a field so the observer, which is registered below only through a WeakObserver,
     * stays reachable while this label exists.
     */
    private final Observer<ChangeEvent> changeEventObserver = event -> this.updateDeltaSource.schedule();
    private final ActiveTraderController activeTraderController;
    private final ChangeListener<Double> deltaEtfEquivalentListener = (observable, oldValue, newValue) -> this.updateDeltaEtfText();
    private final Text deltaText;

    public ActiveTraderDeltaValueLabel(final ActiveTraderController activeTraderController)
    {
        super("Δ", NodeUtil.addStyleClass(new PlainText(), "numeric-value"));
        this.activeTraderController = activeTraderController;
        this.getStyleClass().add("active-trader-info-sidebar-delta-label");
        deltaText = (Text) right;
        deltaRenderer = new FxBouleAdapter<>(deltaText, deltaValue::setValue);
        deltaRenderer.sourceProperty().bind(activeTraderController.selectedPositionEntryProperty());

        // observers
        activeTraderController.getAccountPreferences().addObserver(AccountPreferences.Property.showDeltaEtfEquivalentForFutures, new WeakObserver(changeEventObserver));
        activeTraderController.deltaEtfEquivalentProperty().addListener(deltaEtfEquivalentListener);

        // initial values
        updateDeltaSource();
    }

    private void updateDeltaSource()
    {
        final var showEtfEquivWhenSelected = activeTraderController.getAccountPreferences().isShowDeltaEtfEquivalentForFutures();
        if (showEtfEquivWhenSelected && null != deltaEtfEquivValue.get()) {
            setText(DELTA_ETF_EQUIV_TITLE);
            // Calling bind replaces any earlier binding of the text property, so switching between
            // the two sources needs no explicit unbind.
            deltaText.textProperty().bind(deltaEtfEquivValue);
        } else {
            setText("Δ");
            deltaText.textProperty().bind(deltaValue);
        }
    }

    private void updateDeltaEtfText()
    {
        final var equiv = activeTraderController.deltaEtfEquivalentProperty().getValue();
        // NaN is handled like a missing value. Both clear deltaEtfEquivValue, so the following
        // updateDeltaSource falls back to the plain delta and the Δ title.
        if (null != equiv && !equiv.isNaN()) {
            deltaEtfEquivValue.set(DataFormatUtil.delta(equiv, false));
        } else {
            deltaEtfEquivValue.set(null);
        }
        updateDeltaSource();
    }
}
