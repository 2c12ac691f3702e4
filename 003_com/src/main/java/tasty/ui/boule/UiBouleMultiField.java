/*
 * Lets one formatted text depend on several source keys by returning them all as the observed
 * keys.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

import java.util.List;

/**
 * A text field whose value is made of several properties of the source; a change of any of them
 * redraws it. {@link #getKey()} is the first of them.
 */
public interface UiBouleMultiField<T extends Bouleable> extends UiBouleField<T> {

    List<Key> getKeys();

    @Override
    default Key getKey() {
        // An empty list from getKeys makes this throw, so the list must hold at least one key.
        return getKeys().get(0);
    }

    @Override
    default List<Key> getObservedKeys() {
        return getKeys();
    }
}
