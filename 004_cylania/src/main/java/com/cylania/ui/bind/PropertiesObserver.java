/*
 * Collects change events for the given property keys of one source and hands them to a handler in
 * one batch on the run loop. The tracker is given trigger and the keys, and setSource and
 * getSource go through it; trigger stores each event and schedules this runnable through
 * ScheduleOnce, and run delivers the stored events and resets the list.
 */
package com.cylania.ui.bind;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BeforeObserverTracker;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.util.LinkedNode;

public class PropertiesObserver<SourceType extends Bouleable> implements Runnable {

    private LinkedNode<ChangeEvent> events = LinkedNode.empty();

    private final BeforeObserverTracker<SourceType> tracker;
    private final ScheduleOnce scheduleOnce;
    private final Observer<ChangeEvent> handler;

    private final Observer<ChangeEvent> trigger = new Observer<ChangeEvent>() {
        @Override
        public void observe( ChangeEvent event ) {
            events = events.add( event );

            scheduleOnce.schedule();
        }
    };

    public PropertiesObserver(RunLoop runLoop, Observer<ChangeEvent> handler, Key ... properties) {
        this.handler = handler;
        this.tracker = new BeforeObserverTracker<SourceType>( trigger, properties );
        this.scheduleOnce = new ScheduleOnce( runLoop, this);
    }


    public void setSource( SourceType source ) {
        tracker.setSource( source );
    }

    public SourceType getSource() {
        return tracker.getSource();
    }

    @Override
    public void run() {

        //skip handling when there is no source
        if (null == getSource()) {
            return;
        }

        LinkedNode<ChangeEvent> events = this.events;

        for (ChangeEvent event : events) {
            handler.observe( event );
        }

        this.events = LinkedNode.empty();
    }
}
