/*
 * Lists the pages of the settings window. Each constant overrides createContent to build a new
 * page node on every call, and a cached node is never returned. The constant names are also the
 * navigation labels, shown through SettingsNavCell.
 */
package com.cylania.desktop.appsettings;

import javafx.scene.Node;

public enum SettingsGroup {
    GENERAL {
        @Override
        public Node createContent() {
            return new GeneralSettingsView();
        }
    },
    ACCOUNTS {
        @Override
        public Node createContent() {
            return new AccountSettingsView();
        }
    },
    TRADE {
        @Override
        public Node createContent() {
            return new TradeSettingsView();
        }
    },
    WATCHLISTS {
        @Override
        public Node createContent() {
            return new WatchlistSettingsView();
        }
    },
    CHART {
        @Override
        public Node createContent() {
            return new ChartSettingsView();
        }
    },
    EXTRAS {
        @Override
        public Node createContent() {
            return new ExtraSettingsView();
        }
    }
    ;

    /**
     * Abstract, so every constant has to supply a body. Adding a constant means adding a page
     * builder too.
     */
    public abstract Node createContent();
}
