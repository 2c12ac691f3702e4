/*
 * Adds masking to a text field. render asks the adapter whether its account preferences have
 * privacy on and passes that flag to the two-argument format. The one-argument format, used
 * outside views, always passes false. subscribe also observes the privacy property beside the
 * source keys, so switching privacy redraws the field, and the returned Runnable removes both.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.preference.account.AccountPreferences;

/**
 * A text field whose text is masked while the account privacy preference of the view is on; each
 * field decides how much it masks. Exports ({@link #format}) always give the real text.
 */
public interface UiBoulePrivacyAwareField<T extends Bouleable> extends UiBouleBaseField<UiViewPrivacyAwareAdapter, T> {

    /**
     * Fixed length, so the size of the real value never shows.
     */
    String DEFAULT_PRIVACY_TEXT = "●●●●";

    /**
     * The text of a non-null source, masked when privacy is on.
     */
    String format(T source, boolean privacy);

    @Override
    default String format(final T source) {
        if (null == source) {
            return null;
        }
        return format(source, false);
    }

    /**
     * Views that know no preferences (plain adapters) always get the real text.
     */
    static boolean isPrivate(final UiViewAdapter adapter) {
        if (!(adapter instanceof UiViewPrivacyAwareAdapter)) {
            return false;
        }
        final AccountPreferences preferences = ((UiViewPrivacyAwareAdapter) adapter).getAccountPreferences();
        // Missing preferences count as privacy off, so a view without an account gets the real
        // text.
        return null != preferences && preferences.getPrivacy();
    }

    @Override
    default void render(final UiViewAdapter adapter, final T source) {
        // There is no null check here because render is only for a non-null source, as the base
        // contract says. So the two-argument format always gets a real source.
        adapter.setText(format(source, isPrivate(adapter)));
    }

    /**
     * Also redraws when the privacy preference changes. The preferences are read once here, so a
     * later change of the preferences object itself is seen on the next subscription.
     */
    @Override
    default Runnable subscribe(final UiViewAdapter adapter, final T source, final Observer<ChangeEvent> observer) {
        // The source subscription is made first and its Runnable kept, so the combined Runnable
        // can undo it before it removes the privacy observer.
        final Runnable sourceUnsubscribe = UiBouleBaseField.super.subscribe(adapter, source, observer);
        final AccountPreferences preferences = adapter instanceof UiViewPrivacyAwareAdapter
                ? ((UiViewPrivacyAwareAdapter) adapter).getAccountPreferences()
                : null;
        // Without preferences there is nothing more to observe, so the source-only Runnable is
        // returned as it is.
        if (null == preferences) {
            return sourceUnsubscribe;
        }
        preferences.addObserver(AccountPreferences.Property.privacy, observer);
        return () -> {
            sourceUnsubscribe.run();
            preferences.removeObserver(AccountPreferences.Property.privacy, observer);
        };
    }
}
