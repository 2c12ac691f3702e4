/*
 * A BouleProperty of Boolean whose read-only view also implements BouleBooleanReadOnlyProperty.
 * Holders of the view thus get the primitive getValue and addBooleanListener.
 */
package com.cylania.boule;

/**
 * A settable boule property holding a boolean; an unset value reads as false.
 */
public class BouleBooleanProperty extends BouleProperty<Boolean> implements BouleBooleanReadOnlyProperty {

    private BouleBooleanReadOnlyProperty readOnlyProperty;

    public BouleBooleanProperty(Object bean, Key key) {
        // Defaults to false rather than null, so get() on a new property gives a value.
        super(bean, key, false);
    }

    public BouleBooleanProperty(Object bean, Key key, boolean initialValue) {
        super(bean, key, initialValue);
    }

    public void setValue(boolean value) {
        set(value);
    }

    @Override
    public BouleBooleanReadOnlyProperty getReadOnlyProperty() {
        // The view is created lazily and cached in this class's own field, so repeated calls
        // return the same boolean view instead of the plain one from BouleProperty.
        if (null == readOnlyProperty)
            readOnlyProperty = new BooleanReadOnlyView(this);
        return readOnlyProperty;
    }

    static class BooleanReadOnlyView extends ReadOnlyView<Boolean> implements BouleBooleanReadOnlyProperty {
        BooleanReadOnlyView(BouleBooleanProperty property) {
            super(property);
        }
    }
}
