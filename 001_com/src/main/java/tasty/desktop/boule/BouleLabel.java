/*
 * A Label whose text is bound to a BouleBinding, so it shows getter(source) for the given key and
 * updates when that key changes or the source is replaced. Key and source accessors all delegate
 * to the binding.
 */
package tasty.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Label;

public class BouleLabel<T extends Bouleable> extends Label {
    private final BouleBinding<T, String> bouleBinding;

    public BouleLabel(Key key, Function<T, String> getter) {
        bouleBinding = new BouleBinding<>(key, getter);
        // While bound, setText on this label throws; the text changes only through the source, and
        // is null until one is set.
        textProperty().bind(bouleBinding);
    }

    public Key getKey() {
        return bouleBinding.getKey();
    }

    public T getSource() {
        return bouleBinding.getSource();
    }

    public ObjectProperty<T> sourceProperty() {
        return bouleBinding.sourceProperty();
    }

    public void setSource(T source) {
        bouleBinding.setSource(source);
    }
}
