/*
 * Lays out a grid cell that shows a symbol search field, a quote description label, a quote pill
 * and a chart container, and reflows that header by the space it gets. The quote property feeds
 * the label and the pill through bindings, while a security picked in the search field goes
 * straight to the chart. When used as a cell renderer, updateItem ties the cell's index and its
 * parent's id to the chart's auto-save path. Teardown goes through the chart container.
 */
package tasty.desktop.chart;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.dxchart.BaseDxChart;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.CellRenderer;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuote;

public class BaseGridChartView extends Region implements TearDownable, Inspectable, CellRenderer<Integer>
{
	public static final String CSS_CLASS = "grid-chart";

	/**
	 * Header layout thresholds in pixels: under 375 wide and over 550 tall the header stacks,
	 * under 800 wide it may wrap, and otherwise it is a single row.
	 */
	public static final double NARROW_WIDTH = 375.0;
	public static final double NARROW_HEIGHT = 550.0;
	public static final double NORMAL_WIDTH = 800.0;

	protected final SymbolSearchField.ActiveFutures symbolSearchField;
	protected final FxBouleAdapter<Quote, Label> descriptionLabel = FxBoule.label(UiQuote.DESCRIPTION);
	protected final QuotePillView quotePillView;
	protected final GridChartContainer chartContainer;
	/**
	 * Read-only to outsiders, since only setQuote, which is protected, can change it; the label
	 * and pill follow it through bindings.
	 */
	protected final ReadOnlyObjectWrapper<Quote> quote = new ReadOnlyObjectWrapper<>(this, "quote");

	/**
	 * Stays -1 until updateItem first hands this cell an index.
	 */
	protected int gridIndex = -1;

	public BaseGridChartView(final SymbolSearchField.ActiveFutures symbolSearchField,
	                     final QuotePillView quotePillView,
	                     final GridChart chart)
	{
		super();

		this.symbolSearchField = NodeUtil.addStyleClass(symbolSearchField, "grid-chart-symbol-search");
		this.quotePillView = NodeUtil.addStyleClass(quotePillView, "grid-chart-quote-pill");
		this.chartContainer = new GridChartContainer(chart);

		// Bound rather than set, so the description tracks every later quote change without extra
		// calls.
		descriptionLabel.sourceProperty().bind(quote);
		NodeUtil.addStyleClass(descriptionLabel.getNode(), "grid-chart-quote-description");

		quotePillView.quoteProperty().bind(quote);

		// Fires only when the selection really changes, so setSecurity with the same security does
		// not push it to the chart again.
		symbolSearchField.selectedSecurityProperty().addListener((observable, oldValue, newValue) -> {
			chart.setSelectedSecurity(newValue);
		});

		getChildren().setAll(symbolSearchField, descriptionLabel.getNode(), quotePillView, chartContainer);
		getStyleClass().add(CSS_CLASS);
		// Handled on key release for the whole view, so the reset shortcut works whichever child
		// has focus, and consuming it stops parents reacting too.
		setOnKeyReleased(e -> {
			if (BaseDxChart.isResetChart(e)) {
				e.consume();
				chart.resetContent();
			}
		});
	}

	@Override
	protected void layoutChildren()
	{
		final InsetsHelper helper = InsetsHelper.create(this);
		double topY = helper.contentY;

		// Both tests must hold; a narrow but short view drops to the next branch, so the stacked
		// header only costs extra height when there is height to spare.
		if (helper.contentWidth < NARROW_WIDTH && helper.contentHeight > NARROW_HEIGHT) {
			// If very narrow, stack
			double x = helper.leftToRight(symbolSearchField, helper.contentX, topY, 90.0, 25.0);
			x += 5.0;
			// Holds back 25 px on the right of the description so it does not run to the very
			// edge.
			helper.leftToRight(descriptionLabel.getNode(), x, topY, helper.remainingWidthRight(x + 25.0), 25.0);
			topY += 30.0;
			topY = helper.topToBottom(quotePillView, topY, 30.0);
		} else if (helper.contentWidth < NORMAL_WIDTH) {
			double x = helper.leftToRight(symbolSearchField, helper.contentX, topY, 90.0, 25.0);
			x += 5.0;
			// Holds back 175 px for the pill; the description keeps the shared row only if more
			// than 140 px remain after that, otherwise the pill drops to its own full-width row.
			final double descriptionWidth = helper.remainingWidthRight(x + 175.0);
			if (descriptionWidth > 140.0) {
				x = helper.leftToRight(descriptionLabel.getNode(), x, topY, descriptionWidth, 25.0);
				helper.leftToRight(quotePillView, x, topY, 175.0, 30.0);
			} else {
				descriptionLabel.getNode().resizeRelocate(x, topY, helper.remainingWidthRight(x), 25.0);
				topY += 30.0;
				quotePillView.resizeRelocate(helper.contentX, topY, helper.contentWidth, 30.0);
			}
			// Adds the height of the first row in both sub-cases; the wrap case has already added
			// the second row's height.
			topY += 30.0;
		} else {
			double x = helper.leftToRight(symbolSearchField, helper.contentX, topY, 90.0, 25.0);
			x += 5.0;
			x = helper.leftToRight(descriptionLabel.getNode(), x, topY, helper.remainingWidthRight(x + 175.0), 25.0);
			helper.leftToRight(quotePillView, x, topY, 175.0, 30.0);
			topY += 30.0;
		}

		// Whatever height the header did not use goes to the chart container below it.
		final double remainingHeight = helper.remainingHeightBottom(topY);
		helper.topToBottom(chartContainer, topY, remainingHeight);
	}

	@Override
	public void tearDown() {
		chartContainer.tearDown();
	}

	public void setUpRenderer() {

	}

	@Override
	public Integer getItem() {
		return null;
	}

	@Override
	public void updateItem(final int index, final Integer item) {
		gridIndex = index;
		// Calls getParent().getId(), so the view must already have a parent when this runs; each
		// index gets its own auto-save destination.
		chartContainer.setAutoSaveDestination(GridChartUtil.determineAutoSaveDestination(getParent().getId(), index));
	}

	public void tearDownRenderer() {
		tearDown();
	}

	/////////
	/// Boilerplate
	/////////

	public Quote getQuote() {
		return quote.get();
	}

	public ReadOnlyObjectProperty<Quote> quoteProperty() {
		return quote.getReadOnlyProperty();
	}

	protected void setQuote(final Quote quote) {
		this.quote.set(quote);
	}

	public com.cylania.trade.model.Security getSecurity() {
		// The selected security lives in the search field, so reading or setting it here goes
		// through that field and, on change, reaches the chart by way of the listener.
		return symbolSearchField.getSelectedSecurity();
	}

	public void setSecurity(final Security security) {
		symbolSearchField.setSelectedSecurity(security);
	}

	@Override
	public ObservableList<Node> getChildren() {
		return super.getChildren();
	}

	public java.nio.file.Path getAutoSaveDestination() {
		return chartContainer.getAutoSaveDestination();
	}

	public javafx.beans.property.ObjectProperty<java.nio.file.Path> autoSaveDestinationProperty() {
		return chartContainer.autoSaveDestinationProperty();
	}

	public void setAutoSaveDestination(java.nio.file.Path autoSaveDestination) {
		chartContainer.setAutoSaveDestination(autoSaveDestination);
	}
}
