/*
 * A dropdown of every OHLC representation, showing each as an icon with a text label, that pushes
 * the chosen one to the chart as its chart type. The listener is attached before the initial value
 * is set, so selecting CANDLE in the constructor reaches the chart like any later change, as long
 * as it differs from the previous value.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.cylania.dxchart.TradingDxChart;

import java.util.EnumMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleSelector;

public class GridChartTypeSelector extends SimpleSelector<OhlcRepresentation> {

	public GridChartTypeSelector(TradingDxChart chart) {
		setItems(FXCollections.observableArrayList(OhlcRepresentation.values()));
		setCellFactory(item -> new ChartTypeCell(item));
		setTextProvider(GridChartSelectorUtil::toOhlcLabel);
		valueProperty().addListener((ChangeListener<OhlcRepresentation>) (observable, oldValue, newValue) -> {
			chart.setChartType(newValue);
		});
		setValue(OhlcRepresentation.CANDLE);
		setTooltip(TooltipUtil.createTooltip("Chart Type"));
	}

	static class ChartTypeCell extends ImageView {

		/**
		 * Holds one image per representation, loaded once in the static block when the class is
		 * first used and shared by every cell. Each cell only looks its image up, so opening the
		 * dropdown loads no new images.
		 */
		private static final Map<OhlcRepresentation, Image> IMAGE_CACHE = new EnumMap<>(OhlcRepresentation.class);

		static {
			for (OhlcRepresentation ohlc : OhlcRepresentation.values()) {
				IMAGE_CACHE.put(ohlc, new Image(GridChartSelectorUtil.toOhlcIconUrl(ohlc)));
			}
		}

		public ChartTypeCell(OhlcRepresentation mode) {
			setImage(IMAGE_CACHE.get(mode));
		}
	}
}
