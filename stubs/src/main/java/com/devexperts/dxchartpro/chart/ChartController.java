// Stand-in for the dxChart library (older API): a chart: its configuration, state model, controls and view; the plot area is a placeholder that draws no candles.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.configuration.chart.mapper.ChartConfigurationMapper;
import com.devexperts.dxchartpro.configuration.utils.GsonBuilderFactory;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.model.ChartModel;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.ui.ChartControl;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.swing.JComponent;

public class ChartController implements Chart {
    private final ChartFactory factory;
    private final ChartModel model;
    private final ChartStateModel stateModel = new ChartStateModel();
    private final JComponent view;

    ChartController(ChartFactory factory, ChartControl<ChartInstrument> symbolControl, ChartConfiguration configuration) {
        this.factory = factory;
        this.model = new ChartModel(configuration, new ChartData<>());
        this.view = buildView(factory.getSpecification(), symbolControl, configuration);
    }

    private <C extends DefaultChartControls> JComponent buildView(GuiChartSpecification<C> specification,
                                                                 ChartControl<ChartInstrument> symbolControl, ChartConfiguration configuration) {
        C controls = specification.createControls(symbolControl, configuration, stateModel);
        return specification.createChartPanel(controls, new SubgraphsPanel(configuration, symbolControl));
    }

    public ChartModel getModel() {
        return model;
    }

    public ChartStateModel getStateModel() {
        return stateModel;
    }

    @Override
    public JComponent getView() {
        return view;
    }

    /** Writes the configuration in its stored JSON form, UTF-8. */
    public void saveConfiguration(OutputStream stream) {
        try {
            Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
            GsonBuilderFactory.getGsonBuilder().create()
                    .toJson(new ChartConfigurationMapper(factory.getIndicators()).mapEntityToDto(model.getConfiguration()), writer);
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
