/*
 * Keeps a thread-safe set of origins, taken from URLs by WebViewUrl.origin; a URL is trusted when
 * its origin is already in the set.
 */
package tasty.desktop.handoff;

import com.cylania.tw.util.WebViewUrl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class HandoffNavigationPolicy {

    private final Set<String> trustedOrigins = ConcurrentHashMap.newKeySet();

    void trust(final String url) {
        final var origin = WebViewUrl.origin(url);
        // URLs without a derivable origin are never recorded and never trusted.
        if (null != origin) {
            trustedOrigins.add(origin);
        }
    }

    boolean isTrusted(final String url) {
        final var origin = WebViewUrl.origin(url);
        return null != origin && trustedOrigins.contains(origin);
    }
}
