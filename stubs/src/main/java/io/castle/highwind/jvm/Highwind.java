// Stand-in for Castle's sign-in risk SDK (Highwind): makes the request token sent with sign-in requests, from the device and app details it was given.
package io.castle.highwind.jvm;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The token is the URL-safe Base64 of "sdkVersion|uuid|userAgentIdentifier|userAgentName|version|time",
 * time in epoch milliseconds when the token was made; a new token per call.
 */
public class Highwind {
    private final String sdkVersion;
    private final String uuid;
    private final String userAgentIdentifier;
    private final String userAgentName;
    private final String version;

    public Highwind(String sdkVersion, String uuid, String userAgentIdentifier, String userAgentName, String version) {
        this.sdkVersion = sdkVersion;
        this.uuid = uuid;
        this.userAgentIdentifier = userAgentIdentifier;
        this.userAgentName = userAgentName;
        this.version = version;
    }

    public String token() {
        String text = String.join("|", sdkVersion, uuid, userAgentIdentifier, userAgentName, version,
                Long.toString(System.currentTimeMillis()));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
