package com.cylania.service;

import com.cylania.model.NewsItem;
import com.cylania.model.NewsItems;
import com.cylania.trade.model.Security;

/**
 * The {@code NewsService} is responsible for interfacing with a service
 * that returns stock news.
 */
@Deprecated
public interface NewsService {

  public NewsItems getNewsBySecurity(Security underlying);
  public NewsItem getNewsItemContent(NewsItem newsItem);
}
