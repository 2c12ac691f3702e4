// Stand-in for the dxChart library: the drawing tool selector of a chart toolbar; its package also holds the drawing tool icons.
package com.devexperts.dxchartpro.swing.drawing;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.swing.ui.CompressibleComboBox;

public class DrawingToolCombo extends CompressibleComboBox<DrawingMode> {
    public DrawingToolCombo() {
        super(DrawingMode.values());
    }
}
