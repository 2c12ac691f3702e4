/*
 * Adds one-way binding to BouleProperty. bind registers an observer on the source and copies the
 * source's value whenever it changes. unbind removes that observer. The property follows at most
 * one source at a time.
 */
package tasty.ui.util;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;

/**
 * A boule property that can follow another read-only property: while bound, it takes every value
 * the source gets.
 */
public class BouleBindableProperty<T> extends BouleProperty<T> {
    private ReadOnlyProperty<? extends T> source;
    /**
     * On each event the observer reads source.get() instead of any value carried by the event, so
     * this property always ends up with the source's current value.
     */
    private final Observer<ChangeEvent> sourceObserver = event -> super.set(source.get());

    public BouleBindableProperty(final Object bean, final Key key) {
        super(bean, key);
    }

    /**
     * Follows the source from now on, starting with its current value.
     */
    public void bind(final ReadOnlyProperty<? extends T> source) {
        // Unbinding first removes the observer from any earlier source. Without this, the old
        // source would keep writing into this property after a rebind.
        unbind();
        this.source = source;
        source.addObserver(sourceObserver);
        super.set(source.get());
    }

    public void unbind() {
        if (null != source) {
            source.removeObserver(sourceObserver);
            source = null;
        }
    }

    public boolean isBound() {
        return null != source;
    }
}
