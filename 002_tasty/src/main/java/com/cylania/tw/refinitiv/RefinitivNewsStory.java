/*
 * Immutable holder for a fetched news story's id, headline and body text, built by
 * RefinitivNewsService.fetchNewsStory and read through plain getters.
 */
package com.cylania.tw.refinitiv;

/**
 * The full text of a news story.
 */
public class RefinitivNewsStory {

    private final String id;
    private final String headline;
    private final String story;

    public RefinitivNewsStory(String id, String headline, String story) {
        this.id = id;
        this.headline = headline;
        this.story = story;
    }

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getStory() {
        return story;
    }
}
