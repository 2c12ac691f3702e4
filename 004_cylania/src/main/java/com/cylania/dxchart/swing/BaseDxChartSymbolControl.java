/*
 * A chart symbol control whose value is derived from a Security property. Each security change is
 * converted through InstrumentUtil into chartInstrument. Swing ActionListeners are wrapped as
 * JavaFX change listeners on that property. The value cannot be set directly. triggerValueChanged
 * fires every registered listener once, which MiniDxChart calls after its chart is created.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.ui.EditableChartControl;
import com.cylania.dxchart.FxToSwingChangeListener;
import com.cylania.dxchart.InstrumentUtil;
import com.cylania.trade.model.Security;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.IdentityHashMap;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public abstract class BaseDxChartSymbolControl implements EditableChartControl<ChartInstrument> {

    protected final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");
    protected final ObjectProperty<ChartInstrument> chartInstrument = new SimpleObjectProperty<>(this, "chartInstrument");
    /**
     * Keyed by listener identity, so equal but distinct listeners are tracked separately. The map
     * is created on the first add and dropped when the last listener is removed.
     */
    private IdentityHashMap<ActionListener, FxToSwingChangeListener> swingToFxListener;

    public BaseDxChartSymbolControl() {
        security.addListener((observable, oldValue, newValue) ->
                chartInstrument.setValue(InstrumentUtil.convert(newValue)));
    }

    @Override
    public void setValue(ChartInstrument v) {
        // The instrument can only change through the security property.
        throw new UnsupportedOperationException();
    }

    @Override
    public ChartInstrument getValue() {
        return chartInstrument.get();
    }

    public void addActionListener(ActionListener l) {
        if (null == swingToFxListener) swingToFxListener = new IdentityHashMap<>();

        final FxToSwingChangeListener<ChartInstrument> adapter =
                new FxToSwingChangeListener<>(l);

        // Registering the same listener twice replaces its map entry while both adapters stay
        // attached to chartInstrument. Removal then detaches only the latest one.
        swingToFxListener.put(l, adapter);

        chartInstrument.addListener(adapter);
    }

    public void removeActionListener(ActionListener l) {
        if (null == swingToFxListener) return;

        final ChangeListener changeListener = swingToFxListener.remove(l);
        // Removing a listener that was never added does nothing.
        if (null == changeListener) return;

        chartInstrument.removeListener(changeListener);
        // Dropping the empty map makes triggerValueChanged return early.
        if (swingToFxListener.isEmpty()) swingToFxListener = null;
    }

    public void setEditable(boolean b) {

    }

    public Security getSecurity() {
        return security.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }

    public void triggerValueChanged() {
        if (null == swingToFxListener) return;

        // The event carries a null command. Listeners are called directly rather than through the
        // property, so they fire even when the instrument has not changed.
        final ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);

        swingToFxListener.values()
                .stream()
                .map(FxToSwingChangeListener::getSwingListener)
                .forEach(l -> l.actionPerformed(event));
    }
}
