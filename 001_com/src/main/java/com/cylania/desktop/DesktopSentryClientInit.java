/*
 * Configures crash reporting once, from DesktopApp's static initializer, before the UI starts.
 * init sets the DSN, environment, release, host name, in-app package prefixes and ignored
 * exception types. It also copies JVM details into both the logging MDC and event tags, and
 * installs a before-send hook. That hook removes exception entries whose last two stack frames lie
 * in JavaFX, AWT, Swing or media packages, and drops the whole event if none remain. setSentryUser
 * attaches a session user's external id to events and logs.
 */
package com.cylania.desktop;

import com.cylania.desktop.launcher.DesktopLauncherConfig;
import com.cylania.tw.net.TwSession;
import com.google.gson.JsonIOException;
import com.sun.media.jfxmedia.MediaException;

import io.sentry.Sentry;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.User;

import java.awt.IllegalComponentStateException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import org.slf4j.MDC;

import rx.exceptions.OnErrorNotImplementedException;

import tasty.common.util.CollectionUtil;
import tasty.common.util.LambdaUtil;
import com.cylania.util.ListUtil;

public enum DesktopSentryClientInit {
    /**
     * Single enum constant; all behavior lives in static members.
     */
    $;

    /**
     * MDC keys forwarded as event tags; init fills in the JVM entries, and email is the key
     * DesktopApp checks at sign-in.
     */
    private static final List<String> MDC_TAGS = Arrays.asList("email", "os", "osVersion", "arch", "javaVersion", "javaName");
    private static final List<String> IN_APP_FRAMES = Arrays.asList("com.cylania", "tasty", "com.tastyworks");
    /**
     * Package prefixes matched with startsWith against the last two frames in acceptableException.
     */
    private static final List<String> IGNORE_JAVAFX_EXCEPTIONS = Arrays.asList("javafx", "com.sun.glass", "sun.swing", "sun.awt", "com.sun.media.jfxmedia", "com.sun.javafx", "sun.java2d");
    /**
     * Registered by type through Sentry's ignored-exception option, so events of these classes are
     * not sent.
     */
    private static final List<Class<? extends Throwable>> IGNORE_EXCEPTIONS =
            Arrays.asList(
                    // Ignore out of memory exceptions
                    OutOfMemoryError.class,
                    // Ignore JavaFX media exceptions
                    MediaException.class,
                    // Ignore json read failures such as truncated response bodies
                    JsonIOException.class,
                    // Ignore exceptions related to dynamic class loading
                    NoClassDefFoundError.class,
                    IllegalComponentStateException.class,
                    IncompatibleClassChangeError.class,
                    // Ignore not implemented RxJava errors
                    OnErrorNotImplementedException.class);

    private static final String DSN = "<SENTRY_DSN>";

    public static void init() {
        Sentry.init(options -> {
            options.setDsn(DSN);
            // Sentry's own uncaught handler stays off; DesktopApp installs its own handlers on the
            // JavaFX and Swing threads.
            options.setEnableUncaughtExceptionHandler(false);
            options.setCacheDirPath(DesktopLauncherConfig.APP_HOME.resolve("sentry")
                                                                  .toString());
            options.setEnvironment(determineEnvironment());
            options.setRelease(DesktopVersion.getVersion());

            // Left unset when the host lookup fails.
            getServerName().ifPresent(options::setServerName);

            // This list defines which Exceptions to identify as caused by exceptions in our code
            // Currently, we are including all packages that start with these prefixes
            IN_APP_FRAMES.forEach(options::addInAppInclude);

            // Send these MDC values as tags
            MDC_TAGS.forEach(options::addContextTag);

            IGNORE_EXCEPTIONS.forEach(options::addIgnoredExceptionForType);

            // These custom tags are sent to Sentry with every error
            for (Map.Entry<String, String> entry : DesktopUtil.extractJvmDetails()
                                                              .entrySet()) {
                // MDC is per thread, so only log lines from the thread running init carry these
                // keys, while the tags go with every event.
                MDC.put(entry.getKey(), entry.getValue());
                options.setTag(entry.getKey(), entry.getValue());
            }

            options.setBeforeSend((event, hint) -> {
                // Drop exceptions whose innermost frames are in JavaFX or other platform code
                event.setExceptions(filterExceptions(event.getExceptions()));

                // if there are no exceptions left then there is no point reporting anything
                if (CollectionUtil.isEmpty(event.getExceptions())) {
                    return null;
                }

                return event;
            });
        });
    }


