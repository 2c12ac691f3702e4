/*
 * Login manager for admin mode that keeps the TwLoginManager wiring but makes several operations
 * unusable. Password login, session reload, the past-session check and each remember-me operation
 * throw UnsupportedOperationException. Any caller that reaches them fails at once. An admin
 * session is instead started from a token, as AdminLaunchWithSessionToken does.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.TradingUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import javax.inject.Inject;

@SessionScope
public class AdminLoginManager extends TwLoginManager {

    @Inject
    public AdminLoginManager(AppTwSession appTwSession,
                             TwSessionService twSessionService,
                             AppSession doughSession,
                             PreferenceManager preferenceManager) {
        // All four dependencies go straight to the parent; this class stores no state of its own.
        super(appTwSession, twSessionService, doughSession, preferenceManager);
    }

    public void saveRememberMeDetails(TradingUser tradingUser) { throw new UnsupportedOperationException(); }

    @Override
    public RequestState login(String login, String password, boolean stayLoggedIn) { throw new UnsupportedOperationException(); }
    @Override
    public RequestState reloadSession() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isPastSessionPresent() { throw new UnsupportedOperationException(); }
    public String getSavedSessionToken() { throw new UnsupportedOperationException(); }
    public void clearRememberMeDetails() { throw new UnsupportedOperationException(); }
}
