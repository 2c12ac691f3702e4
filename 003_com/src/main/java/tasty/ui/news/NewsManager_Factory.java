/*
 * Supplies NewsManager instances to Dagger. On every call, get pulls a RunLoop and a NewsService
 * from their providers and passes them to newInstance, which calls the injected constructor. The
 * create method wraps the two providers into a factory; nothing is cached here, so each get builds
 * a new NewsManager.
 */
package tasty.ui.news;

import com.cylania.news.NewsService;
import com.cylania.runloop.RunLoop;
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
public final class NewsManager_Factory implements Factory<NewsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<NewsService> newsServiceProvider;

  public NewsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<NewsService> newsServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.newsServiceProvider = newsServiceProvider;
  }

  @Override
  public NewsManager get() {
    return newInstance(runLoopProvider.get(), newsServiceProvider.get());
  }

  public static NewsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<NewsService> newsServiceProvider) {
    return new NewsManager_Factory(runLoopProvider, newsServiceProvider);
  }

  public static NewsManager newInstance(RunLoop runLoop, NewsService newsService) {
    return new NewsManager(runLoop, newsService);
  }
}
