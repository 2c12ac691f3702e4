/*
 * Exposes one keyed field of a Bouleable object as a JavaFX ObservableValue. The source property
 * holds the watched object; when it changes, the observer moves from the old object to the new one
 * under the same key, and the value is recomputed through the getter. Changes the object reports
 * for that key also trigger a recompute, and each recompute notifies JavaFX listeners through
 * ExpressionHelper.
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
    private final ObjectProperty<T> source = new SimpleObjectProperty<T>(this, "source");
    /**
     * Only weakObserver is ever registered with a source, and it wraps this field, so this field
     * keeps the observer reachable for as long as the binding is.
     */
    private final Observer<ChangeEvent> observer = event -> update();
    private final WeakObserver<ChangeEvent> weakObserver = new WeakObserver<>(observer);
    /**
     * Null until the first listener is added; ExpressionHelper returns a replacement on each add
     * or remove, so its result must be stored back here.
     */
    private ExpressionHelper<V> helper = null;
    private V value;

    public static <T extends Bouleable> BouleBinding<T, String> string(Key key, Function<T, String> getter, ReadOnlyObjectProperty<T> source) {
        BouleBinding<T, String> stringBinding = new BouleBinding<>(key, getter);
        stringBinding.sourceProperty().bind(source);
        return stringBinding;
    }

    public static <T extends Bouleable> BouleBinding<T, String> string(Key key, Function<T, String> getter, T source) {
        BouleBinding<T, String> stringBinding = new BouleBinding<>(key, getter);
        stringBinding.setSource(source);
        return stringBinding;
    }

    public BouleBinding(Key key, Function<T, V> getter) {
        this.key = key;
        this.getter = getter;
        // Detaching the old source first stops its key changes from recomputing this value; update
        // runs on every switch, including a switch to null.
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
        // A null source yields null without calling the getter, so getters never receive null.
        value = null == source ? null : getter.apply(source);
        // Invalidation listeners are notified on every update, while ExpressionHelper notifies
        // change listeners only when the new value differs from the previous one.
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
