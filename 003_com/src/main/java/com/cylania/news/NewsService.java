package com.cylania.news;

import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import java.util.List;

/**
 * Fetches the news headlines of a security from an external news provider.
 */
public interface NewsService {

    /**
     * The latest headlines about the security, newest first; the state completes when they have
     * arrived or failed.
     */
    WrappedRequestState<List<NewsItem>> getNewsBySecurity(Security security);
}
