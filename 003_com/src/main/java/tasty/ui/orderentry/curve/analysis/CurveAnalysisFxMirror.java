/*
 * Static helpers that copy values from a boule observer key into JavaFX properties, either one way
 * or both ways.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.beans.property.Property;
import javafx.beans.value.WritableValue;

/**
 * Keeps a JavaFX property of an analysis view model in step with a value of a boule (the analysis
 * state), for the views that bind to JavaFX properties.
 */
final class CurveAnalysisFxMirror {

    /**
     * Cannot be instantiated; the class holds only static methods.
     */
    private CurveAnalysisFxMirror() {
    }

    /**
     * The JavaFX property takes the boule's value now and on every change of key; a change of the
     * JavaFX property is written back through setter.
     */
    static <V> void twoWay(Bouleable source, Key key, Supplier<? extends V> getter, Consumer<? super V> setter, Property<V> fxProperty) {
        // A one-element array, because both lambdas need one shared mutable flag and captured
        // locals must be effectively final. The flag stops each side's write from echoing back to
        // the other.
        final boolean[] updating = {false};
        // The initial copy runs before the listener below is added, so it is not written back
        // through setter.
        fxProperty.setValue(getter.get());
        source.addObserver(key, event -> {
            if (updating[0]) {
                return;
            }
            updating[0] = true;
            // The flag is reset in finally, so an exception from the property or its listeners
            // does not leave the mirror muted for good.
            try {
                fxProperty.setValue(getter.get());
            } finally {
                updating[0] = false;
            }
        });
        fxProperty.addListener((observable, oldValue, newValue) -> {
            if (updating[0]) {
                return;
            }
            updating[0] = true;
            try {
                setter.accept(newValue);
            } finally {
                updating[0] = false;
            }
        });
    }

    /**
     * The JavaFX value takes the boule's value now and on every change of key.
     */
    static <V> void oneWay(Bouleable source, Key key, Supplier<? extends V> getter, WritableValue<V> fxValue) {
        fxValue.setValue(getter.get());
        // No guard is needed here, since nothing writes back from the JavaFX side.
        source.addObserver(key, event -> fxValue.setValue(getter.get()));
    }
}
