// Stand-in for the dxChart library: measures chart text.
package com.devexperts.dxchartpro.core;

public interface StringDimensions {
    int getStringWidth(String text);

    int getStringHeight();
}
