// Stand-in for the JxBrowser embedded Chromium engine: runs before a frame's own scripts, to prepare the frame.
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.frame.Frame;

@FunctionalInterface
public interface InjectJsCallback {
    Response on(Params params);

    interface Params {
        Frame frame();
    }

    final class Response {
        private Response() {
        }

        public static Response proceed() { return new Response(); }
    }
}
