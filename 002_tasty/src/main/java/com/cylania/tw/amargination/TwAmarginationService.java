package com.cylania.tw.amargination;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.serializer.TwOrderEntrySerializer;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The margin engine:
 * POST margin/accounts/{account}/dry-run with an order answers the change in buying power it
 * would cause;
 * GET margin/accounts/{account}/requirements answers the account's capital requirements report.
 */
@Singleton
public class TwAmarginationService {

    public static final String MARGIN = "margin";
    public static final String ACCOUNTS = "accounts";

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final TwOrderEntrySerializer orderSerializer = new TwOrderEntrySerializer();

    @Inject
    public TwAmarginationService(TwHttpClient twHttpClient, AsyncTaskService asyncTaskService, JsonBuilderFactory jsonBuilderFactory) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    /**
     * The value is the change in buying power: a debit uses buying power, a credit frees it. An
     * order that cannot be sent as it stands (a multi-leg limit before its cost type is seeded)
     * fails the dry run.
     */
    public WrappedRequestState<Cost> dryRun(Account account, OrderEntry orderEntry) {
        WrappedRequestState<Cost> result = new WrappedRequestState<>();
        JsonObjectBuilder json = jsonBuilderFactory.createObject();
        try {
            orderSerializer.serialize(orderEntry, json);
        } catch (IllegalStateException | IllegalArgumentException e) {
            result.setErrorMessage(ExceptionUtil.toString(e));
            return result;
        }
        twHttpClient.create(json, result, TwAmarginationParser::parseBuyingPowerEffect,
                MARGIN, ACCOUNTS, account.getAccountId(), "dry-run");
        return result;
    }

    public CapitalRequirementsReport fetchCapitalRequirements(Account account) {
        CapitalRequirementsReport report = new CapitalRequirementsReport(account.getAccountId());
        twHttpClient.show(report, TwAmarginationParser::parseReport, MARGIN, ACCOUNTS, account.getAccountId(), "requirements");
        return report;
    }
}
