/*
 * Shows a small panel of readouts for the analysis cursor: the evaluation date with days to
 * expiration, the cursor price, P/L at expiration, theoretical P/L and a theoretical greek. The
 * constructor binds each value node to properties of the cursor state, the analysis manager and
 * the underlying security, so the texts refresh when those sources change. layoutChildren then
 * stacks the five title/value pairs as fixed-height rows, with titles in a fixed-width left column
 * and values beside them. A highlighted pseudo-class on the whole panel follows the cursor's snap
 * flag.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.CostNumericDirectionText;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.curve.CurveController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.math.util.DistributionHelper;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class AnalysisCursorInfoFlag extends Region {
    public static final String CSS_CLASS = "analysis-cursor-info-flag";
    public static final String TITLE_CSS_CLASS = "analysis-cursor-info-flag-title";
    public static final String VALUE_CSS_CLASS = "analysis-cursor-info-flag-value";
    /**
     * Height of every row; layoutChildren advances by it once per row, so the five rows span 75
     * units from the content top.
     */
    public static final double ROW_HEIGHT = 15;

    private final Label expDateLabel = NodeUtil.addStyleClass(new Label("DATE"), CSS_CLASS + "-title");
    private final PlainText expDateText = NodeUtil.addStyleClass(new PlainText(), CSS_CLASS + "-value", CSS_CLASS + "-value-exp-date");

    private final Label priceTitleLabel = NodeUtil.addStyleClass(new Label("PRICE"), CSS_CLASS + "-title");
    private final PlainText priceValueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value", CSS_CLASS + "-value");

    private final Label profitLossTitleLabel = NodeUtil.addStyleClass(new Label("P/L EXP"), CSS_CLASS + "-title", CSS_CLASS + "-title-at-exp-profit-loss");
    private final CostNumericDirectionText profitLossValueLabel = NodeUtil.addStyleClass(new CostNumericDirectionText(), CSS_CLASS + "-value");

    private final Label theoProfitLossTitleLabel = NodeUtil.addStyleClass(new Label("P/L THEO"), CSS_CLASS + "-title", CSS_CLASS + "-title-theo-profit-loss");
    private final CostNumericDirectionText theoProfitLossValueLabel = NodeUtil.addStyleClass(new CostNumericDirectionText(), CSS_CLASS + "-value");

    private final Label greekTitleLabel = NodeUtil.addStyleClass(new Label("\u0394 THEO"), CSS_CLASS + "-title", CSS_CLASS + "-title-theo-greek");
    private final PlainText greekValueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value", CSS_CLASS + "-value");

    /**
     * The controller supplies the analysis manager and the underlying security property, and all
     * bindings and listeners are set up here once.
     */
    public AnalysisCursorInfoFlag(CurveController curveController, CurveAnalysisCursorState cursorState) {
        CurveAnalysisManager analysisManager = curveController.getAnalysisManager();
        final ReadOnlyProperty<Security> underlyingSecurityProperty = curveController.getOrderEntryController().underlyingSecurityProperty();
        // Renders the abbreviated month and day followed by the day count, e.g. " (12d)"; the
        // count is rounded, so 2.5 days shows 3d and 12.4 shows 12d. Shows "--" until a
        // distribution helper exists, and recomputes when the evaluation date or the helper
        // changes.
        expDateText.textProperty().bind(Bindings.createStringBinding(() -> {
            DistributionHelper distributionHelper = analysisManager.getDistributionHelper();
            if (null == distributionHelper) { return "--"; }
            Date evaluateAtDate = analysisManager.getEvaluateAtDate();
            int daysToExpiration = (int) Math.round(distributionHelper.getDaysToExpiration());
            return DateFormatter.ABBREV_MONTH_DAY.format(evaluateAtDate) + " (" + daysToExpiration + "d)";
        }, analysisManager.evaluateAtDateProperty(), analysisManager.distributionHelperProperty()));

        // Formats the cursor price with rules tied to the underlying security, and recomputes when
        // either the price or the underlying changes.
        priceValueText.textProperty().bind(Bindings.createStringBinding(() -> {
            Security underlying = underlyingSecurityProperty.getValue();
            double price = cursorState.getCursorPrice();
            return QuotePriceFormatter.format(price, underlying);
        }, cursorState.cursorPriceProperty(), underlyingSecurityProperty));

        // The cost texts take their values from the cursor state and the security used for their
        // formatting from the underlying property.
        profitLossValueLabel.costProperty().bind(cursorState.plValueProperty());
        profitLossValueLabel.securityProperty().bind(underlyingSecurityProperty);
        theoProfitLossValueLabel.costProperty().bind(cursorState.theoPlValueProperty());
        theoProfitLossValueLabel.securityProperty().bind(underlyingSecurityProperty);

        // The title follows the selected greek mode as its symbol plus " THEO"; with no mode the
        // label text becomes null, replacing the initial title.
        greekTitleLabel.textProperty().bind(Bindings.createStringBinding(() -> {
            GreekEquationFactory theoGreekMode = analysisManager.getGraphicsState().getTheoGreekMode();
            if (null == theoGreekMode) { return null; }
            return theoGreekMode.getSymbol() + " THEO";
        }, analysisManager.getGraphicsState().theoGreekModeProperty()));

        // NaN means there is no greek value and leaves the text null. The direction styling is
        // updated inside the binding, so it changes only when the binding recomputes its value.
        greekValueText.textProperty().bind(Bindings.createStringBinding(() -> {
            double theoGreek = cursorState.getTheoGreek();
            if (Double.isNaN(theoGreek)) { return null; }

            NumericDirectionHelper.updateDirection(greekValueText, theoGreek);
            return DataFormatUtil.delta(theoGreek, false);
        }, cursorState.theoGreekProperty()));

        // Toggles the highlighted pseudo-class on each change of the snap flag so CSS can mark a
        // snapped cursor.
        cursorState.cursorSnapProperty().addListener((observable, oldValue, newValue) -> pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, newValue));

        getStyleClass().add(CSS_CLASS);
        // Children are added in row order, title then value, matching the rows layoutChildren
        // assigns.
        getChildren().setAll(expDateLabel, expDateText,
                priceTitleLabel, priceValueText,
                profitLossTitleLabel, profitLossValueLabel,
                theoProfitLossTitleLabel, theoProfitLossValueLabel,
                greekTitleLabel, greekValueText);
    }

    @Override
    protected void layoutChildren() {
        // Titles take a 60-wide column at the content left edge and values start 5 past it; with
        // contentX 10 and contentWidth 200, dataStartX is 75 and dataWidth is 135.
        final InsetsHelper insets = InsetsHelper.create(this);
        final double titleWidth = 60;
        final double dataHPadding = 5;

        double dataStartX = insets.contentX + titleWidth + dataHPadding;
        double dataWidth = insets.contentWidth - titleWidth - dataHPadding;
        double start = insets.contentY;
        double rowHeight = ROW_HEIGHT;

        expDateLabel.resizeRelocate(insets.contentX, start, titleWidth, rowHeight);
        // The date text is sized to its preferred width and wrapped at that same width so it stays
        // on one line, then placed so its right edge meets the insets' right-to-left start.
        double expDateWidth = expDateText.prefWidth(-1);
        expDateText.setWrappingWidth(expDateWidth);
        expDateText.resizeRelocate(insets.getRightToLeftStart() - expDateWidth, centerY(start, expDateText), expDateWidth, rowHeight);
        start += ROW_HEIGHT;

        priceTitleLabel.resizeRelocate(insets.contentX, start, titleWidth, rowHeight);
        priceValueText.resizeRelocate(dataStartX, centerY(start, priceValueText), dataWidth, rowHeight);
        start += ROW_HEIGHT;

        profitLossTitleLabel.resizeRelocate(insets.contentX, start, titleWidth, rowHeight);
        profitLossValueLabel.resizeRelocate(dataStartX, centerY(start, profitLossValueLabel), dataWidth, rowHeight);
        start += ROW_HEIGHT;

        theoProfitLossTitleLabel.resizeRelocate(insets.contentX, start, titleWidth, rowHeight);
        theoProfitLossValueLabel.resizeRelocate(dataStartX, centerY(start, theoProfitLossValueLabel), dataWidth, rowHeight);
        start += ROW_HEIGHT;

        greekValueText.resizeRelocate(dataStartX, centerY(start, greekValueText), dataWidth, rowHeight);
        greekTitleLabel.resizeRelocate(insets.contentX, start, titleWidth, rowHeight);
    }

    /**
     * Returns the top y that centers a text node's layout bounds in a row; a 15-high row and an
     * 11-high text give start + 2. A text taller than the row gets a negative offset and rises
     * above the row start.
     */
    private static double centerY(double start, Text textNode) {
        return start + ((ROW_HEIGHT - textNode.getLayoutBounds().getHeight()) / 2);
    }
}
