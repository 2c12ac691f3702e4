// Stand-in for the dxChart library: a Swing chart: its configuration, state model, controls and view; the plot area is a placeholder that draws no candles.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.chart.ViewportController;
import com.devexperts.dxchartpro.core.indicators.symbol.SymbolModel;
import com.devexperts.dxchartpro.drawing.common.Drawings;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.CrosshairMode;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.model.ChartModel;
import com.devexperts.dxchartpro.statemodel.ChartStateListener;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
import com.devexperts.dxchartpro.subgraph.PriceFormatter;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConfiguration;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.swing.chart.context.ChartContextMenuFactory;
import com.devexperts.dxchartpro.swing.chart.context.create.ContextMenuCreatingStrategy;
import com.devexperts.dxchartpro.swing.subgraph.SwingSubgraphController;
import com.devexperts.dxchartpro.swing.subgraph.SwingTimeAxis;
import com.devexperts.dxchartpro.swing.ui.ChartPopup;
import com.devexperts.dxchartpro.swing.ui.MouseCursorHandler;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.dxfeed.api.DXFeed;
import com.dxfeed.api.DXFeedSubscription;
import com.dxfeed.event.market.MarketEvent;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Trade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Create and use on the Swing event thread. The last price of the symbol comes from the factory's
 * feed (trades, or the quote midpoint before the first trade) and is the reference of the price
 * axis.
 */
public class ChartController implements Chart {
    private static final Logger logger = LoggerFactory.getLogger(ChartController.class);

    protected final GuiChartSpecification<? extends ChartControlsContainer> chartSpecification;
    protected final ViewportController viewportController;
    protected final SubgraphsPanel subgraphsPanel;
    protected final SwingTimeAxis timeAxis;

    private final ChartFactory factory;
    private final ChartConfiguration configuration;
    private final ChartStateModel stateModel = new ChartStateModel();
    private final ChartModel model;
    private final Drawings drawings = new Drawings();
    private final InfoboxSettings infoboxSettings;
    private final SwingSubgraphController<ChartConfiguration> mainSubgraphController;
    private final ChartPanel<? extends ChartControlsContainer> view;
    private final ChartContextMenuFactory contextMenuFactory;
    private final DXFeedSubscription<MarketEvent> priceSubscription;
    private final rx.Subscription indicatorsPopupSubscription;
    private final ModelListener<Object> configurationListener = event -> configurationChanged();
    private final ChartStateListener stateListener = event -> stateChanged(event.getChangedKey());
    private volatile double lastPrice = Double.NaN;
    private int visualGroupIndex;

    public ChartController(ChartFactory factory, ChartConfiguration configuration) {
        this.factory = factory;
        this.configuration = configuration;
        this.chartSpecification = factory.getChartSpecification();
        this.model = new ChartModel(configuration, new ChartData<>());
        this.viewportController = new ViewportController(stateModel);
        this.infoboxSettings = chartSpecification.createDefaultInfoboxSettings();

        SymbolModel<?> defaultModel = configuration.getDefaultModel();
        stateModel.setProperty(CoreChartStateKeys.CHART_TYPE_KEY,
                null == defaultModel ? OhlcRepresentation.CANDLE : defaultModel.getSettings().getRepresentation());
        stateModel.setProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY, 50);
        stateModel.setProperty(CoreChartStateKeys.CROSSHAIR_MODE_KEY, CrosshairMode.CROSSHAIR);
        stateModel.setProperty(CoreChartStateKeys.DRAWING_MODE_KEY, DrawingMode.NO);

        this.subgraphsPanel = new SubgraphsPanel(this);
        this.timeAxis = new SwingTimeAxis(new TimeAxisConverter(
                () -> Math.max(0, subgraphsPanel.getWidth() - configuration.getChartSettings().getTradingLabelsPanelWidth())));
        PriceFormatter priceFormatter = ChartController::formatPrice;
        PriceAxisConfiguration priceAxisConfiguration = new PriceAxisConfiguration();
        PriceAxisConverter priceAxisConverter = new PriceAxisConverter(priceAxisConfiguration, this::getReferencePrice,
                subgraphsPanel::getHeight, priceFormatter);
        this.mainSubgraphController = new SwingSubgraphController<>(configuration, new SwingSubgraphController.ConvertersAndModels(
                new SwingSubgraphController.PriceAxisModel(priceAxisConfiguration), priceAxisConverter));
        priceAxisConfiguration.addModelListener(event -> subgraphsPanel.repaint());

