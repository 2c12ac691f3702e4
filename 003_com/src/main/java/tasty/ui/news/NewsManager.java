/*
 * Keeps the news headlines of the selected security current. A change of selectedSecurity or a
 * call to refreshNews schedules load on the run loop. With no security set, load clears
 * everything; otherwise it starts a request, remembers it in request and raises loading. The
 * request's complete listener fills newsItems and lowers loading only if that request is still the
 * latest.
 */
package tasty.ui.news;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.news.NewsItem;
import com.cylania.news.NewsService;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;
import com.cylania.util.WrappedRequestState;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import tasty.ui.util.BouleBindableProperty;

/**
 * The news headlines of the selected security: loaded again whenever the security changes or a
 * refresh is asked for; a load that is overtaken by a newer one is dropped.
 */
public class NewsManager extends BouleObject {

    public enum Property implements Key {
        selectedSecurity,
        loading,
    }

    private final NewsService newsService;
    private final BouleBindableProperty<Security> selectedSecurity = new BouleBindableProperty<>(this, Property.selectedSecurity);
    private final BouleBooleanProperty loading = new BouleBooleanProperty(this, Property.loading, false);
    private final ArrayProxy<NewsItem> newsItems = new ArrayProxy<>();
    /**
     * Runs load on the run loop when scheduled; both the security observer and refreshNews go
     * through it.
     */
    private final ScheduleOnce refresh;
    /**
     * Kept in a field so the registration lives as long as this manager.
     */
    private final Observer<ChangeEvent> securityObserver;
    /**
     * Holds the latest request started by load, or null after a load with no security; completions
     * of any other request are ignored.
     */
    private WrappedRequestState<List<NewsItem>> request;

    @Inject
    public NewsManager(final RunLoop runLoop, final NewsService newsService) {
        this.newsService = newsService;
        this.refresh = new ScheduleOnce(runLoop, this::load);
        this.securityObserver = event -> refresh.schedule();
        selectedSecurity.addObserver(securityObserver);
    }

    public BouleArray<NewsItem> getNewsItems() {
        return newsItems;
    }

    public BouleBindableProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public BouleBooleanReadOnlyProperty loadingProperty() {
        return loading.getReadOnlyProperty();
    }

    public void refreshNews() {
        refresh.schedule();
    }

    private void load() {
        final Security security = selectedSecurity.get();
        if (null == security) {
            // Clearing request here also makes a still-pending completion for the previous
            // security see a mismatch and drop its result.
            request = null;
            loading.setValue(false);
            newsItems.clear();
            return;
        }
        final WrappedRequestState<List<NewsItem>> current = newsService.getNewsBySecurity(security);
        request = current;
        loading.setValue(true);
        current.addCompleteListener(state -> {
            // For example, loads for A and then B start. If A completes after B started, current
            // is A but request is B, so A's items are dropped and loading stays true until B
            // completes.
            if (current != request) {
                return;
            }
            loading.setValue(false);
            // A failed load, or one with a null value, shows an empty list rather than the
            // previous security's items.
            newsItems.setAll(current.isLoaded() && null != current.getValue() ? current.getValue() : Collections.emptyList());
        });
    }
}
