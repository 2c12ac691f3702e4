/*
 * Routes every rebuild request, including those from the parent's source and filter observers,
 * through a Debounce on the given run loop, whose callback then runs the parent's full rebuild.
 */
package com.cylania.filter;

import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;

public class DebouncedFilterCollection<T> extends FilterCollection<T> {

    private final Debounce debounce;

    public DebouncedFilterCollection(RunLoop runLoop, final long timeout) {
        super();
        debounce = new Debounce(runLoop, timeout, new Runnable() {
            @Override public void run() {
                doUpdate();
            }
        });
    }

    @Override
    public void invalidateCollection() {
        debounce.schedule();
    }

    private void doUpdate() {
        super.invalidateCollection();
    }
}
