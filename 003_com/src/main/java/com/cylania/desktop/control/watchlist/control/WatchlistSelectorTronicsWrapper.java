/*
 * Wraps a given NestedWatchlistSelector in a control group labelled "WATCHLISTS"; the selector is
 * the group's only control.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.TronicsControlGroup;

public class WatchlistSelectorTronicsWrapper extends TronicsControlGroup {

    private final NestedWatchlistSelector selector;

    public WatchlistSelectorTronicsWrapper(NestedWatchlistSelector selector) {
        super();

        this.selector = selector;

        setText("WATCHLISTS");
        getControls().add(selector);
    }

}
