/*
 * A grid cell view that pairs a symbol search field with a quote and a chart, and keeps the chosen
 * security for each cell in local preferences. Choosing a security replaces the quote with one
 * from the quote service, and the quote listener then unsubscribes the quote it replaced.
 * updateItem reads the stored security for the cell's index back into the search field.
 */
package tasty.desktop.chart;

import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.beans.value.ChangeListener;

import javax.inject.Inject;

public class GridChartView extends BaseGridChartView {

	private final LocalDesktopPreferences localDesktopPreferences;

	@Inject
	public GridChartView(SymbolSearchField.ActiveFutures symbolSearchField,
											 QuotePillView quotePillView,
											 GridChart chart,
											 QuoteService quoteService,
											 LocalDesktopPreferences localDesktopPreferences,
											 TastychartsState tastychartsState) {
		super(symbolSearchField, quotePillView, chart);
		this.localDesktopPreferences = localDesktopPreferences;
		quote.addListener((ChangeListener<Quote>)(observable, oldValue, newValue) -> {
			// The first quote has no predecessor, so there is nothing to release.
			if (null != oldValue) {
				quoteService.unsubscribeQuote(oldValue);
			}
		});
		symbolSearchField.selectedSecurityProperty().addListener((ChangeListener<Security>)(observable, oldValue, newValue) -> {
			setQuote(quoteService.getQuote(newValue));
			// The selection is only written while the view holds a grid index of 0 or more, so a
			// view outside the grid leaves the preferences list untouched.
			if (gridIndex > -1) {
				localDesktopPreferences.gridChart.securities.set(gridIndex, newValue);
			}
		});
		// Bound to the shared showControls flag, so toggling that flag shows or hides the toolbar
		// of every view. Setting the toolbar visibility directly would fail while it is bound.
		chartContainer.toolbarVisibleProperty().bind(tastychartsState.showControlsProperty());
	}

	@Override
	public void updateItem(int index, Integer item) {
		super.updateItem(index, item);
		// An index of -1 leaves the search field as it was.
		if (index > -1) {
			final Security security = localDesktopPreferences.gridChart.securities.get(index);
			symbolSearchField.setSelectedSecurity(security);
		}
	}
}
