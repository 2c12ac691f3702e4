/*
 * Holds the column and sort settings for the position detail view under the "position-detail"
 * node. By default it shows the cost-per-quantity and current-value-per-quantity columns, sorted
 * ascending.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

public class PositionDetailPreferences extends BaseNestedPreference {
    public enum Property implements Key {
        columns,
        sortColumn,
        sortAscending,
    }
    public PositionDetailPreferences(NestedField parent) {
        super(parent, "position-detail");
    }
    public final FxEnumArrayField<PositionColumnType> columns = new FxEnumArrayField<>(this, Property.columns, true, PrefUtil.POSITION_COLUMN_TYPE, new PositionColumnType[] {
            PositionColumnType.CostPerQty, PositionColumnType.CurrentValuePerQty
    });
    /**
     * A null default means no sort column is stored until the user picks one.
     */
    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);
}
