/*
 * Models one news story whose identity is its string id: equals and hashCode use only the id, and
 * KEY_ACCESSOR lets keyed collections read and write that id as the key. Only a headline change
 * goes through willTrigger and trigger with a Property key; id and lastUpdated are set by plain
 * assignment.
 */
package com.cylania.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;
import com.cylania.util.StringKeyAccessor;

import java.util.Date;

public class NewsItem extends RequestState {
    /**
     * Reads and writes the id as the string key; NewsItems passes it to its base map.
     */
    public static final StringKeyAccessor<NewsItem> KEY_ACCESSOR = new StringKeyAccessor<NewsItem>() {
        @Override
        public String get(NewsItem object) {
            return object.getId();
        }

        @Override
        public void set(NewsItem object, String key) {
            object.setId(key);
        }
    };

    public static enum Property implements Key {
        headline
    }

    private String id;
    private String headline;
    private Date lastUpdated;
    /**
     * Final, so getParagraphs always returns the one ArrayProxy built here.
     */
    private final ArrayProxy<String> paragraphs = new ArrayProxy<String>();

    public NewsItem() {
    }

    public NewsItem(String id, String headline, Date lastUpdated) {
        this.id = id;
        this.headline = headline;
        this.lastUpdated = lastUpdated;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        // The event is built before the assignment so it still sees the old headline beside the
        // new one.
        ChangeEvent event = willTrigger(Property.headline, this.headline, headline);
        this.headline = headline;
        trigger(event);
    }

    public ArrayProxy<String> getParagraphs() {
        return paragraphs;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NewsItem)) {
            return false;
        }

        NewsItem newsItem = (NewsItem) obj;
        if (this == newsItem) {
            return true;
        }

        // Two items with the same id are equal even when their headline, date or paragraphs
        // differ.
        return getId().equals(newsItem.getId());
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals; for example, an id whose hashCode is 97 gives 37 + 49
        // * 97 = 4790.
        return 37 + 49 * getId().hashCode();
    }

    @Override
    public String toString() {
        return "NewsItem{" +
                "id='" + id + '\'' +
                ", headline='" + headline + '\'' +
                ", lastUpdated=" + lastUpdated +
                ", paragraphs=" + paragraphs +
                '}';
    }

}
