/*
 * Groups the account-table preferences under a nested node named "account": which columns show,
 * the sort column and the sort direction, each keyed by a constant of its Property enum.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.account.model.DesktopAccountColumnType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

public class AccountPreferences extends BaseNestedPreference {

    public enum Property implements Key {
        columns,
        sortColumn,
        sortAscending
    }

    public AccountPreferences(final NestedField parent) {
        super(parent, "account");
    }

    /**
     * emptyIsNull is true, so an empty column list counts as no value and, once the observable
     * list exists, setting it empty refills the list from getValue().
     */
    public final FxEnumArrayField<DesktopAccountColumnType> columns = new FxEnumArrayField<>(
            this,
            Property.columns,
            true,
            PrefUtil.ACCOUNT_COLUMN_TYPE,
            DesktopAccountColumnType.CompletedTradesCount,
            DesktopAccountColumnType.RoundTripCount,
            DesktopAccountColumnType.NetDelta,
            DesktopAccountColumnType.NetTheta,
            DesktopAccountColumnType.ExtrinsicValue
    );
    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);

}
