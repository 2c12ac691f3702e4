// Stand-in for the JxBrowser embedded Chromium engine: decides whether a page may open a popup.
package com.teamdev.jxbrowser.browser.callback;

@FunctionalInterface
public interface CreatePopupCallback {
    Response on(Params params);

    interface Params {
        String targetUrl();
    }

    final class Response {
        private final boolean create;

        private Response(boolean create) {
            this.create = create;
        }

        public static Response create() { return new Response(true); }
        public static Response suppress() { return new Response(false); }

        public boolean isCreate() { return create; }
    }
}
