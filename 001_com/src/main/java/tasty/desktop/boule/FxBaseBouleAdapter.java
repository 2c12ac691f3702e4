/*
 * Base for adapters that render a Bouleable through a UiBouleRenderer into a JavaFX node, sending
 * text through a setter supplied by the subclass. The renderer is built with the JavaFX run loop
 * and the subclass's view adapter. Setting the source or field property pushes the new value to
 * the renderer from invalidated(), and itemProperty is the same object as sourceProperty, so a
 * container that sets the item also drives the renderer. setText, from UiViewAdapter, hands text
 * to the setter.
 */
package tasty.desktop.boule;

import com.cylania.boule.Bouleable;

import java.util.function.Consumer;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ObjectPropertyBase;
import javafx.scene.Node;

import com.cylania.javafx.control.Itemable;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleRenderer;
import tasty.ui.boule.UiViewAdapter;

public abstract class FxBaseBouleAdapter<A extends UiViewAdapter, T extends Bouleable, N extends Node> implements Itemable<T>, UiViewAdapter {
    private final UiBouleRenderer<A, T> renderer;
    private final N node;
    private final Consumer<String> setter;
    /**
     * invalidated() runs only when the value changes, so setting the same source reference again
     * does not reach the renderer.
     */
    private final ObjectProperty<T> source = new ObjectPropertyBase<>() {
        @Override protected void invalidated() {
            renderer.setSource(get());
        }
        @Override public Object getBean() {
            return FxBaseBouleAdapter.this;
        }
        @Override public String getName() {
            return "source";
        }
    };
    /**
     * Same pattern as source: each new field value is handed to the renderer as soon as it is set.
     */
    private final ObjectProperty<UiBouleBaseField<? super A, ? super T>> field = new ObjectPropertyBase<>() {
        @Override
        protected void invalidated() {
            renderer.setField(get());
        }

        @Override
        public Object getBean() {
            return FxBaseBouleAdapter.this;
        }

        @Override
        public String getName() {
            return "field";
        }
    };

    protected FxBaseBouleAdapter(N node, Consumer<String> setter) {
        this.node = node;
        this.setter = setter;
        // getViewAdapter() is abstract and called from this constructor, so an implementation must
        // not depend on fields the subclass assigns in its own constructor.
        renderer = new UiBouleRenderer<>(JavaFxRunLoop.INSTANCE, getViewAdapter());
    }

    public N getNode() {
        return node;
    }

    protected abstract A getViewAdapter();

    public T getSource() {
        return source.get();
    }
    public ObjectProperty<T> sourceProperty() {
        return source;
    }
    public FxBaseBouleAdapter<A, T, N> setSource(T source) {
        this.source.set(source);
        return this;
    }
    public UiBouleBaseField<? super A, ? super T> getField() {
        return field.get();
    }
    public ObjectProperty<UiBouleBaseField<? super A, ? super T>> fieldProperty() {
        return field;
    }
    public void setField(UiBouleBaseField<? super A, ? super T> field) {
        this.field.set(field);
    }
    /**
     * Returns the source property itself, so setting the item and setting the source have the same
     * effect.
     */
    public ObjectProperty<T> itemProperty() {
        return source;
    }

    @Override
    public void setText(CharSequence text) {
        // Null passes the cast, but any CharSequence other than a String throws
        // ClassCastException.
        setter.accept((String) text);
    }
}
