/*
 * Lists the two ways a watchlist can be shown: as tiles or as a list.
 */
package com.cylania.ui.model;

public enum WatchlistDisplayMode {
    TILE, LIST
}
