/*
 * Defines the nested "account" preference node: the visible account columns, the sort column and
 * the sort direction. Each of these is a field built with this node and a Property key. SubType
 * pairs each account sub-view with the label it shows on its tab. The fields are instance
 * initializers, so they run after the super constructor has attached this node to its parent under
 * "account".
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.account.model.DesktopAccountColumnType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

public class AccountPreferences extends BaseNestedPreference {
    /**
     * Each constant names one field below and is handed to it as that field's key.
     */
    public enum Property implements Key {
        columns,
        sortColumn,
        sortAscending,

    }
    public enum SubType {
        ACCOUNTS("Accounts"),
        POSITIONS("Positions"),
        POSITION_DETAIL("Position Detail"),
        HEADER_DETAIL("Header Detail"),
        SYMBOL_DETAIL("Symbol Detail"),
        ;

        private final String tabName;

        /**
         * The argument is stored as the tab label that getTabName returns; for example,
         * POSITION_DETAIL yields "Position Detail".
         */
        SubType(String templateKey1) {
            this.tabName = templateKey1;
        }

        public String getTabName() {
            return tabName;
        }
    }

    public AccountPreferences(NestedField parent) {
        super(parent, "account");
    }

    /**
     * The five trailing column types are passed as the field's default value list, together with
     * the column-type helper from PrefUtil.
     */
    public final FxEnumArrayField<DesktopAccountColumnType> columns = new FxEnumArrayField<>(this, Property.columns,
                                                                                               true,
                                                                                               PrefUtil.ACCOUNT_COLUMN_TYPE,
                                                                                               DesktopAccountColumnType.CompletedTradesCount,
                                                                                               DesktopAccountColumnType.RoundTripCount,
                                                                                               DesktopAccountColumnType.NetDelta,
                                                                                               DesktopAccountColumnType.NetTheta,
                                                                                               DesktopAccountColumnType.ExtrinsicValue);
    /**
     * No sort column is set by default.
     */
    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    /**
     * Sorting starts ascending.
     */
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);
}
