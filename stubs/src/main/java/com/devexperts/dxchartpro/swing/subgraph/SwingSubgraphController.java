// Stand-in for the dxChart library: one pane of a chart with its price axis; M is the pane's main model.
package com.devexperts.dxchartpro.swing.subgraph;

import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConfiguration;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;

public class SwingSubgraphController<M> {
    /** The price axis model of a pane: its configuration. */
    public static class PriceAxisModel {
        private final PriceAxisConfiguration configuration;

        public PriceAxisModel(PriceAxisConfiguration configuration) {
            this.configuration = configuration;
        }

        public PriceAxisConfiguration getConfiguration() {
            return configuration;
        }
    }

    /** The converters and models of a pane. */
    public static class ConvertersAndModels {
        private final PriceAxisModel priceAxisModel;
        private final PriceAxisConverter priceAxisConverter;

        public ConvertersAndModels(PriceAxisModel priceAxisModel, PriceAxisConverter priceAxisConverter) {
            this.priceAxisModel = priceAxisModel;
            this.priceAxisConverter = priceAxisConverter;
        }

        public PriceAxisModel getPriceAxisModel() {
            return priceAxisModel;
        }

        public PriceAxisConverter getPriceAxisConverter() {
            return priceAxisConverter;
        }
    }

    private final M model;
    private final ConvertersAndModels convertersAndModels;

    public SwingSubgraphController(M model, ConvertersAndModels convertersAndModels) {
        this.model = model;
        this.convertersAndModels = convertersAndModels;
    }

    public M getModel() {
        return model;
    }

    public ConvertersAndModels getConvertersAndModels() {
        return convertersAndModels;
    }
}
