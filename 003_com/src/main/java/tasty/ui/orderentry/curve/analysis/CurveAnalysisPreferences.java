/*
 * Declares the stored fields of the analysis preferences namespace, each with its key and default,
 * and copies them to and from CurveAnalysisState. Enum fields are kept as strings through the two
 * bidirectional maps: zone modes under fixed names, greek modes under their lowercased enum names.
 * applyTo and storeFrom walk the same nine settings in the same order. A setting added to Property
 * therefore also needs a field and a line in both.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.util.BiMap;

/**
 * The stored analysis settings of the order entry curve ("curveAnalysis" namespace).
 */
public class CurveAnalysisPreferences extends NamespacePreferences {

    /**
     * Fixed stored strings for the zone modes; changing one means values already saved under the
     * old string no longer map back.
     */
    public static final BiMap<CurveAnalysisState.ZoneMode, String> ZONE_MODE = BiMap.enums(CurveAnalysisState.ZoneMode.class)
            .map(CurveAnalysisState.ZoneMode.THEO, "theo")
            .map(CurveAnalysisState.ZoneMode.AT_EXP, "at-exp")
            .done();

    /**
     * Built once at class load from every GreekEquationFactory constant, so a new constant gets a
     * stored name without edits here.
     */
    public static final BiMap<GreekEquationFactory, String> GREEK = greekMapping();

    public enum Property implements Key {
        zoneMode,
        usePerContractImpliedVolatilitySource,
        showTheoProfitLossLine,
        showAtExpProfitLossLine,
        theoGreekMode,
        showOptionStrikeQuotePrices,
        showInfoFlag,
        showAnalysisDistributionCurve,
        showDefaultDistributionCurve
    }

    /**
     * Falls back to THEO when nothing is stored.
     */
    private final EnumField<CurveAnalysisState.ZoneMode> zoneMode = new EnumField<>(this, Property.zoneMode, CurveAnalysisState.ZoneMode.THEO, ZONE_MODE);
    private final BooleanField usePerContractImpliedVolatilitySource = new BooleanField(this, Property.usePerContractImpliedVolatilitySource, true);
    /**
     * The P/L lines, strike quote prices, info flag and analysis distribution curve default to
     * shown; only the default distribution curve starts hidden.
     */
    private final BooleanField showTheoProfitLossLine = new BooleanField(this, Property.showTheoProfitLossLine, true);
    private final BooleanField showAtExpProfitLossLine = new BooleanField(this, Property.showAtExpProfitLossLine, true);
    /**
     * No greek line unless one is stored.
     */
    private final EnumField<GreekEquationFactory> theoGreekMode = new EnumField<>(this, Property.theoGreekMode, null, GREEK);
    private final BooleanField showOptionStrikeQuotePrices = new BooleanField(this, Property.showOptionStrikeQuotePrices, true);
    private final BooleanField showInfoFlag = new BooleanField(this, Property.showInfoFlag, true);
    private final BooleanField showAnalysisDistributionCurve = new BooleanField(this, Property.showAnalysisDistributionCurve, true);
    private final BooleanField showDefaultDistributionCurve = new BooleanField(this, Property.showDefaultDistributionCurve, false);

    public CurveAnalysisPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    private static BiMap<GreekEquationFactory, String> greekMapping() {
        BiMap.EnumBuilder<GreekEquationFactory> builder = BiMap.enums(GreekEquationFactory.class);
        for (GreekEquationFactory greek : GreekEquationFactory.values()) {
            // The stored string is the constant's name in lower case, so renaming a constant
            // changes what is read back.
            builder.map(greek, greek.name().toLowerCase());
        }
        return builder.done();
    }

    /**
     * Puts the stored settings into the analysis state.
     */
    public void applyTo(CurveAnalysisState state) {
        // Each setter receives the stored value or the field's default; the greek mode can pass
        // null.
        state.setZoneMode(zoneMode.getValue());
        state.setUsePerContractImpliedVolatilitySource(usePerContractImpliedVolatilitySource.getValue());
        state.setShowTheoProfitLossLine(showTheoProfitLossLine.getValue());
        state.setShowAtExpProfitLossLine(showAtExpProfitLossLine.getValue());
        state.setTheoGreekMode(theoGreekMode.getValue());
        state.setShowOptionStrikeQuotePrices(showOptionStrikeQuotePrices.getValue());
        state.setShowInfoFlag(showInfoFlag.getValue());
        state.setShowAnalysisDistributionCurve(showAnalysisDistributionCurve.getValue());
        state.setShowDefaultDistributionCurve(showDefaultDistributionCurve.getValue());
    }

    /**
     * Stores the analysis state's settings; only changed values are saved.
     */
    public void storeFrom(CurveAnalysisState state) {
        // Every setting is read from the state even when only one changed; the fields decide what
        // is actually saved.
        zoneMode.setValue(state.getZoneMode());
        usePerContractImpliedVolatilitySource.setValue(state.isUsePerContractImpliedVolatilitySource());
        showTheoProfitLossLine.setValue(state.isShowTheoProfitLossLine());
        showAtExpProfitLossLine.setValue(state.isShowAtExpProfitLossLine());
        theoGreekMode.setValue(state.getTheoGreekMode());
        showOptionStrikeQuotePrices.setValue(state.isShowOptionStrikeQuotePrices());
        showInfoFlag.setValue(state.isShowInfoFlag());
        showAnalysisDistributionCurve.setValue(state.isShowAnalysisDistributionCurve());
        showDefaultDistributionCurve.setValue(state.isShowDefaultDistributionCurve());
    }
}
