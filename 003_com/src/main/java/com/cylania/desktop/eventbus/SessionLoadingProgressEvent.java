/*
 * Event of type SessionLoadingProgress that carries a description and a progress number. Neither
 * value is checked, so any range or null description is passed through as given. toString prints
 * both values for logging.
 */
package com.cylania.desktop.eventbus;

public class SessionLoadingProgressEvent extends DesktopEvent {

    private final String description;
    private final double progress;

    public SessionLoadingProgressEvent(final Object source, final String description, final double progress) {
        super(source, DesktopEventType.SessionLoadingProgress);
        this.description = description;
        this.progress = progress;
    }

    public String getDescription() {
        return this.description;
    }

    public double getProgress() {
        return this.progress;
    }

    @Override
    public String toString() {
        return "SessionLoadingProgressEvent{" +
                "description='" + description + '\'' +
                ", progress=" + progress +
                '}';
    }
}
