// Stand-in for the dxChart library (older API): something of a chart whose settings a tuning popup edits.
package com.devexperts.dxchartpro.ui;

import java.awt.Component;

public interface Tunable<T, C extends Component> extends com.devexperts.dxchartpro.swing.ui.Tunable<T, C> {
}
