package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

/**
 * Remembers whether sections of the symbol overview tab are collapsed, under the
 * "symbol-overview-tab" node.
 */
public class SymbolOverviewTabPreferences extends BaseNestedPreference {

    public enum Property implements Key {
        chartCollapsed,
        quoteDetailsCollapsed,
        newsCollapsed
        ;
    }
    /**
     * Both fields default to false, so the sections start expanded.
     */
    public final FxBooleanField chartCollapsed = new FxBooleanField(this, Property.chartCollapsed, false);
    public final FxBooleanField quoteDetailsCollapsed = new FxBooleanField(this, Property.quoteDetailsCollapsed, false);

    public SymbolOverviewTabPreferences(NestedField parent) {
        super(parent, "symbol-overview-tab");
    }
}
