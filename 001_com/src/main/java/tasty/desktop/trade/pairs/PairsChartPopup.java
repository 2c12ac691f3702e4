/*
 * Shows the pairs chart in a popup with a header, a close button, an expand toggle and three
 * period toggles (1D, 1M, 1Y). The inner container lays these controls out and keeps the period in
 * step between the chart and the pairs trading preferences. Choosing a toggle sets the chart's
 * time frame and stores the period. At construction, the stored period reselects its toggle. The
 * outer popup sends the close action to the controller and binds the header text to the
 * controller's equation description.
 */
package tasty.desktop.trade.pairs;

import com.devexperts.dxchartpro.data.TimeFrame;
import com.cylania.dxchart.DxChartUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.ui.model.PriceHistoryChartPeriod;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.Popup;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.javafx.TastyPopupContainer;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class PairsChartPopup extends Popup {
	private static class Container extends TastyPopupContainer {
		private final ToggleIconButton chartExpandButton = new ToggleIconButton(GlyphIcon.FULLSCREEN);
		/**
		 * This must stay above day, month and year, because createButton adds each button to this
		 * group while the fields initialize, and Java runs field initializers in source order.
		 */
		private final ToggleGroup toggleGroup = new ToggleGroup();
		private final ToggleButton day = createButton("1D", DxChartUtil.TODAY, PriceHistoryChartPeriod.DAY);
		private final ToggleButton month = createButton("1M", DxChartUtil.MONTH, PriceHistoryChartPeriod.MONTH);
		private final ToggleButton year = createButton("1Y", DxChartUtil.YEAR_OF_DAYS, PriceHistoryChartPeriod.YEAR);
		
		private final PairsChart pairsChart;
		private final PairsTradingPreferences pairsTradingPreferences;
		
		public Container(final PairsChart miniChart, final PairsTradingPreferences pairsTradingPreferences) {
			super(miniChart);
			this.pairsChart = miniChart;
			this.pairsTradingPreferences = pairsTradingPreferences;
			
			// Toggling expand asks for a new layout pass, and the binding below makes the chart's
			// expanded flag follow the same toggle.
			this.chartExpandButton.selectedProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> requestLayout());
			miniChart.expandedProperty().bind(chartExpandButton.selectedProperty());
			
			getChildren().addAll(day, month, year, chartExpandButton);
			// This runs last in the constructor because selecting a toggle fires the listener from
			// createButton, which uses pairsChart and pairsTradingPreferences, and those are only
			// assigned above.
			loadChartPreference();
		}
		
		private void loadChartPreference() {
			PriceHistoryChartPeriod priceHistoryChartPeriod = pairsTradingPreferences.getChartPeriod();
			switch(priceHistoryChartPeriod) {
			// Any period without its own case falls through to DAY, so it shows as 1D.
			default:
			case DAY:
				this.toggleGroup.selectToggle(day);
				break;
			case MONTH:
				this.toggleGroup.selectToggle(month);
				break;
			case YEAR:
				this.toggleGroup.selectToggle(year);
				break;
			}
		}
		private ToggleButton createButton(final String title, final TimeFrame timeFrame, final PriceHistoryChartPeriod priceHistoryChartPeriod) {
			ToggleButton toggleButton = NodeUtil.buildModeToggle(new ToggleButton(title), toggleGroup);
			NodeUtil.addStyleClass(toggleButton, "dx-chart-toggle-button");
			
			toggleButton.selectedProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
				// Switching toggles also fires false on the button that loses selection, and that
				// call is ignored, so each switch writes the chart and the preference once.
				if(!newValue) return;
				pairsChart.setTimeFrame(timeFrame);
				pairsTradingPreferences.setChartPeriod(priceHistoryChartPeriod);
			});
			
			return toggleButton;
		}
		
		@Override
		protected void layoutChildren() {
			final InsetsHelper helper = InsetsHelper.create(this);
			
			// Controls are placed from the right edge leftward: the close button, a 10 px gap, the
			// 24 px high expand button (moved down 3 px), another 10 px gap, then the year, month
			// and day buttons side by side.
			double y = helper.contentY, x = helper.getRightToLeftStart();
			x = helper.rightToLeft(closeButton, x, y, 30, 30) - 10;
			x = helper.rightToLeft(chartExpandButton, x, y + 3, 30, 24) - 10;
			x = helper.rightToLeft(year, x, y, 30, 30);
			x = helper.rightToLeft(month, x, y, 30, 30);
			x = helper.rightToLeft(day, x, y, 30, 30);
			
			// The header gets only the width left of the day button. The chart then fills the full
			// content width and all of the height below the header.
			y = helper.topToBottom(headerTitle, helper.contentX, y, helper.remainingWidthLeft(x), 30);
			helper.topToBottom(pairsChart, helper.contentX, y, helper.contentWidth, helper.remainingHeightBottom(y));
		}
	}
	
	@Inject
	public PairsChartPopup(
			final PairsTradingController pairsTradingController,
			final AppSession appSession,
			final Provider<PairsChart> miniChartProvider
    ) {
        // The chart is taken from the provider once and shared by the container and its period
        // toggles.
        final Container container = new Container(miniChartProvider.get(), appSession.getPairsTradingPreferences());
        // The event is consumed, and the controller is told to hide the chart. The popup does not
        // hide itself here.
        container.setCloseButtonAction(e -> {
            e.consume();
            pairsTradingController.setShowChart(false);
        });

        container.headerTextProperty().bind(pairsTradingController.chartEquationDescriptionProperty());
        container.getStyleClass().add("pairs-trading-chart-popup");

        // With autoFix off, JavaFX does not move the popup to keep it on screen.
        setAutoFix(false);
        getContent().add(container);
    }
}
