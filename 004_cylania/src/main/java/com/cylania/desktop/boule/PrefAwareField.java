/*
 * Wraps another field so its text can depend on a user preference as well as on the data. The key,
 * formatter and data subscription come from the wrapped field, while subclasses supply the
 * preference object and the final text. Subscribing hooks the same observer to both the data and
 * the preference key, so either change triggers a refresh.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.model.User;

import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.property.StringProperty;
import javafx.scene.Node;

public abstract class PrefAwareField<T extends Bouleable> implements BouleField<T> {

    protected final BouleField<T> delegate;
    protected final Supplier<User> user;
    protected final Key bouleKey;

    /**
     * Without a supplier, the current user is fetched from the desktop app each time it is needed
     * rather than captured here.
     */
    public PrefAwareField(BouleField<T> delegate, Key bouleKey) {
        this(delegate, bouleKey, DesktopApp::getCurrentUser);
    }

    public PrefAwareField(BouleField<T> delegate, Key bouleKey, Supplier<User> user) {
        this.delegate = delegate;
        this.bouleKey = bouleKey;
        this.user = user;
    }

    protected abstract BouleObject getPref();

    @Override
    public Key getKey() {
        return delegate.getKey();
    }

    @Override
    public Function<T, String> getFormatter() {
        return delegate.getFormatter();
    }

    @Override
    public Unsubscriber subscribe(T t, Observer<ChangeEvent> observer) {

        Unsubscriber subscriber = delegate.subscribe(t, observer);
        getPref().addObserver(bouleKey, observer);

        // The returned unsubscriber undoes both registrations, the data one first.
        return (node) -> {
            subscriber.unsubscribe(node);
            getPref().removeObserver(bouleKey, observer);
        };
    }

    @Override
    public void update(Node node, StringProperty property, T t) {
        delegate.update(node, property, t);
        // Set after the wrapped update so that this field's own format, which a subclass may use
        // to hide the value, replaces whatever text the wrapped field wrote.
        property.set(format(t));
    }
}
