/*
 * A tear-downable handle for run-loop work that can be cancelled.
 */
package com.cylania.runloop;

import com.cylania.boule.TearDownable;

public interface LoopCancellable extends TearDownable {
    void cancel();
}
