/*
 * Holds the account-view preferences as a node named "account" under a parent preference: a column
 * list, a sort column and a sort direction. The column list is written and read through the
 * account column-type map in PrefUtil and falls back to four default columns. The sort column
 * starts as null and sorting starts ascending.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.account.model.DesktopAccountColumnType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

import java.util.ArrayList;
import java.util.List;

public class AccountPreferences extends BaseNestedPreference {

    /**
     * Pairs each sub-view with the label returned by getTabName; for example, POSITION_DETAIL
     * gives "Position Detail".
     */
    public enum SubType {
        ACCOUNTS("Accounts"),
        POSITIONS("Positions"),
        POSITION_DETAIL("Position Detail"),
        HEADER_DETAIL("Header Detail"),
        SYMBOL_DETAIL("Symbol Detail");

        public String getTabName() {
            return tabName;
        }

        private final String tabName;

        SubType(String tabName) {
            this.tabName = tabName;
        }
    }

    /**
     * Keys under which the three fields below are stored.
     */
    public enum Property implements Key {
        columns,
        sortColumn,
        sortAscending
    }


    public AccountPreferences(NestedField parent) {
        super(parent, "account");
    }


    public final FxEnumArrayField<DesktopAccountColumnType> columns = new FxEnumArrayField<>(this, Property.columns, true, PrefUtil.ACCOUNT_COLUMN_TYPE, defaultColumns());

    /**
     * Builds a new four-column array on each call, and the columns initializer calls it once per
     * instance, so no two instances share a default array. toArray with a zero-length array yields
     * a correctly typed DesktopAccountColumnType[].
     */
    private static DesktopAccountColumnType[] defaultColumns() {
        List<DesktopAccountColumnType> defaults = new ArrayList<>();
        defaults.add(DesktopAccountColumnType.CompletedTradesCount);
        defaults.add(DesktopAccountColumnType.NetDelta);
        defaults.add(DesktopAccountColumnType.NetTheta);
        defaults.add(DesktopAccountColumnType.ExtrinsicValue);

        return defaults.toArray(new DesktopAccountColumnType[0]);
    }

    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);

}
