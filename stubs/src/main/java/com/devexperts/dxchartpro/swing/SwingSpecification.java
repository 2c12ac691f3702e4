// Stand-in for the dxChart library: the Swing host specification; the host supplies the texts and date patterns.
package com.devexperts.dxchartpro.swing;

import com.devexperts.dxchartpro.SystemTimeProvider;
import com.devexperts.dxchartpro.core.LocaleProvider;
import com.devexperts.dxchartpro.core.StringDimensions;
import com.devexperts.dxchartpro.swing.drawing.Cursors;
import com.devexperts.dxchartpro.swing.tools.SwingStringDimensions;

import java.awt.Component;

public abstract class SwingSpecification implements HostSpecification {
    private final LocaleProvider localeProvider = new JdkLocaleProvider();
    private final Cursors cursors = new Cursors() {};

    @Override
    public LocaleProvider getLocaleProvider() {
        return localeProvider;
    }

    @Override
    public StringDimensions createStringDimensions(Component component) {
        return new SwingStringDimensions(component);
    }

    @Override
    public Cursors getCursors() {
        return cursors;
    }

    @Override
    public SystemTimeProvider getSystemTimeProvider() {
        return SystemTimeProvider.DEFAULT;
    }
}
