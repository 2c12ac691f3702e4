/*
 * Shows one grid cell: a link selector, a symbol search field, a description, a quote pill and a
 * chart. Picking a security swaps the displayed quote and, once the cell has a grid index, saves
 * the security in the grid chart preferences at that index. updateItem does the reverse and
 * restores the saved security when a cell index is assigned. layoutChildren picks one of three
 * arrangements by content size, and the chart fills whatever height remains. Toolbar visibility
 * follows the shared showControls state.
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

    private final LocalDesktopPreferences localDesktopPreferences;

    /**
     * Constant true, so the link selector is always created and every layout reserves its slot.
     */
    private final boolean isUseLinking = true;

    private GridChartLinkSelector linkSelector;


    @Inject
    public GridChartView(SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePillView, GridChart chart, QuoteService quoteService, LocalDesktopPreferences localDesktopPreferences, TastychartsState tastychartsState) {
        super(symbolSearchField, quotePillView, chart);
        this.localDesktopPreferences = localDesktopPreferences;

        quote.addListener((observable, oldValue, newValue) -> {
            // Whenever the quote is replaced, the previous one is unsubscribed, so switching
            // symbols does not leave old subscriptions open.
            if(null != oldValue) {
                quoteService.unsubscribeQuote(oldValue);
            }
        });
        symbolSearchField.selectedSecurityProperty().addListener((observable, oldValue, newValue) -> {
            setQuote(quoteService.getQuote(newValue));
            // A gridIndex of -1 means no cell slot is assigned yet, so the preferences are not
            // written.
            if(gridIndex>-1) {
                localDesktopPreferences.gridChart.securities.set(gridIndex, newValue);
            }
        });

        chartContainer.toolbarVisibleProperty().bind(tastychartsState.showControlsProperty());


        if(isUseLinking) {
            this.linkSelector = new GridChartLinkSelector(chart, symbolSearchField);
            getChildren().add(linkSelector);
        }
    }

    @Override
    public void updateItem(int i, Integer integer) {
        super.updateItem(i, integer);
        // Setting the saved security fires the selection listener above, which fetches its quote
        // and, when gridIndex is set, writes the value back to the preferences.
        if (i > -1) {
            Security security = localDesktopPreferences.gridChart.securities.get(i);
            symbolSearchField.setSelectedSecurity(security);
        }
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double topY = helper.contentY;

        // A narrow, tall cell (for example 360 by 600) puts the quote pill on its own full row; a
        // narrow but short cell such as 360 by 400 falls through to the middle branch.
        if(helper.contentWidth < 375 && helper.contentHeight > 550) {
            // immediate
            double x = isUseLinking
                    ? calculateXLinkSelectorAndSearchField(helper, topY)
                    : helper.contentX;

            helper.leftToRight(descriptionLabel.getNode(), x, topY, helper.remainingWidthRight(x + 25), 25);

            topY += 30;
            topY = helper.topToBottom(quotePillView, topY, 30);

        } else if(helper.contentWidth < 800) {
            // near

            double x = isUseLinking
                    ? calculateXLinkSelectorAndSearchField(helper, topY)
                    : helper.contentX;

            // determine if the description and quote pill fit on the same row
            double labelWidth = helper.remainingWidthRight(x + 175);
            // The pill shares the row only if the label still gets more than 140 after 175 is
            // reserved for the pill; with 300 left from x, the label gets 125, so both go on
            // separate rows.
            if(labelWidth > 140) {
                // enough width, place both on the same row
                x = helper.leftToRight(descriptionLabel.getNode(), x, topY, labelWidth, 25);
                helper.leftToRight(quotePillView, x, topY, 175, 30);
            } else {
                // In the two-row case the label takes the rest of the first row, and the pill
                // spans the full content width below it.
                descriptionLabel.getNode().resizeRelocate(x, topY, helper.remainingWidthRight(x), 25);
                topY += 30;
                quotePillView.resizeRelocate(helper.contentX, topY, helper.contentWidth, 30);
            }

            topY += 30;

        } else {
            // far


            double x = isUseLinking
                    ? calculateXLinkSelectorAndSearchField(helper, topY)
                    : helper.contentX;

            // A width of 800 or more always keeps the label and the 175-wide pill on the same row.
            x = helper.leftToRight(descriptionLabel.getNode(), x, topY, helper.remainingWidthRight(x + 175), 25);

            helper.leftToRight(quotePillView, x, topY, 175, 30);

            topY += 30;
        }

        // topY now sits below the header rows, so the chart container gets all the remaining
        // height.
        helper.topToBottom(chartContainer, topY, helper.remainingHeightBottom(topY));
    }

    private double calculateXLinkSelectorAndSearchField(InsetsHelper helper, double topY) {
        // start search field after the linkSelector
        double x = helper.leftToRight(linkSelector, helper.contentX, topY, 30, 25) + 5;
        return helper.leftToRight(symbolSearchField, x, topY, 90, 25) + 5;
    }

    @Override
    public void tearDown() {
        super.tearDown();
        // The null check covers the case where linking is off and no link selector was created.
        if(linkSelector!=null) {
            linkSelector.tearDown();
        }
    }
}
