/*
 * Holds main window layout preferences in a nested node named "main-layout": two booleans for the
 * recent-symbols panel and the account summary, plus the symbol overview tab preferences nested
 * beneath this node.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

public class MainLayoutPreferences extends BaseNestedPreference {

    public enum Property implements Key {
        recentSymbolsCollapsed,
        showAccountSummary,
        selectedCenterPanelIndex,
        selectedRightSidebarIndex
    }

    public MainLayoutPreferences(final NestedField parent) {
        super(parent, "main-layout");
    }

    public final FxBooleanField recentSymbolsCollapsed = new FxBooleanField(this, Property.recentSymbolsCollapsed, false);
    public final FxBooleanField showAccountSummary = new FxBooleanField(this, Property.showAccountSummary, true);
    /**
     * Passing this makes the tab preferences a child of this node.
     */
    public final SymbolOverviewTabPreferences symbolOverviewTab = new SymbolOverviewTabPreferences(this);

}
