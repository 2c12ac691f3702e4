/*
 * Holds the column list for the symbol details header as a node named "symbol-details". The list
 * is stored through PrefUtil's symbol header details map.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

import tasty.ui.boule.table.ActiveSymbolDetailsColumnType;

public class SymbolDetailsPreferences extends BaseNestedPreference {

    public enum Property implements Key {
        columns
    }


    public SymbolDetailsPreferences(NestedField parent) {
        super(parent, "symbol-details");
    }


    /**
     * Falls back to seven columns in this order: IV rank, last price with size, net change, net
     * change percent, bid/ask, bid/ask size and volume.
     */
    public final FxEnumArrayField<ActiveSymbolDetailsColumnType> columns = new FxEnumArrayField<>(
            this,
            Property.columns,
            true,
            PrefUtil.SYMBOL_HEADER_DETAILS_COLUMN_TYPE,
            new ActiveSymbolDetailsColumnType[]{
                    ActiveSymbolDetailsColumnType.IV_RANK,
                    ActiveSymbolDetailsColumnType.LAST_PRICE_WITH_SIZE,
                    ActiveSymbolDetailsColumnType.NET_CHANGE,
                    ActiveSymbolDetailsColumnType.NET_CHANGE_PERCENT,
                    ActiveSymbolDetailsColumnType.BID_ASK,
                    ActiveSymbolDetailsColumnType.BID_ASK_SIZE,
                    ActiveSymbolDetailsColumnType.VOLUME
            }
    );

}
