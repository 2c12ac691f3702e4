/*
 * Wraps one lazily created DoughStreamer for the follow feed. connect, subscribe and unsubscribe
 * all go through getStreamer, which builds the streamer from the environment's URL, username and
 * password on first use. close drops the streamer so the next call builds another. A failed
 * connect is only logged here, and the caller still gets the same RequestState to react to.
 */
package tasty.follow.net;

import com.cylania.net.DoughStreamer;
import com.cylania.net.DoughStreamerSubscription;
import com.cylania.net.StompStreamerFactory;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.follow.config.FollowFeedEnvironment;

/**
 * The follow feed's STOMP streamer. Each connect opens a new streamer on the environment's
 * address; subscriptions made before or after connecting are served once it is open.
 */
@Singleton
public class FollowStreamer {

    private final FollowFeedEnvironment environment;
    private final StompStreamerFactory stompStreamerFactory;
    private final DoughLogger logger;

    /**
     * Null before first use and after close. isConnected reads null as not connected.
     */
    private DoughStreamer streamer;

    @Inject
    public FollowStreamer(FollowFeedEnvironment environment, StompStreamerFactory stompStreamerFactory,
                          DoughLoggerFactory loggerFactory) {
        this.environment = environment;
        this.stompStreamerFactory = stompStreamerFactory;
        this.logger = loggerFactory.getLogger(FollowStreamer.class);
    }

    public RequestState connect() {
        RequestState connected = getStreamer().connect(true);
        // The listener only logs errors. Callers must add their own listeners to act on success or
        // failure.
        connected.addCompleteListener(rs -> {
            if (rs.isError()) {
                logger.warn("Follow feed streamer failed to connect: {}", rs.getErrorMessage());
            }
        });
        return connected;
    }

    public DoughStreamerSubscription subscribe(String topic) {
        // After close, this creates a fresh streamer that stays unconnected until connect is
        // called again.
        return getStreamer().subscribe(topic);
    }

    public DoughStreamerSubscription unsubscribe(String topic) {
        return getStreamer().unsubscribe(topic);
    }

    /**
     * Shuts the streamer down with its subscriptions; the next connect starts a new one.
     */
    public void close() {
        if (null != streamer) {
            streamer.shutdown();
            // Clearing the field is what makes getStreamer build a new streamer next time.
            streamer = null;
        }
    }

    public boolean isConnected() {
        // False both before any streamer exists and once the current one reports closed.
        return null != streamer && !streamer.isClosed();
    }

    private DoughStreamer getStreamer() {
        // The environment's address and credentials are read only at creation. A change to them
        // takes effect only after close.
        if (null == streamer) {
            streamer = stompStreamerFactory.create(environment.getStreamerUrl(),
                    environment.getStreamerUsername(), environment.getStreamerPassword());
        }
        return streamer;
    }
}
