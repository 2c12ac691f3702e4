/*
 * Sends analytics events to a Snowplow collector once start() has built the tracker; staging and
 * development builds skip start(), so every track call there does nothing. The subject describes
 * the device by user agent, time zone and locale, plus the primary screen size and the app window
 * size when each exists. Events are sent in batches over one emitter thread. trackLoginSuccess
 * attaches the user's external id to the subject, then sends a screen view and a hardware event.
 * close flushes and drops the tracker.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TwUser;
import com.snowplowanalytics.snowplow.tracker.DevicePlatform;
import com.snowplowanalytics.snowplow.tracker.Subject;
import com.snowplowanalytics.snowplow.tracker.Tracker;
import com.snowplowanalytics.snowplow.tracker.emitter.BatchEmitter;
import com.snowplowanalytics.snowplow.tracker.emitter.Emitter;
import com.snowplowanalytics.snowplow.tracker.events.ScreenView;
import com.snowplowanalytics.snowplow.tracker.events.Unstructured;
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson;

import dagger.Reusable;

import java.util.Locale;
import java.util.TimeZone;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Window;

import javax.inject.Inject;
import tasty.desktop.util.ShutdownHooks;

/**
 * Uses a single reference to a tracker to track all screen events.
 */
@Reusable
public class SnowPlowTracker {
    private static final String protocol = "https://";
    /**
     * Schema URI attached to the JVM and hardware data sent by trackHardware.
     */
    private static final String hardwareSchema = "iglu:com.example/desktop_hardware_data/jsonschema/1-0-2";

    private final PlatformDetails platformDetails;
    private final TwEnvironment twEnvironment;

    /**
     * Null until start() runs and again after close(); each track method tests for null before
     * sending.
     */
    private Tracker tracker;
    private Subject subject;

    @Inject
    public SnowPlowTracker(PlatformDetails platformDetails, TwEnvironment twEnvironment, ShutdownHooks shutdownHooks) {
        this.platformDetails = platformDetails;
        this.twEnvironment = twEnvironment;
        // Events still buffered at exit are sent before the app goes.
        shutdownHooks.add(this::close);
    }

    public void start() {
        // staging and development builds don't emit.
        if (DesktopApp.isStaging() || DesktopApp.isDevelopment()) {
            return;
        }

        Subject.SubjectBuilder subjectBuilder = new Subject.SubjectBuilder()
                .useragent(platformDetails.toSourceIdentifier())
                .timezone(TimeZone.getDefault().getID())
                .language(Locale.getDefault().toString());

        // if screen is available
        if (null != Screen.getPrimary()) {
            Rectangle2D primaryScreen = Screen.getPrimary().getBounds();
            // Casting truncates the bounds, so a width of 1920.0 becomes 1920.
            subjectBuilder.screenResolution((int)primaryScreen.getWidth(), (int)primaryScreen.getHeight());

        }

        // if the stage window is present
        if (null != AsyncErrorListener.window) {
            Window window = AsyncErrorListener.window;
            // Sizes are read once, when start() runs; the subject is not rebuilt if the window is
            // resized later.
            subjectBuilder.viewPort((int)window.getWidth(), (int)window.getHeight());
        }

        subject = subjectBuilder.build();

        String endpoint = twEnvironment.getAnalyticsUrl();
        String fullCollectorEndpoint = protocol + endpoint;

        // Events are buffered and sent ten at a time on a single thread; close() flushes any
        // smaller remainder.
        Emitter emitter = BatchEmitter.builder()
                .url(fullCollectorEndpoint)
                .threadCount(1)
                .batchSize(10)
                .build();

        // Events are sent base64-encoded and tagged with the desktop platform, and carry the
        // subject built above.
        tracker = new Tracker.TrackerBuilder(emitter, "desktop", "APP_ID_PLACEHOLDER")
                .base64(true) // all data is base64 encoded.
                .platform(DevicePlatform.Desktop)
                .subject(subject)
        .build();
    }

    /**
     * Uses the shared subject, so the screen view carries the user id once trackLoginSuccess has
     * set it.
     */
    public void trackScreenEvent(String eventName) {
        if (null == tracker)
            return;

        tracker.track(
                ScreenView.builder()
                    .name(eventName)
                    .subject(subject)
                .build()
        );
    }

    /**
     * Sends the JVM and hardware details as an unstructured event.
     */
    private void trackHardware() {
        if (null == tracker)
            return;

        SelfDescribingJson hardwareEventData = new SelfDescribingJson(hardwareSchema, DesktopUtil.extractJvmDetails());

        tracker.track(
                Unstructured.builder()
                    .eventData(hardwareEventData)
                .build()
        );
    }

    public void trackLoginSuccess(TwUser twUser) {
        // Testing subject is enough because start() sets subject and tracker together and close()
        // clears both together.
        if (null == subject)
            return;

        // Set before the two events so both carry the user id.
        subject.setUserId(twUser.getExternalId());
        trackScreenEvent("Login Success");
        trackHardware();
    }

    /**
     * Sends a self-describing event; does nothing before start or in builds that skip it.
     */
    public void trackUnstructured(SelfDescribingJson eventData) {
        if (null == tracker)
            return;

        tracker.track(
                Unstructured.builder()
                    .eventData(eventData)
                    .subject(subject)
                .build()
        );
    }

    /**
     * Sends the buffered events and stops tracking until the next start.
     */
    public void close() {
        if (null == tracker)
            return;

        // The buffer is flushed before the tracker is dropped so that queued events are sent
        // rather than lost.
        tracker.getEmitter().flushBuffer();
        tracker = null;
        subject = null;
    }
}
