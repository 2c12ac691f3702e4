package com.cylania.desktop.session;

import com.cylania.tw.config.TwEnvironment;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.control.WebViewJxBrowser;

/**
 * Binds the {@link DesktopActivityMonitor} to the web views: requests matched by
 * a {@link WebViewRequestGate} are gated while the session is suspended, and
 * the web views are hidden while the session is not active.
 */
@Singleton
public class WebViewSessionGate implements DesktopActivityMonitor.Listener
{
  private static final Logger logger = LoggerFactory.getLogger(WebViewSessionGate.class);

  private final DesktopActivityMonitor activityMonitor;
  private final TwEnvironment environment;

  @Inject
  public WebViewSessionGate(DesktopActivityMonitor activityMonitor, TwEnvironment environment)
  {
    this.activityMonitor = activityMonitor;
    this.environment = environment;
  }

  public void start()
  {
    /* gate both the service host and the cookie auth service host */
    WebViewRequestGate gate =
      new WebViewRequestGate(Arrays.asList(environment.getServiceUrl(), environment.getCookieAuthServiceUrl()));

    logger.info("Webview session gate starting for {}", gate);

    // The browser checks isSuspended on each request instead of keeping its own copy of the state.
    WebViewJxBrowser.configureSessionGate(gate, activityMonitor::isSuspended);
    activityMonitor.addListener(this);
  }

  @Override
  public void onSessionActivityChanged(boolean active, boolean suspended)
  {
    // Web views are hidden whenever the session is inactive, even before the grace period suspends
    // it.
    WebViewJxBrowser.setWebViewsHidden(!active);
  }
}