        this.view = buildView(chartSpecification);
        this.contextMenuFactory = chartSpecification.createChartContextMenuFactory();
        subgraphsPanel.addMouseListener(new MouseAdapter() {
            @Override public void mousePressed(MouseEvent e) { pressed(e, true); }
            @Override public void mouseReleased(MouseEvent e) { pressed(e, false); }
        });

        configuration.addModelListener(configurationListener);
        stateModel.addStateListener(stateListener);
        indicatorsPopupSubscription = stateModel.observeActions(ChartControlsEvent.SHOW_INDICATORS_POPUP)
                .subscribe(action -> SwingUtilities.invokeLater(this::showIndicatorsPopup));

        DXFeed feed = factory.getFeed();
        if (null == feed) {
            priceSubscription = null;
        } else {
            priceSubscription = feed.createSubscription(Trade.class, Quote.class);
            priceSubscription.addEventListener(this::pricesReceived);
        }
        setSymbol(configuration.getSymbol());
    }

    private <C extends ChartControlsContainer> ChartPanel<C> buildView(GuiChartSpecification<C> specification) {
        C controls = specification.createControls(configuration, stateModel, model.getData());
        return new ChartPanel<>(controls, specification.createChartPanel(controls, subgraphsPanel));
    }

    @Override
    public void setSymbol(String symbol) {
        String newSymbol = null == symbol ? "" : symbol;
        String oldSymbol = configuration.getSymbol();
        if (!Objects.equals(oldSymbol, newSymbol)) configuration.setSymbol(newSymbol);
        if (null != priceSubscription && (!Objects.equals(oldSymbol, newSymbol) || Double.isNaN(lastPrice))) {
            if (null != oldSymbol && !oldSymbol.isEmpty()) priceSubscription.removeSymbols(List.of(oldSymbol));
            lastPrice = Double.NaN;
            if (!newSymbol.isEmpty()) priceSubscription.addSymbols(List.of(newSymbol));
        }
        resolveInstrument(newSymbol);
        subgraphsPanel.repaint();
    }

    private void resolveInstrument(String symbol) {
        if (symbol.isEmpty()) {
            stateModel.setProperty(CoreChartStateKeys.INSTRUMENT_KEY, null);
            return;
        }
        try {
            factory.getChartInstrumentService().getInstrument(symbol).subscribe(
                    (Optional<ChartInstrument> instrument) -> SwingUtilities.invokeLater(() -> {
                        if (symbol.equals(configuration.getSymbol())) {
                            stateModel.setProperty(CoreChartStateKeys.INSTRUMENT_KEY, instrument.orElse(null));
                        }
                    }),
                    error -> logger.warn("No chart instrument for {}", symbol, error));
        } catch (RuntimeException e) {
            logger.warn("No chart instrument for {}", symbol, e);
            stateModel.setProperty(CoreChartStateKeys.INSTRUMENT_KEY, null);
        }
    }

    private void pricesReceived(List<MarketEvent> events) {
        String symbol = configuration.getSymbol();
        for (MarketEvent event : events) {
            if (!event.getEventSymbol().equals(symbol)) continue;
            if (event instanceof Trade && !Double.isNaN(((Trade) event).getPrice())) {
                lastPrice = ((Trade) event).getPrice();
            } else if (event instanceof Quote && Double.isNaN(lastPrice)) {
                Quote quote = (Quote) event;
                if (!Double.isNaN(quote.getBidPrice()) && !Double.isNaN(quote.getAskPrice())) {
                    lastPrice = (quote.getBidPrice() + quote.getAskPrice()) / 2;
                }
            }
        }
        subgraphsPanel.repaint();
    }

    private void configurationChanged() {
        SymbolModel<?> defaultModel = configuration.getDefaultModel();
        if (null != defaultModel) stateModel.setProperty(CoreChartStateKeys.CHART_TYPE_KEY, defaultModel.getSettings().getRepresentation());
        subgraphsPanel.repaint();
    }

    private void stateChanged(Enum<?> key) {
        if (key == CoreChartStateKeys.CHART_TYPE_KEY) {
            OhlcRepresentation representation = stateModel.getProperty(CoreChartStateKeys.CHART_TYPE_KEY);
            SymbolModel<?> symbolModel = null == representation ? null : configuration.findModel(representation);
            if (null != symbolModel && symbolModel != configuration.getDefaultModel()) configuration.setDefaultModel(symbolModel);
        }
        subgraphsPanel.repaint();
    }

    private void pressed(MouseEvent e, boolean down) {
        subgraphsPanel.requestFocusInWindow();
        MouseCursorHandler cursorHandler = view.getCursorHandler();
        if (null != cursorHandler) {
            cursorHandler.setCursorById(subgraphsPanel, down ? MouseCursorHandler.CLOSED_HAND_CURSOR : MouseCursorHandler.DEFAULT_CURSOR);
        }
        if (e.isPopupTrigger() && null != contextMenuFactory) {
            ContextMenuCreatingStrategy strategy = contextMenuFactory.getContextMenuCreatingStrategy();
            if (null != strategy) {
                JPopupMenu menu = strategy.createContextMenu();
                menu.show(subgraphsPanel, e.getX(), e.getY());
            }
        }
    }

    private void showIndicatorsPopup() {
        ChartPopup popup = chartSpecification.createPopup(view, false, "Indicators", 5, null);
        popup.setPopupContent(chartSpecification.getIndicatorSettingsUIFactory(configuration).createIndicatorsComponent(getIndicators()));
        popup.showPopup();
    }

    /** Up to 4 decimals, at least 2; a dash without a price. */
    static String formatPrice(double price) {
        if (Double.isNaN(price) || Double.isInfinite(price)) return "-";
        BigDecimal value = BigDecimal.valueOf(price).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.scale() < 2 ? value.setScale(2, RoundingMode.UNNECESSARY).toPlainString() : value.toPlainString();
    }

    /** The last price of the symbol, NaN before the feed has one. */
    public double getReferencePrice() {
        return lastPrice;
    }

    String describeSymbol() {
        String symbol = configuration.getSymbol();
        return (symbol.isEmpty() ? "No symbol" : symbol) + "   " + formatPrice(lastPrice);
    }

    String describeView() {
        return stateModel.getProperty(CoreChartStateKeys.CHART_TYPE_KEY) + " · " + configuration.getTimeFrame()
                + " · zoom " + stateModel.getProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY) + " (chart stand-in: candles are not drawn)";
    }

    CrosshairMode getCrosshairMode() {
        return stateModel.getProperty(CoreChartStateKeys.CROSSHAIR_MODE_KEY);
    }

    InfoboxSettings getInfoboxSettings() {
        return infoboxSettings;
    }

    public ChartPanel<? extends ChartControlsContainer> getView() {
        return view;
    }

    public ChartModel getModel() {
        return model;
    }

    public Drawings getDrawings() {
        return drawings;
    }

    public ChartConfiguration getChartConfiguration() {
        return configuration;
    }

    public Indicators getIndicators() {
        return factory.getIndicators();
    }

    public ChartStateModel getStateModel() {
        return stateModel;
    }

    public GuiChartSpecification<? extends ChartControlsContainer> getChartSpecification() {
        return chartSpecification;
    }

    /** Index of the visual group (e.g. a grid's set of charts) the chart belongs to. */
    public void setVisualGroupIndex(int visualGroupIndex) {
        this.visualGroupIndex = visualGroupIndex;
    }

    public int getVisualGroupIndex() {
        return visualGroupIndex;
    }

    /** Null for a chart whose specification has no context menu. */
    public ChartContextMenuFactory getChartContextMenuFactory() {
        return contextMenuFactory;
    }

    public SwingSubgraphController<?> getMainSubgraphController() {
        return mainSubgraphController;
    }

    /** Stops the price feed of the chart and its listeners; the view is not used afterwards. */
    public void close() {
        if (null != priceSubscription) priceSubscription.close();
        indicatorsPopupSubscription.unsubscribe();
        configuration.removeModelListener(configurationListener);
        stateModel.removeStateListener(stateListener);
    }
}
