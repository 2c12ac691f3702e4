// The news panel's headlines follow the selected security, and a story is read,
// through the program's NewsManager and RefinitivNewsService, against the stand-in server.
package tasty.ui.news;

import com.cylania.desktop.RunningProgram;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.news.NewsItem;
import com.cylania.trade.model.Security;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.tw.refinitiv.RefinitivNewsStory;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.tw.service.StubClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NewsManagerTest {

    @Test
    void newsFollowsTheSelectedSecurity() throws Exception {
        // try-with-resources closes the client when the test ends, whether it passes or fails.
        try (StubClient client = new StubClient()) {
            client.signIn();
            // The news service works over a proxy client built on the signed-in client's HTTP
            // client; the proxy's second argument is null.
            RefinitivNewsService service = new RefinitivNewsService(new RefinitivProxyClient(client.httpClient, null));
            startJavaFx();
            // The manager is made on the JavaFX thread and given the JavaFX run loop, so its loads
            // run there too.
            NewsManager manager = onFx(() -> new NewsManager(JavaFxRunLoop.INSTANCE, service));

            onFx(() -> { manager.selectedSecurityProperty().set(Security.stock("AAPL")); return null; });
            List<NewsItem> apple = awaitHeadlines(manager);
            // AAPL's headlines come back newest first.
            assertEquals(List.of("N1001", "N1002", "N1003"), apple.stream().map(NewsItem::getId).toList(), "newest first");
            assertEquals("Apple shares open higher ahead of developer conference", apple.get(0).getHeadline());
            // The time is compared as an Instant, so the local time zone does not affect the
            // check.
            assertEquals(java.time.Instant.parse("2025-06-02T13:45:00Z"), apple.get(0).getOccurredAt().toInstant());

            onFx(() -> { manager.selectedSecurityProperty().set(Security.stock("MSFT")); return null; });
            // Selecting MSFT replaces the list, and N1002 appears under both securities.
            assertEquals(List.of("N2001", "N1002"), awaitHeadlines(manager).stream().map(NewsItem::getId).toList());

            // The story is fetched straight from the service for N1002, the second AAPL item, and
            // StubClient.await blocks until it arrives.
            RefinitivNewsStory story = StubClient.await(service.fetchNewsStory(apple.get(1))).getValue();
            assertEquals("Large-cap technology stocks lead pre-market gains", story.getHeadline());
            assertTrue(story.getStory().startsWith("Large-cap technology names led pre-market trading"), story.getStory());
        }
    }

    /**
     * The manager's headlines once its load has ended: it loads on the run loop's next turn, which
     * comes before this check's turn on the JavaFX thread.
     */
    private static List<NewsItem> awaitHeadlines(NewsManager manager) throws Exception {
        // The deadline is 10 s from now; the loading flag is read on the JavaFX thread every 50 ms
        // until it turns false.
        long end = System.currentTimeMillis() + 10_000;
        while (onFx(() -> manager.loadingProperty().get())) {
            assertTrue(System.currentTimeMillis() < end, "news still loading after 10 s");
            Thread.sleep(50);
        }
        // The items are copied on the JavaFX thread, so later loads cannot change the returned
        // list.
        return onFx(() -> new ArrayList<>(manager.getNewsItems()));
    }

    private static <T> T onFx(Callable<T> callable) throws Exception {
        // The callable is run on the JavaFX thread and its result waited for up to 10 s. An
        // exception from the callable comes back wrapped in an ExecutionException, and a slower
        // call ends in a TimeoutException.
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    /** The program's run loop is the JavaFX thread; another test in this run may have started it. */
    private static void startJavaFx() throws InterruptedException {
        // RunningProgram.startJavaFx is used so that JavaFX is started the same way whether or not
        // another test has already started it.
        RunningProgram.startJavaFx();
    }
}
