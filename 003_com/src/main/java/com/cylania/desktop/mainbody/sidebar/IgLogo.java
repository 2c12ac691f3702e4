/*
 * Sidebar logo that hands a dark and a light image path, plus the number 38.0, to its theme-aware
 * image view superclass.
 */
package com.cylania.desktop.mainbody.sidebar;

import javax.inject.Inject;

import tasty.desktop.control.ThemeAwareImageView;

public class IgLogo extends ThemeAwareImageView {

    public static final String DARK_LOGO = "tasty/desktop/ig-tastytrade-logo-dark.png";
    public static final String LIGHT_LOGO = "tasty/desktop/ig-tastytrade-logo-light.png";

    @Inject public IgLogo() {
        super(
                DARK_LOGO,
                LIGHT_LOGO,
                38.0
        );


    }
}
