/*
 * Sets the contract every displayable field follows: a key, plain text from format, and default
 * drawing, clearing and subscription that the richer field kinds override. A renderer calls
 * subscribe once for each source and field, keeps the returned Runnable and runs it before
 * switching. It then calls render or clear to draw. The default render and clear touch only the
 * adapter's text.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

import java.util.Collections;
import java.util.List;

/**
 * One displayable value of a source object: the key whose changes redraw it, the text it formats,
 * and how it is drawn into a view adapter of type A.
 *
 * @param <A> the kind of view the field draws into
 * @param <T> the source type
 */
public interface UiBouleBaseField<A extends UiViewAdapter, T extends Bouleable> {

    Key getKey();

    /**
     * Plain text of the value, used for views and exports; a null source gives null.
     */
    String format(T source);

    /**
     * Keys of the source whose changes redraw the field; by default only {@link #getKey()}.
     */
    default List<Key> getObservedKeys() {
        // The single-element list cannot be changed, so callers must not add keys to the list
        // returned here.
        return Collections.singletonList(getKey());
    }

    /**
     * Draws the value of a non-null source into the adapter. The adapter is taken as a plain
     * {@link UiViewAdapter}: fields may be set on adapters of a plainer kind than A (the casts in
     * the view factories allow it), so fields check for the richer kinds they can use.
     */
    default void render(UiViewAdapter adapter, T source) {
        adapter.setText(format(source));
    }

    /**
     * Empties the adapter, for a null source or when the field is replaced.
     */
    default void clear(UiViewAdapter adapter) {
        adapter.setText(null);
    }

    /**
     * Starts observing the source for this field and returns what stops it again. The adapter is
     * given so that fields which also depend on view state (preferences) can observe that too.
     */
    default Runnable subscribe(UiViewAdapter adapter, T source, Observer<ChangeEvent> observer) {
        // The key list is read once and captured by the returned Runnable. Unsubscribing therefore
        // removes exactly the observers added here, even if getObservedKeys would later return
        // other keys.
        final List<Key> keys = getObservedKeys();
        for (Key key : keys) {
            source.addObserver(key, observer);
            // A computed key (Quote change ...) only announces that it went stale, before the change.
            source.addBeforeObserver(key, observer);
        }
        return () -> {
            for (Key key : keys) {
                source.removeObserver(key, observer);
                source.removeBeforeObserver(key, observer);
            }
        };
    }
}
