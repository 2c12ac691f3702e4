package com.cylania.desktop.session;

/**
 * Time injected model of desktop usage. The session is active while any
 * application window holds focus and no sleep is awaiting fresh input. Once the
 * session has been inactive for the unfocused grace period it is suspended.
 * After a detected sleep, only user input makes the session active again.
 */
public class SessionActivityState
{
  private final long unfocusedGraceMillis;

  private boolean windowFocused;
  private boolean awaitingInput;
  private long lastActiveMillis;
  private boolean active;
  private boolean suspended;

  public SessionActivityState(long unfocusedGraceMillis, long startMillis)
  {
    this.unfocusedGraceMillis = unfocusedGraceMillis;
    this.lastActiveMillis = startMillis;
  }

  /** Any application window gaining or losing focus re-evaluates activity. */
  public void windowFocusChanged(boolean focused, long now)
  {
    windowFocused = focused;
    recompute(now);
  }

  /** User input ends the wait for input after a sleep. */
  public void userInput(long now)
  {
    awaitingInput = false;
    recompute(now);
  }

  /** A detected sleep keeps the session inactive until fresh input. */
  public void sleepDetected(long now)
  {
    awaitingInput = true;
    recompute(now);
  }

  public void tick(long now)
  {
    recompute(now);
  }

  public boolean isActive()
  {
    return active;
  }

  public boolean isSuspended()
  {
    return suspended;
  }

  public boolean isAwaitingInput()
  {
    return awaitingInput;
  }

  /**
   * Called after every event so active and suspended always reflect the latest inputs.
   */
  private void recompute(long now)
  {
    active = windowFocused && !awaitingInput;

    /* the grace period counts from the last moment the session was active */
    if (active)
    {
      lastActiveMillis = now;
    }

    // With a 300000 ms grace, losing focus at t=0 gives suspended from t=300000 on, provided
    // something calls recompute at or after that time.
    suspended = !active && now - lastActiveMillis >= unfocusedGraceMillis;
  }
}
