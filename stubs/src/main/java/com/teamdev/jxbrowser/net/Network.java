// Stand-in for the JxBrowser embedded Chromium engine: the network layer of an engine, where request callbacks are set.
package com.teamdev.jxbrowser.net;

public interface Network {
    /** Sets the callback of its type, replacing an earlier one. */
    <C> void set(Class<C> callbackType, C callback);
}
