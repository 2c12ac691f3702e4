/*
 * Single shared instance of observable Boule properties, each registered under its own Property
 * key so observers can follow one value by that key. The first group holds display settings with
 * defaults. The second holds derived values that start empty (null, NaN, zero or one) until they
 * are set, so readers must cope with those empty values. Getters and setters pass straight
 * through, and only setNotionalMultiplier rewrites its input. The two static methods turn the
 * greek mode into text and back, including the case of no greek.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.trade.model.Cost;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.common.Quantity;

/**
 * Whether the curve shows the analysis (P/L at a price and date) instead of the plain curve, the
 * analysis settings the user picks (zone mode, theo spot price, evaluation date, which lines and
 * curves show; kept in the user's preferences), and the values the analysis manager derives from
 * them for the other analysis states and views (total cost, theo inputs, theo P/L equation,
 * distribution).
 */
@Singleton
public class CurveAnalysisState extends BouleObject {

    /**
     * Each constant keys exactly one property below, so a new property needs its own constant
     * here.
     */
    public enum Property implements Key {
        showAnalysis,
        zoneMode,
        theoSpotPrice,
        evaluateAtDate,
        usePerContractImpliedVolatilitySource,
        showTheoProfitLossLine,
        showAtExpProfitLossLine,
        theoGreekMode,
        showOptionStrikeQuotePrices,
        showInfoFlag,
        showAnalysisDistributionCurve,
        showDefaultDistributionCurve,
        totalCost,
        theoPricingInputs,
        originalTheoPricingInputs,
        theoProfitLossEquation,
        distributionHelper,
        underlyingPrice,
        notionalMultiplier
    }

    /**
     * Whether the P/L zones follow the theo equation or the P/L at expiration.
     */
    public enum ZoneMode {
        THEO,
        AT_EXP
    }

    /**
     * Contains a space, so no enum constant can have this name, and stringToGreek always maps it
     * back to null.
     */
    private static final String NO_GREEK = "NO GREEK";

    /**
     * Off by default, so the plain curve shows until something turns the analysis on.
     */
    private final BouleBooleanProperty showAnalysis = new BouleBooleanProperty(this, Property.showAnalysis, false);
    /**
     * Zones follow the theo equation until AT_EXP is chosen.
     */
    private final BouleProperty<ZoneMode> zoneMode = new BouleProperty<>(this, Property.zoneMode, ZoneMode.THEO);
    /**
     * NaN means no theo spot override is set; readers then use the underlying's last price.
     */
    private final BouleProperty<Double> theoSpotPrice = new BouleProperty<>(this, Property.theoSpotPrice, Double.NaN);
    /**
     * Defaults to the time this object is built. Because the object is a singleton, that default
     * is fixed and does not move forward with the clock.
     */
    private final BouleProperty<Date> evaluateAtDate = new BouleProperty<>(this, Property.evaluateAtDate, new Date());
    /**
     * The per-contract implied volatility source is on unless turned off.
     */
    private final BouleBooleanProperty usePerContractImpliedVolatilitySource =
            new BouleBooleanProperty(this, Property.usePerContractImpliedVolatilitySource, true);
    private final BouleBooleanProperty showTheoProfitLossLine = new BouleBooleanProperty(this, Property.showTheoProfitLossLine, true);
    private final BouleBooleanProperty showAtExpProfitLossLine = new BouleBooleanProperty(this, Property.showAtExpProfitLossLine, true);
    /**
     * Null draws no greek line.
     */
    private final BouleProperty<GreekEquationFactory> theoGreekMode = new BouleProperty<>(this, Property.theoGreekMode, null);
    private final BouleBooleanProperty showOptionStrikeQuotePrices = new BouleBooleanProperty(this, Property.showOptionStrikeQuotePrices, true);
    private final BouleBooleanProperty showInfoFlag = new BouleBooleanProperty(this, Property.showInfoFlag, true);
    private final BouleBooleanProperty showAnalysisDistributionCurve = new BouleBooleanProperty(this, Property.showAnalysisDistributionCurve, true);
    /**
     * The default distribution curve is the one curve flag that starts hidden, while the analysis
     * distribution curve starts shown.
     */
    private final BouleBooleanProperty showDefaultDistributionCurve = new BouleBooleanProperty(this, Property.showDefaultDistributionCurve, false);

