// Stand-in for the dxChart library: something of a chart whose settings a tuning popup edits: T is the tuned object, C the editor component.
package com.devexperts.dxchartpro.swing.ui;

import java.awt.Component;

public interface Tunable<T, C extends Component> {
    T getTunedObject();

    /** A new editor of the tuned object's settings. */
    C createTuningComponent();
}
