package com.cylania.desktop.eventbus;

import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.WeakObserver;

import javafx.application.Platform;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Event bus for desktop events.
 *
 * Observers are always triggered on the JavaFX UI Thread; when triggered from another thread,
 * they are scheduled with Platform::runLater.
 */
@Singleton
public class DesktopEventBus {
    private final ObserverRegistry<DesktopEvent> observerRegistry;

    @Inject
    public DesktopEventBus( ) {
        observerRegistry = new ObserverRegistry<>( );
    }

    /**
     * Add an observer for the given key.
     *
     * @param key the target event key
     * @param observer the observer
     * @return the observer, just in case you want to retain a reference
     */
    public Observer<DesktopEvent> addObserver( DesktopEventType key, Observer<DesktopEvent> observer ) {
        // Returns the registered observer so the caller can pass the same instance to
        // removeObserver later.
        return observerRegistry.add( key, observer );
    }

    /**
     * Wrap the given observer with a weak reference and then add it.
     *
     * @param key the target event key
     * @param observer the observer instance (will be wrapped by a WeakObserver)
     * @return the weakly referenced observer, just in case you want to retain a reference
     */
    public Observer<DesktopEvent> addWeakObserver( DesktopEventType key, Observer<DesktopEvent> observer ) {
        // The returned wrapper, not the original observer, is what the registry holds, so removal
        // must use the returned value.
        return addObserver( key, new WeakObserver<>( observer ) );
    }

    /**
     * Remove an observer from the given key.
     *
     * @param key the target event key
     * @param observer the observer
     */
    public void removeObserver( Key key, Observer<DesktopEvent> observer ) {
        // Accepts any Key, although observers are only ever added under DesktopEventType keys.
        observerRegistry.remove( key, observer );
    }

    /**
     * Trigger an event with the given event type.
     *
     * This is just a convenience method that will generate an Event.
     *
     * @param eventType the target event type
     * @see DesktopEvent
     */
    public void trigger( DesktopEventType eventType ) {
        trigger( new DesktopEvent( this, eventType ) );
    }

    /**
     * Trigger all observers for the given event.
     *
     * The event will be provided to the observers so make sure to construct it properly first.
     *
     * @param event the event
     * @see DesktopEvent
     */
    public void trigger( DesktopEvent event ) {
        // On the FX thread observers run synchronously, before trigger returns; from other threads
        // they run later and trigger returns at once.
        if ( Platform.isFxApplicationThread( ) ) {
            observerRegistry.trigger( event );
        } else {
            // The event object is captured and delivered as-is, so it must not be changed after
            // being posted.
            Platform.runLater( ( ) -> observerRegistry.trigger( event ) );
        }
    }
}
