/*
 * Sets up Sentry error reporting once at startup and later attaches the signed-in user. init
 * supplies the DSN, environment, release, server name, in-app packages, context tags and ignored
 * exception types. It copies JVM details into both the logging MDC and Sentry tags, and installs a
 * before-send hook that drops events without exceptions and strips exceptions that
 * SentryClientUtil rejects. init must run before setSentryUser for the user to reach Sentry, since
 * calls made before Sentry.init go to a no-op hub.
 */
package com.cylania.desktop;

import androidx.annotation.NonNull;

import com.cylania.desktop.launcher.DesktopLauncherConfig;
import com.cylania.desktop.util.SentryClientUtil;
import com.cylania.tw.model.TwUser;
import com.google.gson.JsonIOException;
import com.sun.media.jfxmedia.MediaException;

import io.sentry.Sentry;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.User;

import java.awt.IllegalComponentStateException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.slf4j.MDC;

import rx.exceptions.OnErrorNotImplementedException;

import tasty.common.util.CollectionUtil;
import tasty.common.util.LambdaUtil;

public enum DesktopSentryClientInit {
    $;

    private static final List<String> MDC_TAGS = Arrays.asList("email", "os", "osVersion", "arch", "javaVersion", "javaName");
    /**
     * Stack frames from these package prefixes are marked as in-app.
     */
    private static final List<String> IN_APP_FRAMES = Arrays.asList("com.cylania", "tasty", "com.tastyworks");
    /**
     * Events whose exception is one of these types are discarded by Sentry before sending.
     */
    public static final List<Class<? extends Throwable>> IGNORE_EXCEPTIONS = Arrays.asList(OutOfMemoryError.class, MediaException.class, JsonIOException.class, NoClassDefFoundError.class, IllegalComponentStateException.class, IncompatibleClassChangeError.class, OnErrorNotImplementedException.class);
    /**
     * Format: https://PUBLIC_KEY@ORG.ingest.us.sentry.io/PROJECT_ID. Read from the sentryDsn system
     * property; when it is not set the DSN is empty, which leaves error reporting off.
     */
    private static final String DSN = System.getProperty("sentryDsn", "");

    public static void init() {
        // The second argument enables global hub mode, so one scope is shared across all threads.
        Sentry.init(options -> {
            options.setDsn(DSN);

            // Sentry does not install its own default uncaught-exception handler, so uncaught
            // errors are reported only if other code captures them.
            options.setEnableUncaughtExceptionHandler(false);

            // Events that cannot be sent right away are cached in a sentry folder under the app
            // home directory.
            options.setCacheDirPath(DesktopLauncherConfig.INSTANCE.getAppHome().resolve("sentry").toString());

            options.setEnvironment(determineEnvironment());
            options.setRelease(DesktopVersion.getVersion());

            // When no host name or address can be found, the server name is left unset.
            getServerName().ifPresent(options::setServerName);

            IN_APP_FRAMES.forEach(options::addInAppInclude);
            MDC_TAGS.forEach(options::addContextTag);
            IGNORE_EXCEPTIONS.forEach(options::addIgnoredExceptionForType);

            // Each JVM detail goes to the MDC for log lines and to a global tag on every event.
            for (var entry : DesktopUtil.extractJvmDetails().entrySet()) {
                MDC.put(entry.getKey(), entry.getValue());
                options.setTag(entry.getKey(), entry.getValue());
            }

            options.setBeforeSend((event, hint) -> {
                // Returning null drops the event, so message-only events without exceptions are
                // never sent.
                if (event.getExceptions() == null) {
                    return null;
                }

                event.setExceptions(filterExceptions(event.getExceptions()));

                // Also dropped when every exception in the chain was filtered out.
                if (CollectionUtil.isEmpty(event.getExceptions())) {
                    return null;
                }

                return event;
            });
        }, true);
    }

    private static List<SentryException> filterExceptions(List<SentryException> exceptions) {
        return exceptions.stream()
                         .filter(SentryClientUtil::acceptableException)
                         .collect(LambdaUtil.toArrayList(exceptions));
    }

    private static String determineEnvironment() {
        // Development is checked first, so it wins if both development and staging are reported.
        if(DesktopApp.isDevelopment()) {
            return "development";
        } else if(DesktopApp.isStaging()) {
            return "staging";
        }
        return "production";
    }

    /**
     * Sends only the external id to Sentry and also places it in the MDC under user-external-id
     * for log output.
     */
    public static void setSentryUser(@NonNull TwUser twUser) {

        User user = new User();

        final String externalId = twUser.getExternalId();

        user.setId(externalId);
        MDC.put("user-external-id", externalId);

        Sentry.setUser(user);
    }

    /**
     * Returns the server name as the local host name followed by the local IP address.
     *
     * @return the server name, or empty if it cannot be determined
     */
    static Optional<String> getServerName() {
        try {
            final InetAddress localHost = InetAddress.getLocalHost();

            String hostname = localHost.getHostName();
            String ipAddress = getLocalIpAddress().orElseGet(localHost::getHostAddress);

            return Optional.of(hostname + " " + ipAddress);
        } catch (UnknownHostException | SocketException exception) {
            return Optional.empty();
        }
    }
    private static Optional<String> getLocalIpAddress() throws SocketException {
        // Returns the first address of the first interface that is up and not loopback, virtual or
        // point-to-point; interfaces whose state cannot be read are skipped.
        return NetworkInterface.networkInterfaces()
                               .filter(net -> {
                                   try {
                                       return net.isUp() &&
                                              !net.isLoopback() &&
                                              !net.isVirtual() &&
                                              !net.isPointToPoint();
                                   } catch (SocketException e) {
                                       return false;
                                   }
                               })
                               .flatMap(net -> net.getInterfaceAddresses().stream())
                               .filter(addr -> addr.getNetworkPrefixLength() <= 32)
                               .findFirst()
                               .map(addr -> addr.getAddress().getHostAddress());
    }
}
