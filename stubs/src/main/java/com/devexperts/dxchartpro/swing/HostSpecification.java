// Stand-in for the dxChart library: what a Swing host application supplies to charts.
package com.devexperts.dxchartpro.swing;

import com.devexperts.dxchartpro.core.StringDimensions;
import com.devexperts.dxchartpro.swing.drawing.Cursors;

import java.awt.Component;

public interface HostSpecification extends com.devexperts.dxchartpro.HostSpecification {
    StringDimensions createStringDimensions(Component component);

    Cursors getCursors();
}
