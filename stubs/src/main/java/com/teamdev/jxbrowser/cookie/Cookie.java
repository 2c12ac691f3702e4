// Stand-in for the JxBrowser embedded Chromium engine: a cookie of an engine's cookie store.
package com.teamdev.jxbrowser.cookie;

import com.teamdev.jxbrowser.time.Timestamp;

public final class Cookie {
    private final String domain;
    private final String name;
    private final String value;
    private final String path;
    private final boolean secure;
    private final boolean httpOnly;
    private final SameSite sameSite;
    private final Timestamp expirationTime;

    private Cookie(Builder b) {
        this.domain = b.domain;
        this.name = b.name;
        this.value = b.value;
        this.path = b.path;
        this.secure = b.secure;
        this.httpOnly = b.httpOnly;
        this.sameSite = b.sameSite;
        this.expirationTime = b.expirationTime;
    }

    public static Builder newBuilder(String domain) {
        return new Builder(domain);
    }

    public String name() { return name; }

    public String value() { return value; }

    /** The cookie without its value. */
    @Override
    public String toString() {
        return name + " domain=" + domain + " path=" + path + (secure ? " secure" : "") + (httpOnly ? " httpOnly" : "")
                + (null == sameSite ? "" : " sameSite=" + sameSite) + (null == expirationTime ? "" : " expires " + expirationTime);
    }

    public static final class Builder {
        private final String domain;
        private String name = "";
        private String value = "";
        private String path = "/";
        private boolean secure;
        private boolean httpOnly;
        private SameSite sameSite;
        private Timestamp expirationTime;

        private Builder(String domain) {
            this.domain = domain;
        }

        public Builder name(String name) { this.name = name; return this; }
        public Builder value(String value) { this.value = value; return this; }
        public Builder path(String path) { this.path = path; return this; }
        public Builder secure(boolean secure) { this.secure = secure; return this; }
        public Builder httpOnly(boolean httpOnly) { this.httpOnly = httpOnly; return this; }
        public Builder sameSite(SameSite sameSite) { this.sameSite = sameSite; return this; }
        public Builder expirationTime(Timestamp expirationTime) { this.expirationTime = expirationTime; return this; }

        public Cookie build() {
            return new Cookie(this);
        }
    }
}
