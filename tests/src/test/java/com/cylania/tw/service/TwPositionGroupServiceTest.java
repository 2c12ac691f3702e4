// Custom position groups are created, renamed and deleted per account through the
// program's TwPositionGroupService, against the stand-in server.
package com.cylania.tw.service;

import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.tw.model.TwPositionGroup;
import com.cylania.util.ArrayProxy;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TwPositionGroupServiceTest {

    @Test
    void groupsAreKeptUpdatedAndDeleted() throws Exception {
        // try-with-resources stops the server however the test ends.
        try (StubClient client = new StubClient()) {
            // The service is built on client.httpClient, whose session only gets a token from
            // signIn, so sign-in comes first.
            client.signIn();
            TwPositionGroupService service = new TwPositionGroupService(client.httpClient, new JsonBuilderFactoryImpl());
            // The account number matches the group's, and groups are fetched per account.
            Account account = new Account("5WT00001");

            TwPositionGroup group = new TwPositionGroup();
            group.setName("AAPL calls");
            group.setAccountNumber("5WT00001");
            group.setUnderlyingSecurity(Security.stock("AAPL"));
            // The option symbol is sent exactly as written, with its inner spaces.
            group.setSymbols(List.of("AAPL", "AAPL  280121C00220000"));
            // Creating the group stores its server id on the same object, and update and delete
            // rely on that id.
            assertTrue(StubClient.await(service.create(group)).isLoaded(), group.getErrorMessage());
            assertNotNull(group.getId());

            group.setName("AAPL stock");
            group.setSymbols(List.of("AAPL"));
            // The update is sent for the id from the create, with the new name and the shorter
            // symbol list.
            assertTrue(StubClient.await(service.update(group)).isLoaded(), group.getErrorMessage());

            // The stored group reflects the update rather than the create: one group, named "AAPL
            // stock", holding only AAPL.
            ArrayProxy<TwPositionGroup> stored = StubClient.await(service.fetchPositionGroups(account));
            assertTrue(stored.isLoaded(), stored.getErrorMessage());
            assertEquals(1, stored.size());
            assertEquals(group.getId(), stored.get(0).getId());
            assertEquals("AAPL stock", stored.get(0).getName());
            assertEquals("AAPL", stored.get(0).getUnderlyingSecurity().getSymbol());
            assertEquals(List.of("AAPL"), stored.get(0).getSymbols());

            // After the delete, fetching the groups for the account returns an empty list.
            assertTrue(StubClient.await(service.delete(group)).isLoaded());
            assertEquals(0, StubClient.await(service.fetchPositionGroups(account)).size());
        }
    }
}
