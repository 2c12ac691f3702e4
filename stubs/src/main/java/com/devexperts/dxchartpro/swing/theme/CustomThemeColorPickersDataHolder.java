// Stand-in for the dxChart library: the colors picked for the custom chart theme, and who hears when one changes.
package com.devexperts.dxchartpro.swing.theme;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CustomThemeColorPickersDataHolder {
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();

    private CustomThemeColorPickersDataHolder() {}

    public static void subscribeToColorChange(Runnable listener) {
        LISTENERS.add(listener);
    }

    /** Tells the listeners that a custom theme color was picked. */
    public static void colorChanged() {
        LISTENERS.forEach(Runnable::run);
    }
}
