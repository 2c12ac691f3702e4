// Stand-in for the JxBrowser embedded Chromium engine: decides whether a URL request is sent.
package com.teamdev.jxbrowser.net.callback;

import com.teamdev.jxbrowser.net.UrlRequest;

@FunctionalInterface
public interface BeforeUrlRequestCallback {
    Response on(Params params);

    interface Params {
        UrlRequest urlRequest();
    }

    final class Response {
        private final boolean proceed;

        private Response(boolean proceed) {
            this.proceed = proceed;
        }

        public static Response proceed() { return new Response(true); }
        public static Response cancel() { return new Response(false); }

        public boolean isProceed() { return proceed; }
    }
}
