/*
 * Shows a 340-high illustration by passing ThemeAwareImageView two resource paths built from the
 * theme name, for example "dark" giving tasty/desktop/two-factor-login-dark.png.
 */
package com.cylania.desktop.tw;

import tasty.desktop.control.ThemeAwareImageView;

public class TwoFactorImageView extends ThemeAwareImageView {

    private static final int IMAGE_HEIGHT = 340;

    public TwoFactorImageView() {
        super(getImagePath("dark"), getImagePath("light"), IMAGE_HEIGHT);
    }

    private static String getImagePath(String theme) {
        return "tasty/desktop/two-factor-login-"+theme+".png";
    }

}
