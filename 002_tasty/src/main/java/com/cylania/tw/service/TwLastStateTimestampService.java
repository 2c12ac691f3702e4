/*
 * Finds the accounts whose state moved on while the streamer was away. findStaleAccounts calls
 * fetchLastStateTimestamp for each account and compares each answer with the timestamp the account
 * recorded. Once the last answer is in, it hands the stale accounts to its consumer and marks its
 * own state loaded.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * GET accounts/{account}/last-state-timestamp answers {"timestamp": epoch milliseconds} of the
 * account's last change. Comparing it with the last change the streamer reported tells which
 * accounts changed while the streamer was away.
 */
@Singleton
public class TwLastStateTimestampService {

    private final TwHttpClient twHttpClient;
    private final AsyncTaskService asyncTaskService;

    @Inject
    public TwLastStateTimestampService(TwHttpClient twHttpClient, AsyncTaskService asyncTaskService) {
        this.twHttpClient = twHttpClient;
        this.asyncTaskService = asyncTaskService;
    }

    public WrappedRequestState<Long> fetchLastStateTimestamp(Account account) {
        WrappedRequestState<Long> result = new WrappedRequestState<>();
        // A missing timestamp field reads as 0.
        twHttpClient.show(result, (target, data) -> target.setLoaded(data.hasField("timestamp") ? data.getLong("timestamp") : 0L),
                "accounts", account.getAccountId(), "last-state-timestamp");
        return result;
    }

    /**
     * Hands the accounts that changed since their last reported state (or whose timestamp could
     * not be read) to onStale, on the run loop, once every timestamp has been answered.
     */
    public RequestState findStaleAccounts(Collection<Account> accounts, Consumer<List<Account>> onStale) {
        RequestState done = new RequestState();
        // Copied, so the count and the loop use the same accounts even if the caller's collection
        // changes later.
        List<Account> pending = new ArrayList<>(accounts);
        List<Account> stale = new ArrayList<>();
        // A one-slot array, so the listeners can count down a shared number.
        int[] remaining = {pending.size()};
        // With no accounts the state is loaded at once and onStale is never called.
        if (pending.isEmpty()) {
            done.setLoaded();
            return done;
        }
        for (Account account : pending) {
            WrappedRequestState<Long> timestamp = fetchLastStateTimestamp(account);
            timestamp.addCompleteListener(rs -> {
                // A failed fetch counts as stale; so does a server timestamp of 1700 against a
                // recorded 1500, while 1500 against 1500 does not.
                if (!rs.isLoaded() || timestamp.getValue() > account.getLastStateTimestamp()) {
                    stale.add(account);
                }
                // With three accounts, the third answer to arrive takes the count from 1 to 0 and
                // alone schedules the report.
                if (--remaining[0] == 0) {
                    asyncTaskService.onRunLoop(() -> {
                        onStale.accept(stale);
                        // Marked loaded after onStale has run, so watchers of the returned state
                        // see the consumer's work done.
                        done.setLoaded();
                    });
                }
            });
        }
        return done;
    }
}
