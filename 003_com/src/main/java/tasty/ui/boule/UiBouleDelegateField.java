/*
 * Forwards every part of the field contract to one delegate, so a wrapping field keys, formats,
 * draws and subscribes exactly as the field it wraps. Implementations only supply getDelegate.
 * That method is called again in every method below, so if it returned a different field between
 * subscribe and render, the two calls would act on different fields.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

import java.util.List;

/**
 * A field that stands for another one: it observes, formats and draws through its delegate, so
 * views pick their kind of cell from the delegate.
 */
public interface UiBouleDelegateField<A extends UiViewAdapter, T extends Bouleable> extends UiBouleBaseField<A, T> {

    UiBouleBaseField<A, T> getDelegate();

    @Override
    default Key getKey() {
        return getDelegate().getKey();
    }

    @Override
    default String format(final T source) {
        return getDelegate().format(source);
    }

    @Override
    default List<Key> getObservedKeys() {
        return getDelegate().getObservedKeys();
    }

    @Override
    default void render(final UiViewAdapter adapter, final T source) {
        getDelegate().render(adapter, source);
    }

    @Override
    default void clear(final UiViewAdapter adapter) {
        getDelegate().clear(adapter);
    }

    @Override
    default Runnable subscribe(final UiViewAdapter adapter, final T source, final Observer<ChangeEvent> observer) {
        // The Runnable returned is the delegate's own, so running it removes exactly what the
        // delegate added.
        return getDelegate().subscribe(adapter, source, observer);
    }
}
