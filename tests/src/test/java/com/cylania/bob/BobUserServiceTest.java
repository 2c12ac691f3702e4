// Fetching the linked Bob user with the email and password the user typed in the settings.
package com.cylania.bob;

import com.cylania.config.CommonEnvironment;
import com.cylania.config.ProductionEnvironment;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.util.WrappedRequestState;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BobUserServiceTest {

    @Test
    void theEmailAndPasswordGoInTheRequestBodyAndNotInTheAddress() throws Exception {
        String[] query = new String[1];
        String[] body = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v2/users", exchange -> {
            query[0] = exchange.getRequestURI().getRawQuery();
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{\"tt_user_id\":7,\"tt_user_token\":\"token\",\"tt_tracking_hash\":\"hash\",\"tt_first_name\":\"Ann\",\"tt_last_name\":\"Lee\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            System.setProperty(CommonEnvironment.BOB_URL, "http://127.0.0.1:" + server.getAddress().getPort());
            BobUserService service = new BobUserService(new ProductionEnvironment(),
                    new OkHttpClientImpl(new OkHttpClient(), () -> { }), new JsonResponseConverterImpl());

            WrappedRequestState<BobUser> user = service.getUser("ann@example.com", "secret");
            CountDownLatch done = new CountDownLatch(1);
            user.addCompleteListener(rs -> done.countDown());
            assertTrue(done.await(10, TimeUnit.SECONDS), "no answer within 10 s");

            assertEquals(7, user.getValue().getTtUserId());
            assertNull(query[0]);
            assertEquals("email=ann%40example.com&password=secret", body[0]);
        } finally {
            server.stop(0);
        }
    }
}
