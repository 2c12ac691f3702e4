/*
 * A plain data holder for one headline. Its identity is its id: two items with the same id are
 * equal whatever their text, and hashCode follows the same rule, so sets and maps drop duplicates
 * by id.
 */
package com.cylania.news;

import java.util.Date;
import java.util.Objects;

/**
 * One news headline from an external news provider; the full story is at its URL or fetched by
 * id from the provider.
 */
public class NewsItem {

    private String id;
    private String headline;
    private String url;
    private String source;
    /**
     * Not set by the four-argument constructor; only setSource fills it.
     */
    private Date occurredAt;

    public NewsItem() {
    }

    public NewsItem(String id, String headline, String url, Date occurredAt) {
        this.id = id;
        this.headline = headline;
        this.url = url;
        this.occurredAt = occurredAt;
    }

    public String getId() {
        return id;
    }

    /**
     * The id is used for the hash, so it should not change while the item sits in a hash set or
     * map.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Date getOccurredAt() {
        return occurredAt;
    }

    public void setOccurredAt(Date occurredAt) {
        this.occurredAt = occurredAt;
    }

    /**
     * Items are the same item when their ids match; without an id, only the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof NewsItem) || null == id)
            return false;
        return id.equals(((NewsItem) o).id);
    }

    @Override
    public int hashCode() {
        // The identity hash keeps hashCode consistent with equals for items without an id, which
        // equal only themselves.
        return null == id ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out url and source, keeping log lines short.
        return "NewsItem{" + id + ", " + headline + ", " + occurredAt + "}";
    }
}