    /**
     * Derived values. Total cost starts at zero, and the inputs, equation and distribution start
     * at null, so readers see null until these are set.
     */
    private final BouleProperty<Cost> totalCost = new BouleProperty<>(this, Property.totalCost, Cost.ZERO);
    private final BouleProperty<TheoPricingInputs> theoPricingInputs = new BouleProperty<>(this, Property.theoPricingInputs, null);
    private final BouleProperty<TheoPricingInputs> originalTheoPricingInputs = new BouleProperty<>(this, Property.originalTheoPricingInputs, null);
    private final BouleProperty<Equation> theoProfitLossEquation = new BouleProperty<>(this, Property.theoProfitLossEquation, null);
    private final BouleProperty<DistributionHelper> distributionHelper = new BouleProperty<>(this, Property.distributionHelper, null);
    /**
     * NaN until set, the same empty value theoSpotPrice uses for no override.
     */
    private final BouleProperty<Double> underlyingPrice = new BouleProperty<>(this, Property.underlyingPrice, Double.NaN);
    /**
     * Starts at ONE, and setNotionalMultiplier never stores null, so readers never get null from
     * it.
     */
    private final BouleProperty<Quantity> notionalMultiplier = new BouleProperty<>(this, Property.notionalMultiplier, Quantity.ONE);

    @Inject
    public CurveAnalysisState() {
    }

    /**
     * The greek's constant name, or "NO GREEK" for none.
     */
    public static String greekToString(GreekEquationFactory greek) {
        // For example, null gives "NO GREEK" and any constant gives its declared name. Either text
        // maps back to the same value through stringToGreek.
        return null == greek ? NO_GREEK : greek.name();
    }

    /**
     * The greek of a constant name; null for "NO GREEK" or an unknown name.
     */
    public static GreekEquationFactory stringToGreek(String value) {
        // Linear, case-sensitive scan of the constants. A null input matches nothing because
        // equals(null) is false, so it returns null, like NO_GREEK.
        for (GreekEquationFactory greek : GreekEquationFactory.values()) {
            if (greek.name().equals(value)) {
                return greek;
            }
        }
        return null;
    }

    public boolean isShowAnalysis() {
        // Reads the current flag; showAnalysisProperty below lets views react when it flips.
        return showAnalysis.getValue();
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis.setValue(showAnalysis);
    }

    public BouleBooleanReadOnlyProperty showAnalysisProperty() {
        return showAnalysis.getReadOnlyProperty();
    }

    public ZoneMode getZoneMode() {
        return zoneMode.get();
    }

    public void setZoneMode(ZoneMode zoneMode) {
        this.zoneMode.set(zoneMode);
    }

    /**
     * NaN means no override. Test for it with Double.isNaN, since NaN never equals itself.
     */
    public double getTheoSpotPrice() {
        return theoSpotPrice.get();
    }

    /**
     * Passing Double.NaN clears the override.
     */
    public void setTheoSpotPrice(double theoSpotPrice) {
        this.theoSpotPrice.set(theoSpotPrice);
    }

    public Date getEvaluateAtDate() {
        return evaluateAtDate.get();
    }

    public void setEvaluateAtDate(Date evaluateAtDate) {
        this.evaluateAtDate.set(evaluateAtDate);
    }

    public boolean isUsePerContractImpliedVolatilitySource() {
        return usePerContractImpliedVolatilitySource.getValue();
    }

    public void setUsePerContractImpliedVolatilitySource(boolean usePerContractImpliedVolatilitySource) {
        this.usePerContractImpliedVolatilitySource.setValue(usePerContractImpliedVolatilitySource);
    }

    public boolean isShowTheoProfitLossLine() {
        return showTheoProfitLossLine.getValue();
    }

    public void setShowTheoProfitLossLine(boolean showTheoProfitLossLine) {
        this.showTheoProfitLossLine.setValue(showTheoProfitLossLine);
    }

