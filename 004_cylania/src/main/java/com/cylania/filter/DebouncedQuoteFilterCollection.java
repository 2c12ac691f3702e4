/*
 * Debounced filtering for quotes that may still be loading: rebuild requests are dropped until
 * setEnabled(true), which requests one itself. A quote that is not yet complete passes and
 * registers onLoad, so its completion requests another rebuild in which the filters judge its
 * loaded data.
 */
package com.cylania.filter;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Quote;
import com.cylania.util.RequestState;

public class DebouncedQuoteFilterCollection<T extends Quote> extends DebouncedFilterCollection<T> {

    private boolean enabled = false;
    private final RequestState.CompleteListener onLoad = new RequestState.CompleteListener() {
        @Override
        public void onComplete(RequestState requestState) {
            invalidateCollection();
        }
    };

    public DebouncedQuoteFilterCollection(RunLoop runLoop, long timeout) {
        super(runLoop, timeout);
        // Don't do anything until isEnabled()
    }

    @Override
    public void invalidateCollection() {
        if(!enabled) { return; }
        super.invalidateCollection();
    }

    @Override
    public boolean isAcceptable(T item) {
        // Null items are rejected before any filter runs.
        if(null == item) { return false; }
        if(!item.isCompleted()) {
            item.addCompleteListener(onLoad);
            return true;
        }
        return super.isAcceptable(item);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(enabled) {
            invalidateCollection();
        }
    }

}
