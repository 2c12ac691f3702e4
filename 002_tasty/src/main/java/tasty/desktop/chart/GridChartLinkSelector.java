/*
 * Keeps a chart's linking group and its symbol search field in step with other charts through a
 * shared link manager. The constructor builds one link client that applies incoming symbols to the
 * search field, and a listener that hands each newly selected security to the manager under that
 * same client. Once the chart specification arrives, the selector lists every link mode, selects
 * the chart's stored mode or the first declared mode, and registers the client in that group.
 * Later choices are written both to the chart and to the manager. tearDown must be called to
 * remove the client from the manager.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.core.SymbolLinkClient;
import com.devexperts.dxchartpro.core.SymbolLinkManager;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.LinkMode;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.dxchart.TradingDxChart;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.EnumMap;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

/**
 * Selects the linking group. 
 * Receives symbolLink updates from other GridTradingCharts
 * When SymbolSearchField.selectedSecurity is updated it uses the SymbolLinkManager to update other charts.
 */
public class GridChartLinkSelector extends SimpleSelector<LinkMode> implements TearDownable {
    /**
     * The one client identity this selector passes on every manager call; tearDown removes this
     * same instance.
     */
    private final SymbolLinkClient linkClient;
    
    public GridChartLinkSelector(TradingDxChart gridTradingChart, 
                           SymbolSearchField. ActiveFutures symbolSearchField) {
        
        linkClient = (symbol) -> {
            // Ignores null and any symbol equal to the current security's symbol, so an incoming
            // symbol that is already shown does not reset the field and fire the publishing
            // listener again.
            if(symbol != null && (symbolSearchField.getSelectedSecurity() == null || !symbol.equals(symbolSearchField.getSelectedSecurity().getSymbol()))){
                // The incoming symbol is always wrapped as a stock security.
                symbolSearchField.setSelectedSecurity(Security.stock(symbol));
            }
        };
        
        symbolSearchField.selectedSecurityProperty().addListener( (observable, oldValue, newValue) -> {
            // Each new selection is translated to a symbol string before it is handed to the
            // manager on behalf of this selector's client.
            SymbolLinkManager.setSymbol(linkClient, TwSymbolUtil.INSTANCE.translate(newValue));
        });
        
        gridTradingChart.fetchChartSpecification().thenAccept( specs -> {
            // The items are filled only after the specification future completes, so the list
            // stays empty until then.
            this.setItems(FXCollections.observableArrayList(LinkMode.values()));
            gridTradingChart.getLinkMode().thenAccept(linkMode -> {
                // With no stored mode, the first declared LinkMode is used, and the manager group
                // is set to the same mode.
                LinkMode newLinkMode = linkMode == null ? LinkMode.values()[0] : linkMode;
                this.setValue(newLinkMode);
                SymbolLinkManager.setGroup(linkClient, newLinkMode);
            });
        });
        
        // Each mode is drawn as a ColorCell swatch rather than as text.
        this.setCellFactory(ColorCell::new);
        this.setTooltip(TooltipUtil.createTooltip("Linking Group"));
        
        this.valueProperty().addListener( (observable, oldValue, newValue) -> {
            gridTradingChart.setLinkMode(newValue);
            SymbolLinkManager.setGroup(linkClient, newValue);
        });
    }
    
    @Override
    public void tearDown(){
        SymbolLinkManager.removeClient(linkClient);
    }
    
    /**
     * A 20 by 20 square filled with the fixed colour of one link mode; the colours sit in a static
     * EnumMap that is filled once, when the class initialises.
     */
    private static class ColorCell extends Rectangle {
        private static final Map<LinkMode, Color> COLORS_CACHE = new EnumMap<>(LinkMode.class);
        static {
            COLORS_CACHE.put(LinkMode.UNLINKED, Color.rgb(128, 128, 128));
            COLORS_CACHE.put(LinkMode.GROUP1, Color.rgb(210, 46, 96));
            COLORS_CACHE.put(LinkMode.GROUP2, Color.rgb(129, 0, 119));
            COLORS_CACHE.put(LinkMode.GROUP3, Color.rgb(218, 108, 45));
            COLORS_CACHE.put(LinkMode.GROUP4, Color.rgb(0, 98, 158));
        }

        public ColorCell(LinkMode mode) {
            super(20, 20, COLORS_CACHE.get(mode));
        }
    }
}
