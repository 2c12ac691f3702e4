/*
 * Offers the chart's OHLC representations as a list of icon-and-label items, forwarding each
 * selection to the TradingDxChart as its chart type and starting on CANDLE. Labels come from
 * toText. Icons come from ChartTypeCell, which loads six PNGs once from the package of
 * CandleTunable and shares them between cells.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.swing.tools.settings.tunable.CandleTunable;
import com.cylania.dxchart.TradingDxChart;

import java.util.EnumMap;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTypeSelector extends SimpleSelector<OhlcRepresentation> {
    public GridChartTypeSelector(TradingDxChart chart) {
        setItems(FXCollections.observableArrayList(OhlcRepresentation.values()));
        setCellFactory(item -> new ChartTypeCell(item));
        setTextProvider(GridChartTypeSelector::toText);
        // Added before the CANDLE default below, so that default reaches the chart through this
        // listener.
        valueProperty().addListener((observable, oldValue, newValue) -> {
            chart.setChartType(newValue);
        });
        setValue(OhlcRepresentation.CANDLE);

        setTooltip(TooltipUtil.createTooltip("Chart Type"));
    }

    /**
     * Constants not listed here are labelled with their raw enum name.
     */
    private static String toText(OhlcRepresentation mode) {
        switch (mode) {
            case AREA:
                return "Area";
            case BAR:
                return "Bar";
            case CANDLE:
                return "Candle";
            case LINE:
                return "Line";
            case HEIKIN_ASHI:
                return "Heikin-Ashi";
            case HLC_BAR:
                return "HLC Bar";
            default:
                return mode.name();
        }
    }

    static class ChartTypeCell extends ImageView {
        private static Image toImage(String imageFile) {
            return new Image(CandleTunable.class.getResource(imageFile).toString());
        }

        private static final Map<OhlcRepresentation, Image> IMAGE_CACHE = new EnumMap<>(OhlcRepresentation.class);
        static {
            IMAGE_CACHE.put(OhlcRepresentation.AREA, toImage("display_area.png"));
            IMAGE_CACHE.put(OhlcRepresentation.BAR, toImage("display_bar.png"));
            IMAGE_CACHE.put(OhlcRepresentation.CANDLE, toImage("display_candle.png"));
            IMAGE_CACHE.put(OhlcRepresentation.LINE, toImage("display_line.png"));
            IMAGE_CACHE.put(OhlcRepresentation.HEIKIN_ASHI, toImage("display_heikinAshi.png"));
            IMAGE_CACHE.put(OhlcRepresentation.HLC_BAR, toImage("display_hlcBar.png"));
        }

        public ChartTypeCell(OhlcRepresentation mode) {
            // Only the six listed representations have an entry; any other constant gets a null
            // image and shows no icon.
            setImage(IMAGE_CACHE.get(mode));
        }
    }
}
