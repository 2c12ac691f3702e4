/*
 * Holds the namespace preferences object handed over by accept and uses it in both directions.
 * accept copies stored values into CurveAnalysisState, and one observer on the nine setting
 * properties writes the state back through storeFrom. The applying flag blocks that write-back
 * while accept is copying, since each setter called there can fire the observer. Until the first
 * accept, state changes are not stored.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Connects the "curveAnalysis" preferences namespace to the analysis state: the stored settings
 * are put into the state when a session's preferences load, and the state's setting changes are
 * stored back.
 */
@Singleton
public class CurveAnalysisPreferencesPlugin implements PreferenceNamespacePlugin {
    public static final String NAMESPACE = "curveAnalysis";

    private final CurveAnalysisState analysisState;
    /**
     * Null until the first accept; replaced by each later one.
     */
    private CurveAnalysisPreferences preferences;
    private boolean applying;
    /**
     * One observer shared by all nine keys; any change re-stores every setting.
     */
    private final Observer<ChangeEvent> settingsObserver = event -> storeSettings();

    @Inject
    public CurveAnalysisPreferencesPlugin(CurveAnalysisState analysisState) {
        this.analysisState = analysisState;
        for (CurveAnalysisState.Property key : new CurveAnalysisState.Property[] {
                CurveAnalysisState.Property.zoneMode,
                CurveAnalysisState.Property.usePerContractImpliedVolatilitySource,
                CurveAnalysisState.Property.showTheoProfitLossLine,
                CurveAnalysisState.Property.showAtExpProfitLossLine,
                CurveAnalysisState.Property.theoGreekMode,
                CurveAnalysisState.Property.showOptionStrikeQuotePrices,
                CurveAnalysisState.Property.showInfoFlag,
                CurveAnalysisState.Property.showAnalysisDistributionCurve,
                CurveAnalysisState.Property.showDefaultDistributionCurve}) {
            analysisState.addObserver(key, settingsObserver);
        }
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public NamespacePreferences createPreferences(PreferenceUpdateState updateState) {
        return new CurveAnalysisPreferences(updateState, this);
    }

    @Override
    public void accept(NamespacePreferences namespacePreferences) {
        preferences = (CurveAnalysisPreferences) namespacePreferences;
        // Set before applyTo so the setters' change events don't save values mid-copy; finally
        // clears it even if applying throws.
        applying = true;
        try {
            preferences.applyTo(analysisState);
        } finally {
            applying = false;
        }
    }

    private void storeSettings() {
        // Skips events caused by accept itself and events before any preferences exist.
        if (applying || null == preferences) {
            return;
        }
        preferences.storeFrom(analysisState);
    }
}
