// Stand-in for the JxBrowser embedded Chromium engine: a point in time, e.g. a cookie's expiry.
package com.teamdev.jxbrowser.time;

import java.time.Instant;

public final class Timestamp {
    private final long millis;

    private Timestamp(long millis) {
        this.millis = millis;
    }

    public static Timestamp fromMillis(long millis) {
        return new Timestamp(millis);
    }

    public long toMillis() {
        return millis;
    }

    @Override
    public String toString() {
        return Instant.ofEpochMilli(millis).toString();
    }
}
