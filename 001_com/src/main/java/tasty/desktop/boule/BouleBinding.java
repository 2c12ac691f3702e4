/*
 * Exposes one keyed value of a Bouleable as a JavaFX ObservableValue, so JavaFX properties can
 * bind to it. The source sits in an object property; when it changes, the listener moves a weak
 * observer from the old source's key to the new one and recomputes. The same observer recomputes
 * on each change event for that key. update() caches getter(source), or null with no source, and
 * notifies listeners kept in the ExpressionHelper, while getValue() only returns the cache.
 */
package tasty.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.sun.javafx.binding.ExpressionHelper;

import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class BouleBinding<T extends Bouleable, V> implements ObservableValue<V> {
    private final Key key;
    private final Function<T, V> getter;
    private final ObjectProperty<T> source = new SimpleObjectProperty<>(this, "source");
    /**
     * Held in a field so the observer stays strongly reachable as long as the binding is, while
     * sources are given only the weak wrapper below.
     */
    private final Observer<ChangeEvent> observer = e -> update();
    private final WeakObserver<ChangeEvent> weakObserver = new WeakObserver<>(observer);
    /**
     * Starts null and is replaced by whatever each add or remove call returns.
     */
    private ExpressionHelper<V> helper = null;

    public static <T extends Bouleable> BouleBinding<T, String> string(
            Key key,
            Function<T, String> getter,
            ReadOnlyObjectProperty<T> source
    ) {
        BouleBinding<T, String> binding = new BouleBinding<>(key, getter);
        // Binding makes this binding follow the given property, so each change reattaches the
        // observer through the constructor's listener.
        binding.sourceProperty().bind(source);
        return binding;
    }

    public static <T extends Bouleable> BouleBinding<T, String> string(
            Key key,
            Function<T, String> getter,
            T source
    ) {
        BouleBinding<T, String> binding = new BouleBinding<>(key, getter);
        binding.setSource(source);
        return binding;
    }

    /**
     * Cache of the last getter result; it stays null until a source is first set, since the
     * constructor never calls update().
     */
    private V value;

    public BouleBinding(Key key, Function<T, V> getter) {
        this.key = key;
        this.getter = getter;
        // Removing before adding keeps a source from being observed twice under the key; setting
        // the same source again never reaches this listener, because the property sees no change.
        source.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(key, weakObserver);
            }
            if (null != newValue) {
                newValue.addObserver(key, weakObserver);
            }
            update();
        });
    }

    private void update() {
        T source = getSource();
        // Example: clearing the source to null sets the value to null without calling the getter;
        // a source's change event reruns the getter.
        this.value = null == source ? null : getter.apply(source);
        ExpressionHelper.fireValueChangedEvent(helper);
    }

    public Key getKey() {
        return key;
    }

    public T getSource() {
        return source.get();
    }

    public ObjectProperty<T> sourceProperty() {
        return source;
    }

    public void setSource(T source) {
        this.source.set(source);
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public void addListener(InvalidationListener listener) {
        helper = ExpressionHelper.addListener(helper, this, listener);
    }

    @Override
    public void addListener(ChangeListener<? super V> listener) {
        helper = ExpressionHelper.addListener(helper, this, listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        helper = ExpressionHelper.removeListener(helper, listener);
    }

    @Override
    public void removeListener(ChangeListener<? super V> listener) {
        helper = ExpressionHelper.removeListener(helper, listener);
    }
}
