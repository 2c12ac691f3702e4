/*
 * Base for streamer handlers whose events carry an "account-number" field. It holds a logger and
 * the trade session, and maps that field to an Account from the session's accounts.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

public abstract class StreamerAccountEventHandler implements TwStreamerEventHandler {
    protected final DoughLogger logger;
    protected final TradeSession tradeSession;

    protected StreamerAccountEventHandler(final DoughLoggerFactory loggerFactory, final TradeSession tradeSession) {
        // getClass() gives the concrete subclass, so log lines carry the name of the handler that
        // got the event.
        this.logger = loggerFactory.getLogger(this.getClass());
        this.tradeSession = tradeSession;
    }

    protected Account getAccount(final SourceHelper data) {
        // find the account by the account-number
        final String accountNumber = data.get("account-number");
        final Account account = tradeSession.getAccounts().findByKey(accountNumber);
        // A miss logs the number and the whole body, then returns null, and each caller must check
        // for it.
        if (null == account) {
            logger.warn("Unknown account-number: {}, body {}", accountNumber, data);

            return null;
        }

        return account;
    }
}
