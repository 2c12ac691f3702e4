/*
 * Adds connection control to the dxFeed quote streamer: address, proxy and aggregation settings,
 * plus subscriptions for crypto symbols.
 */
package com.cylania.dx.net;

import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.util.RequestState;

import java.util.Collection;

/**
 * A quote streamer over a native dxFeed endpoint. Its address is given from outside (the streamer
 * URL and token of the signed-in session) before {@link #start()}.
 */
public interface DxFeedNativeStreamer extends DxQuoteStreamer {

    /**
     * The endpoint address and entitlement token used by start and reconnect. The system
     * properties DX_FEED_STREAMER_URL and DX_FEED_STREAMER_TOKEN, when set, take their place.
     */
    void setAddress(String streamerUrl, String streamerToken);

    /**
     * Sets the address and starts streaming from it; when already started, connects again to the
     * new address, keeping the subscriptions.
     */
    void connect(String streamerUrl, String streamerToken);

    /**
     * A proxy for the endpoint connection; a null or empty host means none.
     */
    void setProxy(String proxyHost, int proxyPort);

    /**
     * How often the endpoint delivers quote updates, such as "0.1s" or "1s". A change rebuilds a
     * started endpoint.
     */
    void setAggregationPeriod(String aggregationPeriod);

    boolean isStarted();

    /**
     * Returns a RequestState for the subscription request, the same type the unsubscribe call
     * returns.
     */
    RequestState subscribeToCryptoData(Collection<String> symbols);

    RequestState unsubscribeFromCryptoData(Collection<String> symbols);
}
