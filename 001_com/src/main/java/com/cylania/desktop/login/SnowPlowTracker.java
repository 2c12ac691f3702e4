/*
 * Sends usage analytics through a Snowplow tracker. start builds a Subject from the user agent,
 * time zone, locale, primary screen and main window size, then creates a tracker that posts to the
 * environment's analytics host over HTTPS. In staging or development start does nothing, so
 * tracker and subject stay null and every tracking method returns early. Each tracked event
 * schedules a flush of the emitter buffer through a 1000 ms throttle on the JavaFX run loop.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TwUser;
import com.snowplowanalytics.snowplow.tracker.DevicePlatform;
import com.snowplowanalytics.snowplow.tracker.Snowplow;
import com.snowplowanalytics.snowplow.tracker.Subject;
import com.snowplowanalytics.snowplow.tracker.Tracker;
import com.snowplowanalytics.snowplow.tracker.configuration.EmitterConfiguration;
import com.snowplowanalytics.snowplow.tracker.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.tracker.configuration.SubjectConfiguration;
import com.snowplowanalytics.snowplow.tracker.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.tracker.events.ScreenView;
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing;
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson;

import dagger.Reusable;

import java.util.Locale;
import java.util.TimeZone;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

import javax.inject.Inject;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;

/**
 * Desktop tracker for snowplow. Create with dagger.
 */
@Reusable
public class SnowPlowTracker {

    private static final String protocol = "https://";
    private static final String hardwareSchema = "iglu:com.tastytrade/desktop_hardware_data/jsonschema/1-0-2";

    private final PlatformDetails platformDetails;
    private final TwEnvironment twEnvironment;
    private Tracker tracker;
    private Subject subject;

    /**
     * The throttle runs flush, which dereferences tracker. It is scheduled only at the end of
     * start or from the null-guarded track methods.
     */
    private final LoopRunnable snowplowFlush = JavaFxRunLoop.createThrottle(1000L, this::flush);


    @Inject
    public SnowPlowTracker(PlatformDetails platformDetails, TwEnvironment twEnvironment) {
        this.platformDetails = platformDetails;
        this.twEnvironment = twEnvironment;
    }

    public void start() {
        if (DesktopApp.isStaging() || DesktopApp.isDevelopment()) {
            return;
        }
        SubjectConfiguration subjectConfiguration = new SubjectConfiguration()
                .useragent(platformDetails.toSourceIdentifier())
                .timezone(TimeZone.getDefault().getID())
                .language(Locale.getDefault().toString());

        // Screen and window sizes are added only when available, truncated to whole pixels and
        // captured as they are at start.
        if(null != Screen.getPrimary()) {
            Rectangle2D primaryScreen = Screen.getPrimary().getBounds();
            subjectConfiguration.screenResolution((int) primaryScreen.getWidth(), (int) primaryScreen.getHeight());
        }
        if(null != AsyncErrorListener.window) {
            final var window = AsyncErrorListener.window;
            subjectConfiguration.viewPort((int) window.getWidth(), (int) window.getHeight());
        }

        subject = new Subject(subjectConfiguration);

        String endpoint = twEnvironment.getAnalyticsUrl();
        String fullCollectorEndpoint = protocol + endpoint;

        TrackerConfiguration trackerConfiguration = new TrackerConfiguration("desktop", "YOUR_APP_ID")
                .base64Encoded(true)
                .platform(DevicePlatform.Desktop);

        NetworkConfiguration networkConfiguration = new NetworkConfiguration(fullCollectorEndpoint);

        // Events are sent in batches of 10 on a single emitter thread; the scheduled flush sends
        // whatever is buffered even when a batch is not full.
        EmitterConfiguration emitterConfiguration = new EmitterConfiguration()
                .batchSize(10)
                .threadCount(1);

        tracker = Snowplow.createTracker(trackerConfiguration, networkConfiguration, emitterConfiguration);

        tracker.setSubject(subject);

        snowplowFlush.schedule();
    }

    public void close() {
        if(null == tracker) {
            return;
        }
        // Cancels any pending flush before closing, so the throttle does not call flush on a
        // closed tracker.
        snowplowFlush.cancel();
        tracker.close();
    }

    private void flush() {
        tracker.getEmitter().flushBuffer();
    }

    public void trackScreenEvent(String eventName, String screenId) {
        if(null == tracker) {
            return;
        }
        tracker.track(ScreenView.builder().name(eventName).id(screenId).subject(subject).build());
        snowplowFlush.schedule();
    }

    private void trackHardware() {
        if(null == tracker) {
            return;
        }

        final var jvmDetails = DesktopUtil.extractJvmDetails();
        SelfDescribingJson hardwareEventData = new SelfDescribingJson(hardwareSchema, jvmDetails);
        tracker.track(SelfDescribing.builder().eventData(hardwareEventData).build());
        snowplowFlush.schedule();
    }

    public void trackLoginSuccess(TwUser twUser) {
        // subject is set only by start, so this skips login tracking when start did not run or
        // returned early.
        if(null == subject) {
            return;
        }
        // The user id is set before both events, so each one carries it.
        subject.setUserId(twUser.getExternalId());
        trackScreenEvent("login", "login_screen");
        trackHardware();
    }


}
