/*
 * Reports the fixed platform name of the desktop JavaFX client.
 */
package com.cylania.desktop;

import com.cylania.service.PlatformDetails;

public class DesktopPlatformDetails implements PlatformDetails {

    @Override
    public String getName() {
        return "desktop-javafx";
    }
}