    public boolean isShowAtExpProfitLossLine() {
        return showAtExpProfitLossLine.getValue();
    }

    public void setShowAtExpProfitLossLine(boolean showAtExpProfitLossLine) {
        this.showAtExpProfitLossLine.setValue(showAtExpProfitLossLine);
    }

    /**
     * Null means no greek line; greekToString and stringToGreek turn the value into text and back.
     */
    public GreekEquationFactory getTheoGreekMode() {
        return theoGreekMode.get();
    }

    public void setTheoGreekMode(GreekEquationFactory theoGreekMode) {
        // Null is allowed and turns the greek line off.
        this.theoGreekMode.set(theoGreekMode);
    }

    public boolean isShowOptionStrikeQuotePrices() {
        return showOptionStrikeQuotePrices.getValue();
    }

    public void setShowOptionStrikeQuotePrices(boolean showOptionStrikeQuotePrices) {
        this.showOptionStrikeQuotePrices.setValue(showOptionStrikeQuotePrices);
    }

    public boolean isShowInfoFlag() {
        return showInfoFlag.getValue();
    }

    public void setShowInfoFlag(boolean showInfoFlag) {
        this.showInfoFlag.setValue(showInfoFlag);
    }

    public boolean isShowAnalysisDistributionCurve() {
        return showAnalysisDistributionCurve.getValue();
    }

    public void setShowAnalysisDistributionCurve(boolean showAnalysisDistributionCurve) {
        this.showAnalysisDistributionCurve.setValue(showAnalysisDistributionCurve);
    }

    public boolean isShowDefaultDistributionCurve() {
        return showDefaultDistributionCurve.getValue();
    }

    public void setShowDefaultDistributionCurve(boolean showDefaultDistributionCurve) {
        this.showDefaultDistributionCurve.setValue(showDefaultDistributionCurve);
    }

    public Cost getTotalCost() {
        return totalCost.get();
    }

    public void setTotalCost(Cost totalCost) {
        this.totalCost.set(totalCost);
    }

    /**
     * Null until the inputs are set.
     */
    public TheoPricingInputs getTheoPricingInputs() {
        return theoPricingInputs.get();
    }

    public void setTheoPricingInputs(TheoPricingInputs theoPricingInputs) {
        this.theoPricingInputs.set(theoPricingInputs);
    }

    public TheoPricingInputs getOriginalTheoPricingInputs() {
        return originalTheoPricingInputs.get();
    }

    public void setOriginalTheoPricingInputs(TheoPricingInputs originalTheoPricingInputs) {
        this.originalTheoPricingInputs.set(originalTheoPricingInputs);
    }

    public Equation getTheoProfitLossEquation() {
        return theoProfitLossEquation.get();
    }

    public void setTheoProfitLossEquation(Equation theoProfitLossEquation) {
        this.theoProfitLossEquation.set(theoProfitLossEquation);
    }

    /**
     * The distribution of the analysis (from the theo spot price and the longest selected input);
     * null until the inputs are known.
     */
    public DistributionHelper getDistributionHelper() {
        return distributionHelper.get();
    }

    /**
     * Along with showAnalysisProperty, this is one of the two properties exposed for direct
     * observation; the rest are only read and written.
     */
    public ReadOnlyProperty<DistributionHelper> distributionHelperProperty() {
        return distributionHelper.getReadOnlyProperty();
    }

    public void setDistributionHelper(DistributionHelper distributionHelper) {
        this.distributionHelper.set(distributionHelper);
    }

    /**
     * The underlying price the analysis distribution starts at: the theo spot price, else the
     * underlying's last price.
     */
    public double getUnderlyingPrice() {
        return underlyingPrice.get();
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice.set(underlyingPrice);
    }

    public Quantity getNotionalMultiplier() {
        return notionalMultiplier.get();
    }

    public void setNotionalMultiplier(Quantity notionalMultiplier) {
        // A null argument becomes ONE, so null never reaches callers: after
        // setNotionalMultiplier(null), getNotionalMultiplier() returns Quantity.ONE.
        this.notionalMultiplier.set(null == notionalMultiplier ? Quantity.ONE : notionalMultiplier);
    }
}
