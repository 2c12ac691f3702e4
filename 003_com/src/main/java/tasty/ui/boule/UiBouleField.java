/*
 * The plain field kind: text from a single formatter under one key, with drawing, clearing and
 * subscription left to the base defaults.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;

/**
 * A text-only field: one key and one formatter.
 */
public interface UiBouleField<T extends Bouleable> extends UiBouleBaseField<UiViewAdapter, T> {

    UiFormatter<T> getFormatter();

    @Override
    default String format(final T source) {
        // A null source gives null text and skips the formatter.
        if (null == source) {
            return null;
        }
        return getFormatter().format(source);
    }

}
