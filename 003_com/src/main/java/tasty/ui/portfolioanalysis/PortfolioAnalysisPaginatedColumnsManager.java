/*
 * Column paging state for the portfolio risk analysis table, typed to
 * BasePortfolioRiskAnalysisRowEntry rows. Injection supplies the run loop and column meta factory,
 * which go unchanged to the BoulePaginatedColumnsManager base, where all paging behaviour lives.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.runloop.RunLoop;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;

/**
 * Page state of the portfolio risk analysis table. Its columns are the fixed symbol and implied
 * volatility columns and one per price slice, so no boule column types are set here.
 */
public class PortfolioAnalysisPaginatedColumnsManager extends BoulePaginatedColumnsManager<BasePortfolioRiskAnalysisRowEntry> {

    @Inject
    public PortfolioAnalysisPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                                    final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
    }
}
