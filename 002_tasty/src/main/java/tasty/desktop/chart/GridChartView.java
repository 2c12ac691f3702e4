/*
 * Builds one cell of a chart grid: a BaseGridChartView whose symbol search field drives the quote
 * in the quote pill, with the chosen security saved per cell in the local desktop preferences. The
 * constructor wires two listeners, so choosing a security fetches its quote, unsubscribes the
 * quote it replaces and stores the choice at gridIndex. updateItem reads the choice back from that
 * same list by index. layoutChildren puts the link selector, search field, description label and
 * quote pill at the top in one of three width-dependent arrangements, and gives the chart
 * container all the height left below them.
 */
package tasty.desktop.chart;

import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Security;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;

public class GridChartView extends BaseGridChartView {

    /**
     * Created in the constructor from the chart and the search field, added as a child, and torn
     * down together with this view.
     */
    private GridChartLinkSelector linkSelector;
    private final LocalDesktopPreferences localDesktopPreferences;
    private final boolean isUseLinking = true;

    @Inject
    public GridChartView(SymbolSearchField.ActiveFutures symbolSearchField,
                         QuotePillView quotePillView,
                         GridChart chart,
                         QuoteService quoteService,
                         LocalDesktopPreferences localDesktopPreferences,
                         TastychartsState tastychartsState) {
        super(symbolSearchField, quotePillView, chart);
        this.localDesktopPreferences = localDesktopPreferences;

        // Replacing the quote unsubscribes the previous one, so only the current quote stays
        // subscribed; the null old value seen on the first set is skipped.
        quote.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                quoteService.unsubscribeQuote(oldValue);
            }
        });

        symbolSearchField.selectedSecurityProperty().addListener((observable, oldValue, newValue) -> {
            setQuote(quoteService.getQuote(newValue));

            // A gridIndex below zero means the view holds no cell yet, so nothing is written to
            // the per-cell securities list.
            if (gridIndex > -1) {
                localDesktopPreferences.gridChart.securities.set(gridIndex, newValue);
            }
        });

        // Toolbar visibility is bound to the shared show-controls setting, so it is not set per
        // view.
        chartContainer.toolbarVisibleProperty().bind(tastychartsState.showControlsProperty());
        linkSelector = new GridChartLinkSelector(chart, symbolSearchField);
        getChildren().add(linkSelector);
    }

    @Override
    public void updateItem(int index, Integer item) {
        super.updateItem(index, item);

        // Negative indexes are skipped, the same guard used for writes, so reads and writes use
        // the same slot.
        if (index > -1) {
            Security s = localDesktopPreferences.gridChart.securities.get(index);
            symbolSearchField.setSelectedSecurity(s);
        }
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper utils = InsetsHelper.create(this);
        double currentY = utils.contentY;

        // Example: a 360 by 600 content area takes this narrow branch, while 360 by 500 fails the
        // height test and drops to the medium branch.
        if (utils.contentWidth < 375 && utils.contentHeight > 550) {
            // Narrow layout: quote pill on its own row
            double currentX = calculateXLinkSelectorAndSearchField(utils, currentY);
            utils.leftToRight(descriptionLabel.getNode(), currentX, currentY, utils.remainingWidthRight(currentX + 25), 25);
            currentY += 30;

            currentY = utils.topToBottom(quotePillView, currentY, 30);
        } else if (utils.contentWidth < 1000) {
            // Medium width
            double currentX = calculateXLinkSelectorAndSearchField(utils, currentY);
            double remainingWidth = utils.remainingWidthRight(currentX + 175);
            // The pill keeps a fixed width of 175. The description shares the row only if more
            // than 140 remains once that width is reserved. Otherwise the description takes the
            // rest of the row and the pill gets a full-width row below, which adds a second 30
            // step.
            if (remainingWidth > 140) {
                currentX = utils.leftToRight(descriptionLabel.getNode(), currentX, currentY, remainingWidth, 25);
                utils.leftToRight(quotePillView, currentX, currentY, 175, 30);
            } else {
                descriptionLabel.getNode()
                                .resizeRelocate(currentX, currentY, utils.remainingWidthRight(currentX), 25);
                currentY += 30;
                quotePillView.resizeRelocate(utils.contentX, currentY, utils.contentWidth, 30);
            }

            currentY += 30;
        } else {
            // Default format
            double currentX = calculateXLinkSelectorAndSearchField(utils, currentY);
            double remainingWidth = utils.remainingWidthRight(currentX + 175);
            currentX = utils.leftToRight(descriptionLabel.getNode(), currentX, currentY, remainingWidth, 25);
            utils.leftToRight(quotePillView, currentX, currentY, 175, 30);

            currentY += 30;
        }

        utils.topToBottom(chartContainer, currentY, utils.remainingHeightBottom(currentY));
    }

    /**
     * Places the 30-wide link selector and the 90-wide search field from the left content edge,
     * each followed by a gap of 5, and returns the x where the description label starts.
     */
    private double calculateXLinkSelectorAndSearchField(InsetsHelper utils, double currentY) {
        double currentX = utils.leftToRight(linkSelector, utils.contentX, currentY, 30, 25);
        currentX += 5;
        currentX = utils.leftToRight(symbolSearchField, currentX, currentY, 90, 25);
        currentX += 5;
        return currentX;
    }

    @Override
    public void tearDown() {
        super.tearDown();

        if (linkSelector != null) {
            linkSelector.tearDown();
        }
    }
}
