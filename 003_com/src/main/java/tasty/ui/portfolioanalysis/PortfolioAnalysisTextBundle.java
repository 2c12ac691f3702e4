/*
 * Holds the single TextBundle of the portfolio analysis, which reads keys under the
 * "portfolioAnalysis." prefix from the named bundle; the private constructor keeps the class from
 * being instantiated.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.text.TextBundle;

/**
 * Display texts of the portfolio analysis (portfolioAnalysis.properties beside this class); keys
 * are "portfolioAnalysis.&lt;EnumSimpleName&gt;.&lt;CONSTANT&gt;".
 */
public final class PortfolioAnalysisTextBundle {

    public static final TextBundle INSTANCE =
            new TextBundle.LazyLoading("portfolioAnalysis.", "tasty/ui/portfolioanalysis/portfolioAnalysis");

    private PortfolioAnalysisTextBundle() {
    }
}
