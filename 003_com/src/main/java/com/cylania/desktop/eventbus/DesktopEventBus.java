/*
 * Singleton desktop event bus keyed by DesktopEventType. Triggering by type alone creates a plain
 * DesktopEvent, and buildReg returns an enum-keyed map builder for use with register.
 */
package com.cylania.desktop.eventbus;

import com.cylania.boule.Observer;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.cylania.util.MapBuilder;

@Singleton
public class DesktopEventBus extends UiEventBus<DesktopEvent, DesktopEventType> {

    public static MapBuilder<DesktopEventType, Observer<DesktopEvent>> buildReg() {
        return buildReg(DesktopEventType.class);
    }

    @Inject
    public DesktopEventBus() {
        super("DesktopEventBus");
    }

    @Override
    protected DesktopEvent createEvent(final Object source, final DesktopEventType eventType) {
        // Type-only triggers carry no payload. Events that need data, such as the progress event,
        // are passed to trigger(E) directly.
        return new DesktopEvent(source, eventType);
    }
}
