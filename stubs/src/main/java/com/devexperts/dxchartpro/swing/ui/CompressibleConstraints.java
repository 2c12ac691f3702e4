// Stand-in for the dxChart library: where a component goes in a compressible toolbar; the location is read when the component is added.
package com.devexperts.dxchartpro.swing.ui;

public class CompressibleConstraints {
    public enum Location { LEFT, RIGHT }

    public Location location = Location.LEFT;
}
