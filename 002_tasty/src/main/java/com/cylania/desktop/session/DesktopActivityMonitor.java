package com.cylania.desktop.session;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.SysEnv;
import com.cylania.runloop.Interval;
import com.cylania.runloop.RunLoop;

/**
 * Tracks whether any application window holds focus and whether the run loop
 * has slept, and publishes when the session becomes inactive or suspended.
 * Activity is reported by an {@link ActivitySource} and re-evaluated by a run
 * loop interval. The unfocused grace period is read from the
 * {@value #ENV_INACTIVE_GRACE_SECONDS} environment variable
 * ({@value #DEFAULT_INACTIVE_GRACE_SECONDS} seconds when unset), the sleep gap
 * from {@value #ENV_SLEEP_GAP_SECONDS} ({@value #DEFAULT_SLEEP_GAP_SECONDS}
 * seconds when unset).
 */
@Singleton
public class DesktopActivityMonitor implements ActivitySource.Sink
{
  public interface Listener
  {
    void onSessionActivityChanged(boolean active, boolean suspended);
  }

  private static final String ENV_INACTIVE_GRACE_SECONDS = "SESSION_INACTIVE_GRACE_SECONDS";
  private static final String ENV_SLEEP_GAP_SECONDS = "SESSION_SLEEP_GAP_SECONDS";

  private static final long DEFAULT_INACTIVE_GRACE_SECONDS = 300;
  private static final long DEFAULT_SLEEP_GAP_SECONDS = 60;
  static final long TICK_MILLIS = 1000;

  private static final Logger logger = LoggerFactory.getLogger(DesktopActivityMonitor.class);

  /**
   * Read once when the class loads, so changing the environment variable later has no effect until
   * restart. For example, a value of 120 gives 120000 ms.
   */
  private static final long UNFOCUSED_GRACE_MILLIS =
    TimeUnit.SECONDS.toMillis(SysEnv.getLong(ENV_INACTIVE_GRACE_SECONDS,
      DEFAULT_INACTIVE_GRACE_SECONDS));
  private static final long SLEEP_GAP_MILLIS =
    TimeUnit.SECONDS.toMillis(SysEnv.getLong(ENV_SLEEP_GAP_SECONDS, DEFAULT_SLEEP_GAP_SECONDS));

  private final RunLoop runLoop;
  private final ActivitySource activitySource;
  private final SessionActivityState state;
  private final long sleepGapMillis;
  private final long unfocusedGraceMillis;

  private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
  private final Object resumeLock = new Object();

  private volatile boolean suspended;
  private boolean windowFocused;
  private boolean publishedActive;
  private boolean publishedSuspended;
  private long lastTickMillis;
  private Interval watchdog;
  private boolean started;

  @Inject
  public DesktopActivityMonitor(RunLoop runLoop, ActivitySource activitySource)
  {
    this(runLoop, activitySource, UNFOCUSED_GRACE_MILLIS, SLEEP_GAP_MILLIS);
  }

  /**
   * Takes explicit durations so the grace and sleep gap can differ from the environment values.
   */
  DesktopActivityMonitor(RunLoop runLoop, ActivitySource activitySource,
                         long unfocusedGraceMillis, long sleepGapMillis)
  {
    this.runLoop = runLoop;
    this.activitySource = activitySource;
    this.sleepGapMillis = sleepGapMillis;
    this.unfocusedGraceMillis = unfocusedGraceMillis;
    // The grace period counts from construction until the first time the session is active.
    this.state = new SessionActivityState(unfocusedGraceMillis, runLoop.getCurrentTimeMillis());
  }

  public void start()
  {
    // Guards against attaching the source and scheduling the interval twice.
    if (started)
    {
      return;
    }

    started = true;
    // Set before the first tick so the first gap is measured from start, not from zero, which
    // would look like a sleep.
    lastTickMillis = runLoop.getCurrentTimeMillis();
    activitySource.start(this);
    watchdog = runLoop.interval(TICK_MILLIS, this::tick);
    watchdog.schedule();

    logger.info("Activity monitor started, unfocused grace {} ms, sleep gap {} ms, focused {}",
      unfocusedGraceMillis, sleepGapMillis, state.isActive());
  }

  public void addListener(Listener listener)
  {
    /* replay the current state to a listener that joins after it was published */
    if (listeners.addIfAbsent(listener))
    {
      listener.onSessionActivityChanged(publishedActive, publishedSuspended);
    }
  }

  public void removeListener(Listener listener)
  {
    listeners.remove(listener);
  }

  /** Whether HTTP requests should be held until {@link #awaitResume()} releases. */
  public boolean isSuspended()
  {
    return suspended;
  }

  /** Blocks the calling thread while suspended, returning early if the thread is interrupted. */
  public void awaitResume()
  {
    synchronized (resumeLock)
    {
      while (suspended)
      {
        try
        {
          resumeLock.wait();
        }
        catch (InterruptedException e)
        {
          // Restores the interrupt flag so the caller can still see it after the early return.
          Thread.currentThread().interrupt();
          return;
        }
      }
    }
  }

  @Override
  public void focusChanged(boolean anyWindowFocused)
  {
    if (anyWindowFocused != windowFocused)
    {
      windowFocused = anyWindowFocused;
      logger.debug("Window focus changed, any window focused {}", anyWindowFocused);
    }

    state.windowFocusChanged(anyWindowFocused, runLoop.getCurrentTimeMillis());
    publish();
  }

  @Override
  public void userInput()
  {
    state.userInput(runLoop.getCurrentTimeMillis());
    publish();
  }

  private void tick()
  {
    long now = runLoop.getCurrentTimeMillis();
    // With a 1000 ms tick and the default 60 s gap, a gap of 60000 ms or more counts as a sleep,
    // while a 1500 ms delay counts as a normal tick.
    long gap = now - lastTickMillis;
    lastTickMillis = now;

    if (gap >= sleepGapMillis)
    {
      /* a long gap between ticks means the run loop slept; require fresh user
       * input before treating the session as active again */
      logger.info("Run loop gap of {} ms, treating the session as inactive until the next user input", gap);
      state.sleepDetected(now);
    }
    else
    {
      state.tick(now);
    }

    publish();
  }

  private void publish()
  {
    boolean active = state.isActive();
    boolean nowSuspended = state.isSuspended();

    // Listeners and waiters are only told about real changes, so repeated ticks in the same state
    // stay silent.
    if (active == publishedActive && nowSuspended == publishedSuspended)
    {
      return;
    }

    publishedActive = active;
    publishedSuspended = nowSuspended;

    logger.info("Session activity changed, active {}, suspended {}, awaiting input {}",
      active, nowSuspended, state.isAwaitingInput());

    /* wake threads waiting in awaitResume before notifying listeners */
    synchronized (resumeLock)
    {
      suspended = nowSuspended;
      if (!nowSuspended)
      {
        resumeLock.notifyAll();
      }
    }

    for (Listener listener : listeners)
    {
      listener.onSessionActivityChanged(active, nowSuspended);
    }
  }
}
