package com.cylania.tw.refinitiv;

import com.cylania.news.NewsItem;
import com.cylania.util.WrappedRequestState;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads news stories: GET refinitiv/news/stories/{id} answers {"id", "headline", "story"}.
 */
@Singleton
public class RefinitivNewsService {

    private final RefinitivProxyClient proxyClient;

    @Inject
    public RefinitivNewsService(RefinitivProxyClient proxyClient) {
        this.proxyClient = proxyClient;
    }

    public WrappedRequestState<RefinitivNewsStory> fetchNewsStory(NewsItem newsItem) {
        return proxyClient.get(Map.of(), "news", "stories", newsItem.getId()).thenApply(data -> new RefinitivNewsStory(
                data.getString("id"),
                null != data.getString("headline") ? data.getString("headline") : newsItem.getHeadline(),
                data.getString("story")));
    }
}
