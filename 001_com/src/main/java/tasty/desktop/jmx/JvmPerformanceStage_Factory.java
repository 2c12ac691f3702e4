/*
 * Creates JvmPerformanceStage instances for dependency injection. Each get() call asks the
 * provider for an executor and builds a new stage with it. The static newInstance builds a stage
 * directly from a given executor, and create builds the factory itself.
 */
package tasty.desktop.jmx;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class JvmPerformanceStage_Factory implements Factory<JvmPerformanceStage> {
  private final Provider<ScheduledExecutorService> scheduledExecutorServiceProvider;

  public JvmPerformanceStage_Factory(
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider) {
    this.scheduledExecutorServiceProvider = scheduledExecutorServiceProvider;
  }

  @Override
  public JvmPerformanceStage get() {
    return newInstance(scheduledExecutorServiceProvider.get());
  }

  public static JvmPerformanceStage_Factory create(
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider) {
    return new JvmPerformanceStage_Factory(scheduledExecutorServiceProvider);
  }

  public static JvmPerformanceStage newInstance(
      ScheduledExecutorService scheduledExecutorService) {
    return new JvmPerformanceStage(scheduledExecutorService);
  }
}
