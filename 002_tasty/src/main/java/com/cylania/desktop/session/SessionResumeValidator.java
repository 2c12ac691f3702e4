package com.cylania.desktop.session;

import com.cylania.desktop.login.DesktopInvalidSessionHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the invalid session handler to validate the session as soon as a
 * suspended session resumes.
 */
@Singleton
public class SessionResumeValidator implements DesktopActivityMonitor.Listener
{
  private static final Logger logger = LoggerFactory.getLogger(SessionResumeValidator.class);

  private final DesktopActivityMonitor activityMonitor;
  private final DesktopInvalidSessionHandler invalidSessionHandler;

  /**
   * Starts false, so the first replayed state from addListener never triggers a validation.
   */
  private boolean wasSuspended;

  @Inject
  public SessionResumeValidator(DesktopActivityMonitor activityMonitor,
                                DesktopInvalidSessionHandler invalidSessionHandler)
  {
    this.activityMonitor = activityMonitor;
    this.invalidSessionHandler = invalidSessionHandler;
  }

  public void start()
  {
    // Registration replays the current state right away.
    activityMonitor.addListener(this);
  }

  @Override
  public void onSessionActivityChanged(boolean active, boolean suspended)
  {
    /* only the transition out of suspension triggers a revalidation */
    if (wasSuspended && !suspended)
    {
      logger.info("Session no longer suspended, revalidating the token");
      invalidSessionHandler.validateNow();
    }

    wasSuspended = suspended;
  }
}
