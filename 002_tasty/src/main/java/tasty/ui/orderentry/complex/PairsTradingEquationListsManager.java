/*
 * Holds the pairs equations the user can choose from: preset lists that the pairs watchlist
 * service fills, and a user list of equations added by hand. Both collections are cleared whenever
 * the session's API token changes. The preset lists are fetched again only while a session is
 * present. The constructor registers the token observer and then runs the same reset once, so a
 * manager built while a session is already open starts filled. The getters always return the same
 * collection instances, so callers holding them see later clears and fetches in place.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleArray;
import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.PairsEquation;
import com.cylania.tw.service.TwPairsWatchlistService;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The pairs equations to pick from: the preset lists the brokerage offers (fetched once a session
 * is present, again for each new session) and the user's own list, kept for the session.
 */
@Singleton
public class PairsTradingEquationListsManager {

    /**
     * A named list of preset equations.
     */
    public static class PresetList {
        private final String name;
        private final ArrayProxy<PairsEquation> equations = new ArrayProxy<>();

        public PresetList(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public BouleArray<PairsEquation> getEquations() {
            return equations;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final AppSession appSession;
    private final TwPairsWatchlistService pairsWatchlistService;
    /**
     * Keyed by each list's name through PresetList::getName, so preset lists are looked up by
     * their name.
     */
    private final ArrayProxyMap<String, PresetList> presetLists = new ArrayProxyMap<>(PresetList.class, PresetList::getName);
    private final ArrayProxy<PairsEquation> userEquations = new ArrayProxy<>();

    @Inject
    public PairsTradingEquationListsManager(RunLoop runLoop, AppSession appSession, TwPairsWatchlistService pairsWatchlistService) {
        this.appSession = appSession;
        this.pairsWatchlistService = pairsWatchlistService;
        // The observer hands the reset to the run loop instead of clearing inside the change
        // notification, so clearing and fetching always run as a run-loop task.
        appSession.addObserver(AppSession.Property.API_TOKEN, event -> runLoop.execute(this::sessionChanged));
        sessionChanged();
    }

    /**
     * Clears both collections before the fetch, so lists from the previous session never mix with
     * the new session's.
     */
    private void sessionChanged() {
        userEquations.clear();
        presetLists.clear();
        if (appSession.isPresent()) {
            // The map itself is handed to the service to fill; it stays empty until the service
            // adds to it.
            pairsWatchlistService.fetchPresetLists(presetLists);
        }
    }

    public ArrayProxyMap<String, PresetList> getPresetLists() {
        return presetLists;
    }

    public BouleArray<PairsEquation> getUserEquations() {
        return userEquations;
    }

    /**
     * Adds the equation to the user's list unless it is there already.
     */
    public void addUserEquation(PairsEquation equation) {
        // Null is ignored, and the contains check keeps out duplicates, so adding the same
        // equation twice leaves one entry.
        if (null != equation && !userEquations.contains(equation)) {
            userEquations.add(equation);
        }
    }
}
