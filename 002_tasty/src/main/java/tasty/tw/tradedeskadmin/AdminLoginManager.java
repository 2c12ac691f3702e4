/*
 * Login manager for the admin session. It passes its seven injected services straight to
 * TwLoginManager and adds only clearSavedSessionDetails, which rejects every call.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.tw.ui.manager.UnsupportedOtpManager;
import com.cylania.util.SessionScope;

import javax.inject.Inject;

@SessionScope
public class AdminLoginManager extends TwLoginManager {
    /**
     * The arguments reach the parent constructor in the order received, with no checks or
     * wrapping.
     */
    @Inject public AdminLoginManager(AppTwSession twSession, TwSessionService sessionService, AppSession doughSession, PreferenceManager preferenceManager, UnsupportedOtpManager unsupportedOtpManager, TwDeviceChallengeDelegate deviceChallengeDelegate, TwDeviceChallengeService deviceChallengeService) {
        super(twSession, sessionService, doughSession, preferenceManager, unsupportedOtpManager, deviceChallengeDelegate, deviceChallengeService);
    }

    /**
     * Any call throws UnsupportedOperationException, so nothing that runs in this session can rely
     * on it to reset saved login details.
     */
    public void clearSavedSessionDetails() {
        throw new UnsupportedOperationException();
    }
}
