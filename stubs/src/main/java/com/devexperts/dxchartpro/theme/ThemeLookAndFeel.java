// Stand-in for the dxChart library: host components painted in the current chart theme's colors, repainted when the theme changes.
package com.devexperts.dxchartpro.theme;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class ThemeLookAndFeel {
    private static final Map<JComponent, ThemeLookAndFeelComponentType> COMPONENTS = new WeakHashMap<>();

    private ThemeLookAndFeel() {}

    public static synchronized void addComponent(ThemeLookAndFeelComponentType type, JComponent component) {
        COMPONENTS.put(component, type);
        apply(type, component);
    }

    static synchronized void themeChanged() {
        Map<JComponent, ThemeLookAndFeelComponentType> copy = Map.copyOf(COMPONENTS);
        SwingUtilities.invokeLater(() -> copy.forEach((component, type) -> apply(type, component)));
    }

    private static void apply(ThemeLookAndFeelComponentType type, JComponent component) {
        if (type == ThemeLookAndFeelComponentType.APP_BACKGROUND) {
            component.setBackground(ThemeLoader.getCurrentTheme().getAppBackgroundColor().toColor());
            component.repaint();
        }
    }
}
