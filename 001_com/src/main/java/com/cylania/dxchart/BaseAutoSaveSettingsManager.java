/*
 * Keeps a chart's configuration and indicators saved automatically. Drawing changes, model changes
 * on the configuration, chart settings and subgraphs, and theme-change events on the desktop bus
 * all schedule a throttled save on the Swing run loop. save serializes the chart to UTF-8 bytes
 * and passes them to the subclass's save(byte[]). tearDown stops the throttle, can save once more,
 * and then detaches every listener that was attached.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.configuration.chart.ChartConfigurationApi;
import com.devexperts.dxchartpro.core.indicators.symbol.SymbolModel;
import com.devexperts.dxchartpro.drawing.common.DrawingListener;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.dxchart.swing.SwingRunLoop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.runloop.InitialDelayThrottle;
import com.cylania.runloop.LoopRunnable;

public abstract class BaseAutoSaveSettingsManager implements TearDownable {

	private static final Logger logger = LoggerFactory.getLogger(BaseAutoSaveSettingsManager.class);

	protected final ChartController target;
	private final DesktopEventBus desktopEventBus;
	private final LoopRunnable saveScheduler;
	private final DrawingListener drawingListener;
	private final ModelListener<?> modelListener;
	private final Observer<DesktopEvent> dxChartThemeChangeListener;

	public BaseAutoSaveSettingsManager(ChartController target, DesktopEventBus desktopEventBus) {
		// Saves go through InitialDelayThrottle on SwingRunLoop, with 1000 ms as its delay
		// argument, rather than running on every change.
		this.saveScheduler = new InitialDelayThrottle(SwingRunLoop.INSTANCE, 1000L, this::save);
		this.drawingListener = () -> doSchedule();
		// The cast gives the lambda a concrete type argument so it can be stored in the
		// ModelListener<?> field.
		this.modelListener = (ModelListener<Object>) event -> doSchedule();
		this.target = target;
		this.desktopEventBus = desktopEventBus;

		target.getDrawings().addDrawingListener(drawingListener);
		ChartConfiguration chartConfiguration = target.getModel().getConfiguration(); 
		chartConfiguration.addModelListener(modelListener);
		chartConfiguration.getChartSettings().addModelListener(modelListener);
		// Only subgraph models that exist at construction get the listener here.
		Arrays.stream(chartConfiguration.getSubgraphModels()).forEach(model ->
		model.addModelListener(modelListener)); 
		dxChartThemeChangeListener = desktopEventBus.addObserver(DesktopEventType.DxChartThemeChange, 
				event -> doSchedule());
	}

	private void doSchedule() {
		saveScheduler.schedule();
	}

	@Override
	public void tearDown() {
		tearDown(true);
	}

	public void tearDown(boolean doSave) {
		// The throttle is stopped first so that no scheduled save can run after teardown; an
		// optional direct save follows.
		saveScheduler.tearDown();

		if (doSave) {
			save();
		}

		target.getDrawings().removeDrawingListener(drawingListener);
		
		ChartConfiguration chartConfiguration = target.getModel().getConfiguration(); 
		chartConfiguration.removeModelListener(modelListener);
		chartConfiguration.getChartSettings().removeModelListener(modelListener);
		Arrays.stream(chartConfiguration.getSubgraphModels()).forEach(model ->
		model.removeModelListener(modelListener));
		// The listener is also removed from each SymbolModel indicator in every subgraph.
		Arrays.stream(chartConfiguration.getSubgraphModels()).forEach(subgraphModel -> 
		Arrays.stream(subgraphModel.getIndicatorModels()).forEach(indicatorModel -> {
			if (indicatorModel instanceof SymbolModel) {
				indicatorModel.removeModelListener(modelListener);
			}
		})); 
		
		desktopEventBus.removeObserver(DesktopEventType.DxChartThemeChange, dxChartThemeChangeListener);
	}

	public void save() {
		// A pending throttled save is cancelled because this call writes the current state right
		// away.
		saveScheduler.cancel();
		
		try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(); 
            OutputStreamWriter writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
            ChartConfigurationApi.saveChartConfiguration(writer, 
            		target.getChartConfiguration(),
                    target.getIndicators());
            // Flushing pushes the writer's buffered characters into the byte stream before
            // toByteArray reads it.
            writer.flush();

            byte[] bytes = out.toByteArray();
            save(bytes);
        } catch (Throwable e) { // just in case
			logger.warn("Failed to save chart config", e);
		}
	}
	
	/**
	 * Receives the full chart configuration and indicators as UTF-8 encoded bytes.
	 */
	protected abstract void save(byte[] bytes) throws IOException;
}
