/*
 * Each send reads the app id, platform name, viewport, tracking session id and user from the
 * injected services at that moment, not at construction. As a result the values match the state
 * when the event leaves. logEvent builds one ordered map from these values and the event's own
 * fields. It wraps the map with EVENT_SCHEMA into a SelfDescribingJson and passes it to
 * SnowPlowTracker in a single call.
 */
package tasty.analytics;

import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends analytics events to Snowplow as self-describing events. Each carries the event's name,
 * context and properties, plus the app, platform name, viewport, tracking session and user.
 */
@Singleton
public class SnowplowAnalyticsClient implements AnalyticsClient {

    /**
     * The schema every payload is wrapped with; the data keys built in logEvent have to match what
     * it defines.
     */
    public static final String EVENT_SCHEMA = "iglu:com.example/desktop_analytics_event/jsonschema/1-0-0";

    private final PlatformDetails platformDetails;
    private final SnowplowApplicationId applicationId;
    private final ViewportProvider viewportProvider;
    private final AppTwSession appTwSession;
    private final SnowPlowTracker snowPlowTracker;
    private final TrackingSessionIdManager trackingSessionIdManager;

    @Inject
    public SnowplowAnalyticsClient(PlatformDetails platformDetails,
                                   SnowplowApplicationId applicationId,
                                   ViewportProvider viewportProvider,
                                   AppTwSession appTwSession,
                                   SnowPlowTracker snowPlowTracker,
                                   TrackingSessionIdManager trackingSessionIdManager) {
        this.platformDetails = platformDetails;
        this.applicationId = applicationId;
        this.viewportProvider = viewportProvider;
        this.appTwSession = appTwSession;
        this.snowPlowTracker = snowPlowTracker;
        this.trackingSessionIdManager = trackingSessionIdManager;
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        // A LinkedHashMap keeps insertion order, so the payload lists the event fields first and
        // the properties last.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("event_name", event.getName());
        data.put("event_context", event.getContext());
        data.put("app_id", applicationId.getAppId());
        data.put("platform_name", platformDetails.getName());
        // The viewport is read once so that width and height come from the same snapshot;
        // Viewport.NONE would report 0 and 0.
        ViewportProvider.Viewport viewport = viewportProvider.getViewport();
        data.put("viewport_width", viewport.getWidth());
        data.put("viewport_height", viewport.getHeight());
        data.put("tracking_session_id", trackingSessionIdManager.getTrackingSessionId());
        TwUser user = appTwSession.getTwUser();
        // When the session has no user, user_id is left out rather than sent as null.
        if (null != user) {
            data.put("user_id", user.getExternalId());
        }
        // Copying takes a snapshot: getProperties returns a live view, and puts made on the event
        // later do not alter this payload.
        data.put("properties", new LinkedHashMap<>(event.getProperties()));
        snowPlowTracker.trackUnstructured(new SelfDescribingJson(EVENT_SCHEMA, data));
    }
}
