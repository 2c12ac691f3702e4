/*
 * Adds a NumericDirection read from the source to a text field; adapters that support it show the
 * direction as an up, down or same look. Implementations give a formatter, a direction getter and
 * a direction key. getObservedKeys adds the direction key so a change of the direction alone is
 * redrawn, and render and clear keep text and direction together on one adapter.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * A field that, besides its text, tells the view which way the value last moved; the direction is
 * read through its own key.
 */
public interface UiBouleDirectionField<T extends Bouleable> extends UiBouleBaseField<UiViewNumericDirectionAdapter, T> {

    UiFormatter<T> getFormatter();

    Key getDirectionKey();

    Function<T, NumericDirection> getDirectionGetter();

    @Override
    default String format(final T source) {
        // This check is repeated here because this interface extends only UiBouleBaseField and not
        // UiBouleField, so the formatter is never called with null.
        if (null == source) {
            return null;
        }
        return getFormatter().format(source);
    }

    /**
     * A null source gives null; the getter is never called with null.
     */
    default NumericDirection getDirection(final T source) {
        if (null == source) {
            return null;
        }
        return getDirectionGetter().apply(source);
    }

    /**
     * A change of the direction alone also redraws the view.
     */
    @Override
    default List<Key> getObservedKeys() {
        final Key key = getKey();
        final Key directionKey = getDirectionKey();
        // This is a reference comparison. When the direction key is the value key itself, as in
        // the enums that return key for both, a single-key list keeps the same key from being
        // observed twice.
        if (null == directionKey || directionKey == key) {
            return UiBouleBaseField.super.getObservedKeys();
        }
        return Arrays.asList(key, directionKey);
    }

    /**
     * Sets the text first, then the direction of the same view; a view without direction support
     * only gets the text.
     */
    @Override
    default void render(final UiViewAdapter view, final T source) {
        view.setText(format(source));
        if (!(view instanceof UiViewNumericDirectionAdapter)) {
            return;
        }
        final UiViewNumericDirectionAdapter adapter = (UiViewNumericDirectionAdapter) view;
        final NumericDirection direction = getDirection(source);
        // A null direction clears the look instead of leaving the previous one on the adapter.
        if (null == direction) {
            adapter.clearNumericDirection();
        } else {
            adapter.setNumericDirection(direction);
        }
    }

    /**
     * Removes the direction too, so a reused view keeps no stale up or down look.
     */
    @Override
    default void clear(final UiViewAdapter adapter) {
        adapter.setText(null);
        if (adapter instanceof UiViewNumericDirectionAdapter) {
            ((UiViewNumericDirectionAdapter) adapter).clearNumericDirection();
        }
    }
}
