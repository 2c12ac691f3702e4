/*
 * Observable state of the portfolio risk analysis view, held as Boule properties so bound controls
 * see every change. The setters normalise their input: a null evaluation time is ignored, a null
 * override mode becomes None and a null basis becomes Price, so these three never read as null
 * through their setters. Setting the override mode also flips the two input-disable flags, which
 * every PriceSliceGroup checks before it accepts a range edit. The package fills the displayed
 * rows through setRows, and two percent stepper helpers hold the toolbar's override range and
 * volatility shift.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.util.ArrayProxy;
import com.cylania.util.Percent;

import java.util.Date;
import java.util.List;

import tasty.ui.util.PercentStepperHelper;

/**
 * What the portfolio risk analysis shows and how: the account, the evaluation time, the toolbar's
 * price slice override, implied volatility shift and risk basis, and the rows as the table shows
 * them.
 */
public class PortfolioAnalysisTableState extends BouleObject {

    public enum Property implements Key {
        selectedAccount,
        evaluateAt,
        priceSliceOverrideMode,
        riskCalcBasisMode,
        disablePriceSliceGroupPercentInput,
        disablePriceSliceOverridePercentInput,
    }

    private final BouleProperty<Account> selectedAccount = new BouleProperty<>(this, Property.selectedAccount);
    /**
     * Starts at the moment the state is built, and setEvaluateAt never replaces it with null.
     */
    private final BouleProperty<Date> evaluateAt = new BouleProperty<>(this, Property.evaluateAt, new Date());
    private final BouleProperty<PriceSliceOverrideMode> priceSliceOverrideMode =
            new BouleProperty<>(this, Property.priceSliceOverrideMode, PriceSliceOverrideMode.None);
    private final BouleProperty<RiskCalcBasisMode> riskCalcBasisMode =
            new BouleProperty<>(this, Property.riskCalcBasisMode, RiskCalcBasisMode.Price);
    /**
     * Both flags start the way the None mode sets them: group range inputs enabled, override
     * percent input disabled.
     */
    private final BouleBooleanProperty disablePriceSliceGroupPercentInput =
            new BouleBooleanProperty(this, Property.disablePriceSliceGroupPercentInput, false);
    private final BouleBooleanProperty disablePriceSliceOverridePercentInput =
            new BouleBooleanProperty(this, Property.disablePriceSliceOverridePercentInput, true);
    /**
     * The range of the override, in percent: 10% spans -10% to +10% when symmetric.
     */
    private final PercentStepperHelper priceSliceOverridePercentHelper =
            new PercentStepperHelper(PriceSliceGroup.DEFAULT_RANGE_PERCENT, PriceSliceGroup.PERCENT_STEP, 0, PriceSliceGroup.MAX_RANGE_PERCENT);
    /**
     * Volatility points added to every entry's implied volatility.
     */
    private final PercentStepperHelper globalImpliedVolatilityShiftValueHelper = new PercentStepperHelper(0, 1, -100, 1000);
    /**
     * Filled only through setRows and handed out read-only as a BouleArray.
     */
    private final ArrayProxy<BasePortfolioRiskAnalysisRowEntry> sortedAndFilteredRows = new ArrayProxy<>();

    public Account getSelectedAccount() {
        return selectedAccount.get();
    }

    public void setSelectedAccount(final Account account) {
        selectedAccount.set(account);
    }

    public Date getEvaluateAt() {
        return evaluateAt.get();
    }

    public void setEvaluateAt(final Date date) {
        // A null date is dropped, so the evaluation time keeps its last value.
        if (null != date) {
            evaluateAt.set(date);
        }
    }

    public PriceSliceOverrideMode getPriceSliceOverrideMode() {
        return priceSliceOverrideMode.get();
    }

    /**
     * Any mode but None takes the ranges from the toolbar: the underlyings' range inputs are
     * disabled and the toolbar's percent enabled.
     */
    public void setPriceSliceOverrideMode(final PriceSliceOverrideMode mode) {
        // After any call the two flags are opposite. For None, the group range inputs are enabled
        // and the override percent input is disabled. For any other mode it is the reverse, and
        // PriceSliceGroup's setAdjustedEnd and stepRange then ignore per-underlying edits.
        final PriceSliceOverrideMode value = null == mode ? PriceSliceOverrideMode.None : mode;
        priceSliceOverrideMode.set(value);
        disablePriceSliceGroupPercentInput.setValue(PriceSliceOverrideMode.None != value);
        disablePriceSliceOverridePercentInput.setValue(PriceSliceOverrideMode.None == value);
    }

    public RiskCalcBasisMode getRiskCalcBasisMode() {
        return riskCalcBasisMode.get();
    }

    public void setRiskCalcBasisMode(final RiskCalcBasisMode mode) {
        // Null falls back to Price, so PriceSliceGroup.getFactor applies the beta only after an
        // explicit BetaWeighted.
        riskCalcBasisMode.set(null == mode ? RiskCalcBasisMode.Price : mode);
    }

    public boolean isDisablePriceSliceGroupPercentInput() {
        return disablePriceSliceGroupPercentInput.getValue();
    }

    public BouleBooleanReadOnlyProperty disablePriceSliceGroupPercentInputProperty() {
        return disablePriceSliceGroupPercentInput.getReadOnlyProperty();
    }

    public boolean isDisablePriceSliceOverridePercentInput() {
        return disablePriceSliceOverridePercentInput.getValue();
    }

    public BouleBooleanReadOnlyProperty disablePriceSliceOverridePercentInputProperty() {
        return disablePriceSliceOverridePercentInput.getReadOnlyProperty();
    }

    public PercentStepperHelper getPriceSliceOverridePercentHelper() {
        return priceSliceOverridePercentHelper;
    }

    public PercentStepperHelper getGlobalImpliedVolatilityShiftValueHelper() {
        return globalImpliedVolatilityShiftValueHelper;
    }

    /**
     * The global shift in volatility points; 0 while it is not a number.
     */
    public double getImpliedVolatilityShiftPercent() {
        // A missing input counts as no shift: 5% gives 5.0, and a null or NaN percent gives 0.
        final Percent shift = globalImpliedVolatilityShiftValueHelper.getInputPercent();
        return null == shift || shift.isNaN() ? 0 : shift.getPercent();
    }

    /**
     * The rows as the table shows them.
     */
    public BouleArray<BasePortfolioRiskAnalysisRowEntry> getSortedAndFilteredRows() {
        return sortedAndFilteredRows;
    }

    void setRows(final List<BasePortfolioRiskAnalysisRowEntry> rows) {
        // setAll replaces the whole content, so the caller passes the full sorted and filtered
        // list each time.
        sortedAndFilteredRows.setAll(rows);
    }
}
