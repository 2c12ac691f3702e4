/*
 * Holds capital-requirements report preferences as a node named "capitalRequirements": visible
 * columns, sort column and sort direction. The column values are written and read through
 * PrefUtil's capital-requirements map.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsColumnTypeFactory;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

import java.util.Arrays;

import tasty.ui.position.CapitalRequirementsColumnPreferences;

public class CapitalRequirementsPreferences extends BaseNestedPreference {

    public CapitalRequirementsPreferences(NestedField parent) {
        super(parent, "capitalRequirements");
    }

    /**
     * Default columns come from CapitalRequirementsColumnPreferences.defaultColumnTypes, each
     * turned into a factory constant by lookup. The stream runs once per instance, when this field
     * is initialized.
     */
    public final FxEnumArrayField<CapitalRequirementsColumnTypeFactory> columns = new FxEnumArrayField<>(this, Property.columns, true, PrefUtil.CAPITAL_REQUIREMENTS_COLUMN_TYPE, Arrays.stream(CapitalRequirementsColumnPreferences.defaultColumnTypes).map(CapitalRequirementsColumnTypeFactory::lookup).toArray(CapitalRequirementsColumnTypeFactory[]::new));
    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);

    /**
     * Keys used by the fields above; declaring the enum after them works because it is a separate
     * nested type.
     */
    public enum Property implements Key {
        columns,
        sortColumn,
        sortAscending
    }


}