    /**
     * Keeps the original order of the entries that pass acceptableException.
     */
    private static List<SentryException> filterExceptions(List<SentryException> exceptions) {
        return exceptions.stream()
                         .filter(DesktopSentryClientInit::acceptableException)
                         .collect(LambdaUtil.toArrayList(exceptions));
    }

    /**
     * Rejects entries with fewer than two frames or no package on the last frame, so an exception
     * that cannot be placed is not reported. Example: a last frame in com.sun.javafx.scene is
     * rejected; a last frame in com.cylania.ui with the second-to-last frame in
     * javafx.scene.control is also rejected; both frames in com.cylania packages pass.
     */
    private static boolean acceptableException(SentryException ex) {

        SentryStackTrace stacktrace = ex.getStacktrace();

        if (null == stacktrace) {
            return false;
        }

        List<SentryStackFrame> frames = stacktrace.getFrames();
        if (CollectionUtil.isEmpty(frames)) {
            return false;
        }

        if (frames.size() < 2) {
            return false;
        }

        SentryStackFrame lastFrame = ListUtil.getLast(frames);
        if (null == lastFrame) {
            return false;
        }

        String lastPackage = lastFrame.getPackage();
        if (null == lastPackage) {
            return false;
        }

        SentryStackFrame secondToLast = frames.get(frames.size() - 2);
        String secondToLastPackage = secondToLast.getPackage();

        Predicate<String> matcher;
        // With no package on the second-to-last frame, only the last frame is checked.
        if (null == secondToLastPackage) {
            matcher = lastPackage::startsWith;
        } else {
            matcher = s -> lastPackage.startsWith(s) || secondToLastPackage.startsWith(s);
        }

        return IGNORE_JAVAFX_EXCEPTIONS.stream()
                .noneMatch(matcher);
    }

    /**
     * Development wins when both system properties are set.
     */
    private static String determineEnvironment() {
        if (DesktopApp.isDevelopment()) {
            return "development";
        }

        if (DesktopApp.isStaging()) {
            return "staging";
        }

        return "production";
    }

    /**
     * The session user's external id becomes the Sentry user id.
     */
    public static void setSentryUser(TwSession twSession) {
        User user = new User();
        String externalId = twSession.getTwUser().getExternalId();
        user.setId(externalId);
        Sentry.setUser(user);

        // Also tag logs with the user's external id
        MDC.put("user-external-id", externalId);
    }

    static Optional<String> getServerName() {
        try {
            final InetAddress localHost = InetAddress.getLocalHost();

            String hostName = localHost.getHostName();
            String address = getLocalIpAddress().orElseGet(localHost::getHostAddress);

            return Optional.of(hostName + " " + address);
        } catch (final UnknownHostException | SocketException exception) {
            return Optional.empty();
        }
    }

    /**
     * Takes the first address of the first interface that is up and is not loopback, virtual or
     * point-to-point; interfaces whose status check throws are skipped. The prefix filter passes
     * every IPv4 address and drops IPv6 ones with the usual /64 prefix.
     */
    private static Optional<String> getLocalIpAddress() throws SocketException {
        return NetworkInterface.networkInterfaces()
                               .filter(net -> {
                                   try {
                                       return net.isUp() && !net.isLoopback() && !net.isVirtual() && !net.isPointToPoint();
                                   } catch (SocketException e) {
                                       return false;
                                   }
                               })
                               .flatMap(net -> net.getInterfaceAddresses()
                                                  .stream())
                               .filter(addr -> addr.getNetworkPrefixLength() <= 32)
                               .findFirst()
                               .map(addr -> addr.getAddress()
                                                .getHostAddress());
    }

}
