/*
 * Keeps an account's position groups in step with the brokerage: fetchPositionGroups lists them
 * into an ArrayProxy, create and update serialize a group to JSON and send it, and delete removes
 * one by id. Every answer object goes through PARSER, which updates the given group in place and
 * marks it loaded, so the group passed to create or update is also the request state the caller
 * watches.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwPositionGroup;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's custom position groups as the brokerage stores them, per account:
 * GET accounts/{account}/position-groups lists them (data.items), POST creates one and answers it,
 * PUT accounts/{account}/position-groups/{id} replaces one, DELETE removes one. A group is
 * {"id", "name", "account-number", "underlying-symbol", "underlying-instrument-type",
 * "symbols": [the positions' symbols]}.
 */
@Singleton
public class TwPositionGroupService {
    public static final String ACCOUNTS = "accounts";
    public static final String POSITION_GROUPS = "position-groups";

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwPositionGroupService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    /**
     * The account's groups; filled asynchronously, completes once the answer is parsed.
     */
    public ArrayProxy<TwPositionGroup> fetchPositionGroups(Account account) {
        final ArrayProxy<TwPositionGroup> groups = new ArrayProxy<>();
        // The list path uses the account's id, while create, update and delete take the account
        // number stored on the group, so a group must carry its account number before it is sent.
        twHttpClient.index(groups, PARSER, source -> new TwPositionGroup(), ACCOUNTS, account.getAccountId(), POSITION_GROUPS);
        return groups;
    }

    /**
     * Stores a new group; its id arrives with the answer.
     */
    public TwPositionGroup create(TwPositionGroup group) {
        // Resetting first clears the outcome of any earlier request on this group before the new
        // one starts.
        group.resetRequestState();
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        serialize(group, json);
        twHttpClient.create(json, group, PARSER, ACCOUNTS, group.getAccountNumber(), POSITION_GROUPS);
        return group;
    }

    /**
     * Replaces the stored group with its current name and legs.
     */
    public TwPositionGroup update(TwPositionGroup group) {
        group.resetRequestState();
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        serialize(group, json);
        // The id from an earlier create or fetch forms the last path segment of the request.
        twHttpClient.update(json, group, PARSER, ACCOUNTS, group.getAccountNumber(), POSITION_GROUPS, group.getId());
        return group;
    }

    /**
     * Removes the stored group; the returned state tells the outcome. A group without an id gives
     * an error state and sends nothing.
     */
    public RequestState delete(TwPositionGroup group) {
        // A group that was never stored has no id yet, since the id only arrives with the create
        // answer.
        if (null == group.getId() || group.getId().isEmpty()) {
            return RequestState.error("Position group has no id");
        }
        final RequestState result = new RequestState();
        // Only success is recorded; the answer body is not read and the group object itself is
        // left unchanged.
        twHttpClient.delete(result, (target, data) -> target.setLoaded(), ACCOUNTS, group.getAccountNumber(), POSITION_GROUPS, group.getId());
        return result;
    }

    /**
     * Writes name, account number, the optional underlying and the symbols, but never the id,
     * which travels in the path; a group with no symbols still sends an empty symbols array.
     */
    static void serialize(TwPositionGroup group, JsonObjectBuilder json) {
        json.put("name", group.getName());
        json.put("account-number", group.getAccountNumber());
        final Security underlying = group.getUnderlyingSecurity();
        // Both underlying fields are sent together or not at all.
        if (null != underlying) {
            json.put("underlying-symbol", TwSymbolUtil.INSTANCE.translate(underlying));
            json.put("underlying-instrument-type", TwSymbolUtil.toTwAssetType(underlying.getAssetType()));
        }
        final JsonArrayBuilder symbols = json.createNestedArray("symbols");
        for (String symbol : group.getSymbols()) {
            symbols.add(symbol);
        }
    }

    /**
     * Reads one group object (a list item or a create / update answer).
     */
    public static final RequestStateParser<TwPositionGroup, SourceHelper> PARSER = TwPositionGroupService::parse;

    /**
     * Only fields present in the object are copied, so a partial answer keeps the group's current
     * values; for example an answer without symbols leaves the existing symbol list in place.
     */
    public static void parse(TwPositionGroup group, SourceHelper source) {
        if (source.hasField("id")) {
            group.setId(source.getString("id"));
        }
        if (source.hasField("name")) {
            group.setName(source.getString("name"));
        }
        if (source.hasField("account-number")) {
            group.setAccountNumber(source.getString("account-number"));
        }
        // The instrument type is read only alongside an underlying symbol; an instrument type on
        // its own is ignored.
        if (source.hasField("underlying-symbol")) {
            group.setUnderlyingSecurity(TwSymbolUtil.toSecurity(source.getString("underlying-symbol"),
                    source.getString("underlying-instrument-type")));
        }
        final SourceArrayHelper symbols = source.getArray("symbols");
        if (null != symbols) {
            // A present symbols array replaces the group's list wholesale, in array order; an
            // empty array clears it.
            final List<String> items = new ArrayList<>(symbols.length());
            for (int i = 0; i < symbols.length(); i++) {
                items.add(symbols.getString(i));
            }
            group.setSymbols(items);
        }
        // Marked loaded whether or not any field was present, which completes the request state of
        // the group being parsed.
        group.setLoaded();
    }
}
