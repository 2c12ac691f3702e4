/*
 * Holds the trade analysis chart preferences in a nested node named "analysis": switches for the
 * P/L lines, strike quote prices, the info flag and two distribution curves, the greek line
 * choice, the zone mode and the implied-volatility source switch. Each field uses one Property
 * constant as its key and exposes a JavaFX property for binding.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.pricing.GreekEquationFactory;

public class AnalysisPreferences extends BaseNestedPreference {

    public enum Property implements Key {
        showTheoProfitLossLine,
        showAtExpProfitLossLine,
        showTheoGreekLine,
        showOptionStrikeQuotePrices,
        showInfoFlag,
        showAnalysisDistributionCurve,
        showDefaultDistributionCurve,
        zoneMode,
        usePerContractImpliedVolatilitySource
    }

    /**
     * Field initializers run after this super call, so every field below is built against a node
     * that already has its parent and name.
     */
    public AnalysisPreferences(final NestedField source) {
        super(source, "analysis");
    }

    public final FxBooleanField showTheoProfitLossLine = new FxBooleanField(this, Property.showTheoProfitLossLine, false);
    public final FxBooleanField showAtExpProfitLossLine = new FxBooleanField(this, Property.showAtExpProfitLossLine, true);
    /**
     * A null default is allowed here: FxEnumField holds it in an ObjectProperty, and
     * PrefUtil.GREEK pairs GreekEquationFactory constants with their stored strings.
     */
    public final FxEnumField<GreekEquationFactory> showTheoGreekLine = new FxEnumField<>(
            this,
            Property.showTheoGreekLine,
            null,
            PrefUtil.GREEK
    );
    public final FxBooleanField showOptionStrikeQuotePrices = new FxBooleanField(this, Property.showOptionStrikeQuotePrices, false);
    public final FxBooleanField showInfoFlag = new FxBooleanField(this, Property.showInfoFlag, true);
    public final FxBooleanField showAnalysisDistributionCurve = new FxBooleanField(this, Property.showAnalysisDistributionCurve, false);
    public final FxBooleanField showDefaultDistributionCurve = new FxBooleanField(this, Property.showDefaultDistributionCurve, false);
    public final FxEnumField<AnalysisManager.ZoneMode> zoneMode = new FxEnumField<>(
            this,
            Property.zoneMode,
            AnalysisManager.ZoneMode.AT_EXP,
            PrefUtil.ZONE_MODE
    );
    public final FxBooleanField usePerContractImpliedVolatilitySource = new FxBooleanField(
            this,
            Property.usePerContractImpliedVolatilitySource,
            false
    );

}
