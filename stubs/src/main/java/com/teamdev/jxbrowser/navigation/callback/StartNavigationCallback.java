// Stand-in for the JxBrowser embedded Chromium engine: decides whether a navigation starts.
package com.teamdev.jxbrowser.navigation.callback;

@FunctionalInterface
public interface StartNavigationCallback {
    Response on(Params params);

    interface Params {
        String url();

        boolean isRedirect();

        boolean isMainFrame();
    }

    final class Response {
        private final boolean start;

        private Response(boolean start) {
            this.start = start;
        }

        public static Response start() { return new Response(true); }
        public static Response ignore() { return new Response(false); }

        public boolean isStart() { return start; }
    }
}
