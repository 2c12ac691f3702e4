/*
 * Implements news lookup over RefinitivProxyClient. getNewsBySecurity requests the headlines for a
 * security's instrument code and maps each item to a NewsItem, while fetchNewsStory requests one
 * story by a NewsItem's id. Both return a WrappedRequestState whose value is derived by thenApply
 * from the data object the proxy client yields.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;
import com.cylania.news.NewsItem;
import com.cylania.news.NewsService;
import com.cylania.trade.model.Security;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads news: GET refinitiv/news/headlines/{instrument} answers {"items": [{"id", "headline", "url",
 * "source", "occurred-at"}]}, newest first (a plain path and shape: nothing else in the code names
 * them); GET refinitiv/news/stories/{id} answers {"id", "headline", "story"}.
 */
@Singleton
public class RefinitivNewsService implements NewsService {

    private final RefinitivProxyClient proxyClient;

    @Inject
    public RefinitivNewsService(RefinitivProxyClient proxyClient) {
        this.proxyClient = proxyClient;
    }

    @Override
    public WrappedRequestState<List<NewsItem>> getNewsBySecurity(Security security) {
        // Map.of() sends no query parameters; once the proxy client prepends its segment, the path
        // becomes refinitiv/news/headlines/{code}.
        return proxyClient.get(Map.of(), "news", "headlines", proxyClient.instrumentCode(security)).thenApply(data -> {
            List<NewsItem> newsItems = new ArrayList<>();
            // Items are copied in the order given, so the list keeps the server's newest-first
            // order.
            for (SourceHelper item : data.getChildren("items")) {
                NewsItem newsItem = new NewsItem(item.getString("id"), item.getString("headline"), item.getString("url"),
                        TwDateUtil.parseIsoDateTime(item.getString("occurred-at")));
                // The source is not a constructor argument, so it is set afterwards.
                newsItem.setSource(item.getString("source"));
                newsItems.add(newsItem);
            }
            return newsItems;
        });
    }

    public WrappedRequestState<RefinitivNewsStory> fetchNewsStory(NewsItem newsItem) {
        // The story's own headline is preferred; when the answer leaves it out, the headline
        // already on the NewsItem is used instead.
        return proxyClient.get(Map.of(), "news", "stories", newsItem.getId()).thenApply(data -> new RefinitivNewsStory(
                data.getString("id"),
                null != data.getString("headline") ? data.getString("headline") : newsItem.getHeadline(),
                data.getString("story")));
    }
}
