/*
 * Dagger factory that builds a YearToDateTableManager from four providers: run loop, summary
 * manager, paginated-columns manager and session. The instance constructor and create only keep
 * the providers. get draws one value from each provider on every call and passes them to
 * newInstance in constructor order, and newInstance calls the constructor. Every get therefore
 * yields a new table manager; because that constructor schedules its own resort interval and runs
 * update at once, each call also starts that work.
 */
package tasty.ui.accounthistory;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.AppTwSession;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class YearToDateTableManager_Factory implements Factory<YearToDateTableManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<YearToDateSummaryManager> summaryManagerProvider;

  private final Provider<YearToDatePaginatedColumnsManager> paginatedColumnsManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  public YearToDateTableManager_Factory(Provider<RunLoop> runLoopProvider, Provider<YearToDateSummaryManager> summaryManagerProvider, Provider<YearToDatePaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<AppTwSession> appTwSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.summaryManagerProvider = summaryManagerProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public YearToDateTableManager get() {
    // Each provider is read once per get call; the four arguments must stay in the order the
    // YearToDateTableManager constructor declares.
    return newInstance(runLoopProvider.get(), summaryManagerProvider.get(), paginatedColumnsManagerProvider.get(), appTwSessionProvider.get());
  }

  public static YearToDateTableManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<YearToDateSummaryManager> summaryManagerProvider, Provider<YearToDatePaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<AppTwSession> appTwSessionProvider) {
    return new YearToDateTableManager_Factory(runLoopProvider, summaryManagerProvider, paginatedColumnsManagerProvider, appTwSessionProvider);
  }

  // Builds the manager directly from ready values, with no providers involved; all four arguments
  // are passed through unchanged.
  public static YearToDateTableManager newInstance(RunLoop runLoop, YearToDateSummaryManager summaryManager, YearToDatePaginatedColumnsManager paginatedColumnsManager, AppTwSession appTwSession) {
    return new YearToDateTableManager(runLoop, summaryManager, paginatedColumnsManager, appTwSession);
  }
}
