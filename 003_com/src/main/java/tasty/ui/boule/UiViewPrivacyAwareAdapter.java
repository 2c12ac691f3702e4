/*
 * Extends a text view with the AccountPreferences that govern whether it is masked.
 */
package tasty.ui.boule;

import com.cylania.preference.account.AccountPreferences;

/**
 * A view whose text is masked while the account privacy preference is on.
 */
public interface UiViewPrivacyAwareAdapter extends UiViewAdapter {
    AccountPreferences getAccountPreferences();
}
