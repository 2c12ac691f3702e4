package com.cylania.desktop.session;

import com.cylania.tw.config.TwEnvironment;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds authorized requests to the api service host on the calling thread while
 * the session is suspended and lets them proceed once it resumes. Requests to
 * other hosts, requests without an Authorization header and the logout DELETE
 * of the sessions endpoint pass through untouched.
 */
@Singleton
public class InactiveSessionRequestGate implements Interceptor
{
  private static final Logger logger = LoggerFactory.getLogger(InactiveSessionRequestGate.class);

  private final DesktopActivityMonitor activityMonitor;
  private final String apiHost;

  @Inject
  public InactiveSessionRequestGate(DesktopActivityMonitor activityMonitor, TwEnvironment environment)
  {
    this.activityMonitor = activityMonitor;
    // If the service url cannot be parsed, apiHost stays null and no request is ever held.
    apiHost = hostOf(environment.getServiceUrl());
  }

  @Override
  public Response intercept(Chain chain) throws IOException
  {
    Request request = chain.request();

    if (shouldHold(request))
    {
      logger.debug("Holding {} {} while the session is inactive", request.method(), request.url().encodedPath());
      // This blocks the OkHttp calling thread, not a run loop, until the monitor resumes or the
      // thread is interrupted.
      activityMonitor.awaitResume();
      logger.debug("Releasing {} {}, session is active again", request.method(), request.url().encodedPath());
    }

    return chain.proceed(request);
  }

  private boolean shouldHold(Request request)
  {
    return activityMonitor.isSuspended()
      && null != apiHost
      && apiHost.equalsIgnoreCase(request.url().host())
      && null != request.header("Authorization")
      && !isLogout(request);
  }

  /** The logout DELETE of the sessions endpoint is never held. */
  private boolean isLogout(Request request)
  {
    return "DELETE".equalsIgnoreCase(request.method())
      && WebViewRequestGate.isSessionsRoot(request.url());
  }

  private static String hostOf(String url)
  {
    HttpUrl parsed = HttpUrl.parse(url);
    return null == parsed ? null : parsed.host();
  }
}
