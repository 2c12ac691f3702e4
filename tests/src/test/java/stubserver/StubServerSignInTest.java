// Part of the stand-in brokerage server's tests: sign-in with the right and a wrong password.
package stubserver;

import com.cylania.tw.model.TwAccount;
import com.cylania.tw.model.TwUser;
import com.cylania.util.ArrayProxyMap;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StubServerSignInTest {

    @Test
    void wrongPasswordIsRefusedAndRightOneSignsIn() throws Exception {
        try (StubClient client = new StubClient()) {
            TwUser refused = StubClient.await(client.sessionService.login(StubClient.USER, "wrong"));
            assertTrue(refused.isError());
            assertEquals(401, refused.getStatusCode());
            assertTrue(refused.getErrorMessage().endsWith("(invalid_credentials)"), refused.getErrorMessage());

            TwUser user = StubClient.await(client.sessionService.login(StubClient.USER, StubClient.PASSWORD));
            assertTrue(user.isLoaded(), user.getErrorMessage());
            assertNotNull(user.getSessionToken());
            assertEquals(StubClient.USER, user.getUsername());

            client.session.setAuthToken(user.getSessionToken());
            assertTrue(StubClient.await(client.sessionService.validateCurrentSession()).isLoaded());
            ArrayProxyMap<String, TwAccount> accounts = StubClient.await(client.sessionService.fetchAccounts());
            assertTrue(accounts.isLoaded(), accounts.getErrorMessage());
            assertEquals(2, accounts.size());
        }
    }
}
