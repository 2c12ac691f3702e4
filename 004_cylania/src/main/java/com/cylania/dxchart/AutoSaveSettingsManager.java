/*
 * Persists the chart's configuration into desktop preferences when it changes. Events from the
 * chart configuration and from its chart settings both go through one run-loop scheduler built by
 * createDebounce, which calls save. tearDown shuts down that scheduler and detaches both
 * listeners. It re-reads the configuration from the chart at that time.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.chart.ChartController;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.event.ConfigurationEvent;
import com.devexperts.dxchartpro.event.SubgraphEvent;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.cylania.boule.TearDownable;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.preference.DesktopPreference;
import com.cylania.runloop.LoopRunnable;

import java.io.ByteArrayOutputStream;

public class AutoSaveSettingsManager implements TearDownable {
    private final ChartController target;
    private final DesktopPreference desktopPreference;
    private final LoopRunnable saveScheduler = JavaFxRunLoop.createDebounce(1000L, this::save);

    /**
     * Kept in fields so the very same instances can be handed to removeModelListener in tearDown.
     */
    private final ModelListener<ConfigurationEvent> configTrigger = event -> saveScheduler.schedule();
    private final ModelListener<SubgraphEvent> settingsTrigger = event -> saveScheduler.schedule();


    public AutoSaveSettingsManager(ChartController target, DesktopPreference desktopPreference) {
        this.target = target;
        this.desktopPreference = desktopPreference;

        // Listeners attach to the configuration current at construction.
        final ChartConfiguration configuration = target.getModel().getConfiguration();
        configuration.addModelListener(configTrigger);
        final ChartSettings chartSettings = configuration.getChartSettings();
        chartSettings.addModelListener(settingsTrigger);
    }

    @Override
    public void tearDown() {
        saveScheduler.tearDown();
        final ChartConfiguration configuration = target.getModel().getConfiguration();
        configuration.removeModelListener(configTrigger);
        final ChartSettings chartSettings = configuration.getChartSettings();
        chartSettings.removeModelListener(settingsTrigger);
    }

    /**
     * Serializes the whole configuration into memory and stores the bytes as one blob; it can also
     * be called directly for an immediate save.
     */
    public void save() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        target.saveConfiguration(stream);
        desktopPreference.setMainChartSettingsBlob(stream.toByteArray());
    }
}
