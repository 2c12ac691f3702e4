/*
 * Immutable value that holds a text description and a numeric progress, both fixed at construction
 * and exposed unchanged.
 */
package com.cylania.desktop.eventbus;

/**
 * Provide a description of the process and progress of Session loading.
 */
public class SessionLoadingProgressEvent {
    private final String description;
    private final double progress;

    public SessionLoadingProgressEvent( String description, double progress ) {
        this.description = description;
        this.progress = progress;
    }

    public String getDescription( ) {
        return description;
    }

    public double getProgress( ) {
        return progress;
    }

    @Override
    public String toString( ) {
        // For example, description "Loading" and progress 0.5 give
        // SessionLoadingProgressEvent{description='Loading', progress=0.5}.
        return "SessionLoadingProgressEvent{" +
                "description='" + description + '\'' +
                ", progress=" + progress +
                '}';
    }
}
