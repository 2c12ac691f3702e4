/*
 * Connects a JavaFX node to a Bouleable source and a display field through two JavaFX object
 * properties, whose invalidated hooks pass each new value to a UiBouleRenderer. The renderer is
 * built on the JavaFX run loop with the subclass's view adapter, and text delivered back through
 * setText goes to the setter the subclass supplied. itemProperty exposes the source property
 * itself, so Itemable callers share the same state.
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
     * ObjectPropertyBase calls invalidated only when set receives a different reference, so
     * setting the same source instance again does not call renderer.setSource.
     */
    private final ObjectProperty<T> source = new ObjectPropertyBase<T>() {
        @Override
        protected void invalidated() {
            renderer.setSource(get());
        }

        @Override
        public Object getBean() {
            return FxBaseBouleAdapter.this;
        }

        @Override
        public String getName() {
            return "source";
        }
    };
    /**
     * Works like the source property: a new field object is handed to the renderer, and setting
     * the same one again does nothing.
     */
    private final ObjectProperty<UiBouleBaseField<? super A, ? super T>> field = new ObjectPropertyBase<UiBouleBaseField<? super A, ? super T>>() {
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

    protected FxBaseBouleAdapter(final N node, final Consumer<String> setter) {
        this.node = node;
        this.setter = setter;
        // getViewAdapter is called from this base constructor, so a subclass override runs before
        // the subclass's own fields are assigned and must not depend on them.
        this.renderer = new UiBouleRenderer<>(JavaFxRunLoop.INSTANCE, getViewAdapter());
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

    public void setSource(final T source) {
        this.source.set(source);
    }

    public UiBouleBaseField<? super A, ? super T> getField() {
        return field.get();
    }

    public ObjectProperty<UiBouleBaseField<? super A, ? super T>> fieldProperty() {
        return field;
    }

    public void setField(final UiBouleBaseField<? super A, ? super T> field) {
        this.field.set(field);
    }

    /**
     * This is the same property object as sourceProperty, so binding or listening through either
     * affects both.
     */
    public ObjectProperty<T> itemProperty() {
        return source;
    }

    @Override
    public void setText(final CharSequence text) {
        // A CharSequence that is not a String fails this cast with ClassCastException; null passes
        // through to the setter.
        setter.accept((String) text);
    }
}
