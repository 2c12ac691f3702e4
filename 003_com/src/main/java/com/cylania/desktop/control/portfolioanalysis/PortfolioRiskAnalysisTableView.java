/*
 * Table of portfolio risk analysis rows. It builds the columns in a fixed order: indicator, header
 * and IV, then one price-slice column per slice from the factory. Rows come from the manager's
 * sorted and filtered rows through an ObservableListAdapter, and the footer is the manager's
 * current total row. Custom rows, a custom skin and a placeholder for the empty case complete the
 * view.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.javafx.boule.ObservableListAdapter;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

import javax.inject.Inject;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

public class PortfolioRiskAnalysisTableView extends SimpleTableView<BasePortfolioRiskAnalysisRowEntry> {

    /**
     * Turns the manager's row array into the ObservableList used as the table's items.
     */
    private final ObservableListAdapter<BasePortfolioRiskAnalysisRowEntry> observableListAdapter = new ObservableListAdapter<>();

    private final PortfolioAnalysisManager portfolioAnalysisManager;
    private final Label placeholder = new Label("No entries selected, please choose positions from the Cap Req report or add simulated ones from Order Entry");

    @Inject
    public PortfolioRiskAnalysisTableView(PortfolioAnalysisManager portfolioAnalysisManager) {

        this.portfolioAnalysisManager = portfolioAnalysisManager;

        ObservableList<SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry>> columns = getColumns();

        columns.addAll(PortfolioRiskAnalysisColumnFactory.createIndicatorColumn(),
                PortfolioRiskAnalysisColumnFactory.createHeaderCell(portfolioAnalysisManager),
                PortfolioRiskAnalysisColumnFactory.createIVColumn());

        // The price-slice columns always follow the three fixed columns.
        columns.addAll(PortfolioRiskAnalysisColumnFactory.createUnmodifiablePriceSliceColumns(portfolioAnalysisManager));

        // Must run before setItems so the list handed to the table is already backed by the
        // manager's rows.
        observableListAdapter.setBouleArray(portfolioAnalysisManager.getTableState().getSortedAndFilteredRows());

        // Read once here; the footer shows whichever total row the manager holds at construction.
        setFooterItem(portfolioAnalysisManager.getCurrentTotalRow());

        setItems(observableListAdapter.getObservableList());
        
        // Shown when the row list is empty.
        setPlaceholder(placeholder);

    }

    public PortfolioAnalysisManager getPortfolioAnalysisManager() {
        return portfolioAnalysisManager;
    }

    @Override
    public SimpleTableRow<BasePortfolioRiskAnalysisRowEntry> createRow(CollectionView<BasePortfolioRiskAnalysisRowEntry> tableView) {
        return new PortfolioRiskAnalysisTableRow(this, portfolioAnalysisManager);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new PortfolioRiskAnalysisTableViewSkin(this);
    }

}
