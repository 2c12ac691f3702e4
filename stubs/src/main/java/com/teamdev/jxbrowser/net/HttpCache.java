// Stand-in for the JxBrowser embedded Chromium engine: the HTTP cache of an engine.
package com.teamdev.jxbrowser.net;

import java.util.concurrent.CompletableFuture;

public interface HttpCache {
    CompletableFuture<Void> clear();
}
