/*
 * Tracks recently selected securities in an observable array. A weak observer on the
 * selected-security property calls add(), which moves the security to the front of a copy and
 * passes the copy to setRecentSecurities(). That method drops nulls and repeats, trims to the
 * limit, and replaces the array only when the contents differ. As a result, selecting the front
 * security again fires no event.
 */
package tasty.ui;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The most recently selected securities, newest first, without repeats and at most
 * {@link #RECENT_SECURITY_LIMIT} of them. Every selection of the selected security manager moves
 * that security to the front.
 */
@Singleton
public class RecentSymbolsManager {
    public static final int RECENT_SECURITY_LIMIT = 5;

    private final ArrayProxy<Security> recentSecurities = new ArrayProxy<>();
    private final SelectedSecurityManager selectedSecurityManager;

    /**
     * Registered through a weak wrapper; this field keeps it alive as long as the manager lives.
     */
    private final Observer<ChangeEvent> selectedSecurityObserver = this::onSelectedSecurityChanged;

    @Inject
    public RecentSymbolsManager(SelectedSecurityManager selectedSecurityManager) {
        this.selectedSecurityManager = selectedSecurityManager;
        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, new WeakObserver<>(selectedSecurityObserver));
    }

    private void onSelectedSecurityChanged(ChangeEvent event) {
        final Security security = selectedSecurityManager.getSelectedSecurity();
        // Clearing the selection leaves the list as it is.
        if (null != security) {
            add(security);
        }
    }

    /**
     * Moves the security to the front, dropping the oldest past the limit.
     */
    public void add(Security security) {
        final List<Security> next = new ArrayList<>(recentSecurities);
        // Drops the security's existing entry by equals, so reselecting it moves the entry rather
        // than duplicating it.
        next.remove(security);
        next.add(0, security);
        setRecentSecurities(next);
    }

    public BouleArray<Security> getRecentSecurities() {
        return recentSecurities;
    }

    /**
     * Replaces the list, keeping the first occurrence of each security and at most the limit.
     */
    public void setRecentSecurities(List<Security> securities) {
        final List<Security> next = new ArrayList<>(RECENT_SECURITY_LIMIT);
        if (null != securities) {
            for (Security security : securities) {
                // For example, [A, B, A, null, C, D, E, F] with a limit of 5 keeps [A, B, C, D,
                // E].
                if (null != security && !next.contains(security) && next.size() < RECENT_SECURITY_LIMIT) {
                    next.add(security);
                }
            }
        }
        // Compared element by element; an equal list leaves the array untouched and fires nothing.
        if (!next.equals(new ArrayList<>(recentSecurities))) {
            recentSecurities.setAll(next);
        }
    }
}
