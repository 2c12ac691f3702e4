// For the tests of the program's services: the program's own HTTP client wired to a stand-in server started for the test.
package com.cylania.tw.service;

import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestState;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import stubserver.StubServer;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A stand-in server on free loopback ports (user "demo", password "secret") and the program's
 * client classes pointed at it the way -Ddevelopment -DAPI_BASE_URL does.
 */
public final class StubClient implements AutoCloseable {
    /**
     * These are the credentials the server is started with and that signIn logs in with.
     */
    static final String USER = "demo";
    static final String PASSWORD = "secret";

    final StubServer server;
    /**
     * This is the one session shared by the HTTP client built below and by signIn, which puts the
     * token on it.
     */
    final AppTwSession session = new AppTwSession();
    /**
     * Tests build their own services on this client, and those services send their requests
     * through the session above.
     */
    public final TwHttpClient httpClient;
    final JsonResponseConverterImpl jsonConverter = new JsonResponseConverterImpl();
    final TwSessionService sessionService;
    final PlatformDetails platform = new TestPlatform();

    public StubClient() throws Exception {
        // Port 0 for both ports asks for free ports, so tests can run without fixed ports.
        server = StubServer.start(0, 0, USER, PASSWORD, null, null, true);
        // The property is set before the environment and client below are built, so that they
        // point at this server.
        System.setProperty("API_BASE_URL", server.getApiBaseUrl());
        // A handler that does nothing; the same instance goes to both the OkHttp wrapper and
        // TwHttpClient.
        InvalidSessionHandler invalidSessionHandler = () -> { };
        // Every HTTP failure is answered with true.
        HttpExceptionHandler exceptionHandler = (request, exception, message) -> true;
        httpClient = new TwHttpClient(new TwDevelopmentEnvironment(), new OkHttpClientImpl(new OkHttpClient(), invalidSessionHandler),
                session, jsonConverter, invalidSessionHandler, exceptionHandler, null, platform);
        // The session service shares the client and the JSON converter with the rest of this
        // class.
        sessionService = new TwSessionService(httpClient, jsonConverter, exceptionHandler);
    }

    /** Signs in as the login manager does: the session token goes on the session. */
    public void signIn() {
        // await blocks until the login request completes, for up to 10 s.
        com.cylania.tw.model.TwUser user = await(sessionService.login(USER, PASSWORD));
        // On failure, the assertion message is the user's error message.
        assertTrue(user.isLoaded(), user.getErrorMessage());
        // Services built on httpClient should make their requests only after this line.
        session.setAuthToken(user.getSessionToken());
    }

    /**
     * Waits for a request to complete: a complete listener counts down a latch, and the assertion
     * fails after 10 s without an answer. The same object is returned so calls can chain, and an
     * interrupt becomes an IllegalStateException so callers need not declare it.
     */
    public static <T extends RequestState> T await(T requestState) {
        CountDownLatch done = new CountDownLatch(1);
        requestState.addCompleteListener(rs -> done.countDown());
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS), "no answer within 10 s");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return requestState;
    }

    @Override
    public void close() {
        // Called at the end of a try-with-resources block, so the server is stopped even when a
        // test fails.
        server.stop();
    }

    /**
     * Fixed platform details for the client; the request token is empty.
     */
    private static final class TestPlatform implements PlatformDetails {
        @Override
        public String getName() {
            return "stub-server-test";
        }

        @Override
        public Type getType() {
            return Type.DESKTOP;
        }

        @Override
        public String getUserAgentName() {
            return "StubServerTest";
        }

        @Override
        public String getVersion() {
            return "1";
        }

        @Override
        public String generateCastleIoRequestToken() {
            return "";
        }
    }
}
