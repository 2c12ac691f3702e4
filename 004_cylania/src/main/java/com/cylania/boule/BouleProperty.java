/*
 * Holds one value and notifies before- and after-observers around each real change. The bean
 * decides the route. A Bouleable bean receives willTrigger and trigger under this key and keeps
 * the observers. Any other bean gets a lazily created Eventer owned by this property. The
 * read-only view forwards reads and observer calls here, so observers added through it go to the
 * same place.
 */
package com.cylania.boule;

import java.util.Objects;

/**
 * A settable boule property. When the bean is a {@link Bouleable}, the change events go through
 * the bean under the property's key, so observers added on the bean and on the property receive
 * the same events (and the bean's deferred property changes apply). Otherwise the property keeps
 * its own observers.
 *
 * @param <T> The type of the value.
 */
public class BouleProperty<T> implements BouleReadOnlyProperty<T> {

    private final Object bean;
    private final Key key;
    private final Bouleable bouleBean;
    private Eventer<ChangeEvent> eventer;
    private T value;
    private BouleReadOnlyProperty<T> readOnlyProperty;

    public BouleProperty(Object bean, Key key) {
        this(bean, key, null);
    }

    public BouleProperty(Object bean, Key key, T initialValue) {
        this.bean = bean;
        this.key = key;
        // Checked once here, so every later call takes the same route for this property's
        // lifetime.
        this.bouleBean = bean instanceof Bouleable ? (Bouleable) bean : null;
        this.value = initialValue;
    }

    @Override
    public Object getBean() {
        return bean;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public T get() {
        return value;
    }

    /**
     * Sets the value; before- and after-observers are notified only when it differs from the
     * current one.
     */
    public void set(T newValue) {
        T oldValue = value;
        // Objects.equals treats two nulls as equal, so setting null on an unset property sends no
        // events.
        if (Objects.equals(oldValue, newValue))
            return;
        if (null != bouleBean) {
            // The value is assigned between the two calls. Before-observers reading get()
            // therefore see the old value, and after-observers see the new one.
            bouleBean.willTrigger(key, oldValue, newValue);
            value = newValue;
            bouleBean.trigger(key, oldValue, newValue);
        } else {
            // Without any observer yet, eventer is null. The event is still built but nobody is
            // notified, and no Eventer is created just to set a value.
            ChangeEvent event = new ChangeEvent(bean, key, oldValue, newValue);
            if (null != eventer)
                eventer.willTrigger(event);
            value = newValue;
            if (null != eventer)
                eventer.trigger(event);
        }
    }

    @Override
    public Observer<ChangeEvent> addObserver(Observer<ChangeEvent> observer) {
        // Observers go to the bean under this key, so they also receive changes the bean triggers
        // for that key itself.
        if (null != bouleBean)
            return bouleBean.addObserver(key, observer);
        return getEventer().addObserver(key, observer);
    }

    @Override
    public void removeObserver(Observer<ChangeEvent> observer) {
        if (null != bouleBean)
            bouleBean.removeObserver(key, observer);
        else
            getEventer().removeObserver(key, observer);
    }

    public Observer<ChangeEvent> addBeforeObserver(Observer<ChangeEvent> observer) {
        if (null != bouleBean)
            return bouleBean.addBeforeObserver(key, observer);
        return getEventer().addBeforeObserver(key, observer);
    }

    public void removeBeforeObserver(Observer<ChangeEvent> observer) {
        if (null != bouleBean)
            bouleBean.removeBeforeObserver(key, observer);
        else
            getEventer().removeBeforeObserver(key, observer);
    }

    private Eventer<ChangeEvent> getEventer() {
        // Created on first use, so properties without observers carry no Eventer.
        if (null == eventer)
            eventer = new Eventer<>();
        return eventer;
    }

    /**
     * A view of this property that can be read and observed but not set.
     */
    public BouleReadOnlyProperty<T> getReadOnlyProperty() {
        // Cached, so callers always receive the same view instance.
        if (null == readOnlyProperty)
            readOnlyProperty = new ReadOnlyView<>(this);
        return readOnlyProperty;
    }

    @Override
    public String toString() {
        // A null key prints as "null" instead of throwing.
        return getClass().getSimpleName() + "[key=" + (null == key ? null : key.name()) + ", value=" + value + "]";
    }

    static class ReadOnlyView<T> implements BouleReadOnlyProperty<T> {

        /**
         * Every call delegates to this property, so the view always shows its current value and
         * observers.
         */
        protected final BouleProperty<T> property;

        ReadOnlyView(BouleProperty<T> property) {
            this.property = property;
        }

        @Override
        public Object getBean() {
            return property.getBean();
        }

        @Override
        public Key getKey() {
            return property.getKey();
        }

        @Override
        public T get() {
            return property.get();
        }

        @Override
        public Observer<ChangeEvent> addObserver(Observer<ChangeEvent> observer) {
            return property.addObserver(observer);
        }

        @Override
        public void removeObserver(Observer<ChangeEvent> observer) {
            property.removeObserver(observer);
        }
    }
}
