/*
 * Declares an empty type, the return type of the streamer's time-series subscription method.
 */
package com.cylania.dx.net;

public class DXTimeSeriesSubscription {
}
