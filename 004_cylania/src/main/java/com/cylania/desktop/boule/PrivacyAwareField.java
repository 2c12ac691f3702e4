/*
 * Masks a field's text with a fixed bullet string while the current user's account privacy
 * preference is on. Because the parent watches the privacy key, the text refreshes when that
 * preference changes.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.model.User;
import com.cylania.model.preference.AccountPreference;

public class PrivacyAwareField<T extends Bouleable> extends PrefAwareField<T> {

    public static final String DEFAULT_PRIVACY_TEXT = "●●●●";

    public PrivacyAwareField(BouleField<T> delegate) {
        super(delegate, AccountPreference.Property.privacy);
    }

    @Override
    protected AccountPreference getPref() {
        User user = this.user.get();
        // The user is looked up on each call, so the preference follows whoever is current when
        // formatting or subscribing.
        return user.getPreference().getAccount();
    }

    @Override
    public String format(T t) {
        return getPref().getPrivacy() ? DEFAULT_PRIVACY_TEXT : delegate.format(t);
    }
}
