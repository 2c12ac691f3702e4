/*
 * Names each disclaimer the UI can show and looks up its text and optional link in one resource
 * bundle. The bundle is loaded once, in the default locale, when the enum is first used. The
 * constant's name is the key, so renaming a constant requires renaming its bundle keys too.
 */
package com.cylania.ui.util;

import java.util.ResourceBundle;

/**
 * The disclaimers a user must read or accept. Each one's text is in the "disclaimers" bundle beside
 * this class under the constant's name; an optional link is under "&lt;name&gt;-link-href" with its
 * text under "&lt;name&gt;-link-text".
 */
public enum Disclaimer {
    tastytrade,
    tastylive,
    tastytradeRedirect,
    tastyliveRedirect,
    capitalRequirements,
    duplicateFollowTrade,
    activeTraderSafetyOff;

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.cylania.ui.util.disclaimers");

    public static String getText(Disclaimer disclaimer) {
        // ResourceBundle.getString throws MissingResourceException when the key is absent, so
        // every constant needs a text entry.
        return BUNDLE.getString(disclaimer.name());
    }

    /**
     * The address the disclaimer links to, or null when it has no link.
     */
    public static String getExternalLink(Disclaimer disclaimer) {
        final String key = disclaimer.name() + "-link-href";
        return BUNDLE.containsKey(key) ? BUNDLE.getString(key) : null;
    }

    /**
     * The text of the disclaimer's link, or null when none is given.
     */
    public static String getExternalLinkText(Disclaimer disclaimer) {
        final String key = disclaimer.name() + "-link-text";
        return BUNDLE.containsKey(key) ? BUNDLE.getString(key) : null;
    }
}
