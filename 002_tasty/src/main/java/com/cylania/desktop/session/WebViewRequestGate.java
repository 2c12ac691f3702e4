package com.cylania.desktop.session;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;

/**
 * Cancellation policy for the web view session gate. A request is cancelled
 * only when it targets one of the configured service hosts and is neither a
 * CORS preflight nor the logout DELETE of the sessions endpoint. Requests to
 * every other host pass through.
 */
public final class WebViewRequestGate
{
  private final Set<String> hosts = new LinkedHashSet<>();

  public WebViewRequestGate(Collection<String> serviceUrls)
  {
    for (String serviceUrl : serviceUrls)
    {
      // Null and unparseable urls are skipped, so the gate may end up with no hosts, which isEmpty
      // reports.
      HttpUrl parsed = null == serviceUrl ? null : HttpUrl.parse(serviceUrl);
      if (null != parsed)
      {
        hosts.add(parsed.host());
      }
    }
  }

  public boolean isEmpty()
  {
    return hosts.isEmpty();
  }

  public boolean shouldCancel(String url, String method)
  {
    HttpUrl parsed = null == url ? null : HttpUrl.parse(url);
    if (null == parsed || !hosts.contains(parsed.host()))
    {
      /* not one of the service hosts, including unparseable urls, so let it through */
      return false;
    }

    if ("OPTIONS".equalsIgnoreCase(method))
    {
      /* CORS preflights are never cancelled */
      return false;
    }

    /* the logout DELETE is never cancelled */
    return !("DELETE".equalsIgnoreCase(method) && isSessionsRoot(parsed));
  }

  /** True for the sessions endpoint root, with or without a trailing slash. */
  static boolean isSessionsRoot(HttpUrl url)
  {
    // OkHttp always returns at least one path segment, an empty one for the root, so get(0) cannot
    // fail.
    List<String> segments = url.pathSegments();
    return "sessions".equals(segments.get(0))
      && (1 == segments.size() || (2 == segments.size() && segments.get(1).isEmpty()));
  }

  @Override
  public String toString()
  {
    return hosts.toString();
  }
}
