// Stand-in for the JxBrowser embedded Chromium engine: a frame finished loading.
package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.frame.Frame;

public interface FrameLoadFinished {
    Frame frame();
}
