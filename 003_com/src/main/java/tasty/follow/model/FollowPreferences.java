/*
 * Keeps the hidden trader ids as an integer array field of a namespace preference set. Lookups and
 * the toggle copy the array into a list or an ordered set, then write a new array back through the
 * setter, so the field always receives a whole new value.
 */
package tasty.follow.model;

import com.cylania.boule.Key;
import com.cylania.follow.model.Trader;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.IntegerArrayField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Settings of the follow feed, stored under "follow": the ids of the traders whose orders are
 * hidden.
 */
public class FollowPreferences extends NamespacePreferences {

    public enum Property implements Key {
        hiddenTraderIds,
    }

    private final IntegerArrayField hiddenTraderIds = new IntegerArrayField(this, Property.hiddenTraderIds);

    public FollowPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    public Integer[] getHiddenTraderIds() {
        return hiddenTraderIds.getValue();
    }

    public void setHiddenTraderIds(Integer... ids) {
        hiddenTraderIds.setValue(ids);
    }

    public boolean isTraderHidden(Trader trader) {
        // A null trader is never hidden, and matching uses the trader's integer id, so the array
        // must hold ids in that form.
        return null != trader && Arrays.asList(getHiddenTraderIds()).contains(trader.getIdInt());
    }

    /**
     * Hides a shown trader and shows a hidden one.
     */
    public void toggleTraderHidden(Trader trader) {
        if (null == trader) {
            return;
        }
        // LinkedHashSet keeps the stored order and drops duplicates: [4, 7, 4] toggled with 9
        // becomes [4, 7, 9].
        Set<Integer> ids = new LinkedHashSet<>(Arrays.asList(getHiddenTraderIds()));
        // remove returns false only when the id was absent, which is the one case where the id is
        // added.
        if (!ids.remove(trader.getIdInt())) {
            ids.add(trader.getIdInt());
        }
        setHiddenTraderIds(ids.toArray(new Integer[0]));
    }

    public void clearHiddenTraders() {
        // Calling with no arguments passes an empty array, not null.
        setHiddenTraderIds();
    }
}
