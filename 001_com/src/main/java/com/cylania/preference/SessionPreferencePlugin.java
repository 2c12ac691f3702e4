/*
 * Base for preference namespaces that are applied to a session object. accept casts the incoming
 * preferences to the namespace's type and passes them to the subclass's acceptPreferences,
 * together with the session the supplier gives at that moment.
 */
package com.cylania.preference;

import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

import java.util.function.Supplier;

/**
 * A namespace plugin whose preferences are kept on a session object; the session is looked up
 * through the supplier each time preferences are accepted.
 *
 * @param <P> the preferences root of the namespace
 * @param <S> the session that holds it
 */
public abstract class SessionPreferencePlugin<P extends NamespacePreferences, S> implements PreferenceNamespacePlugin {

    private final Supplier<S> sessionSupplier;
    private final String namespace;

    protected SessionPreferencePlugin(Supplier<S> sessionSupplier, String namespace) {
        this.sessionSupplier = sessionSupplier;
        this.namespace = namespace;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public abstract P createPreferences(PreferenceUpdateState root);

    public abstract void acceptPreferences(S session, P preferences);

    /**
     * The cast is unchecked, so callers must pass an object of type P, such as one made by
     * createPreferences. Otherwise the mismatch surfaces as a ClassCastException inside the
     * subclass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void accept(NamespacePreferences preferences) {
        acceptPreferences(sessionSupplier.get(), (P) preferences);
    }

    /**
     * Each call asks the supplier again, so it gives the session current at that time.
     */
    protected S getSession() {
        return sessionSupplier.get();
    }
}
