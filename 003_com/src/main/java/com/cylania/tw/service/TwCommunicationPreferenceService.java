/*
 * Loads and saves the customer's e-mail communication preferences through the HTTP client. load
 * returns an empty map at once, and the client's callback fills it with one preference per known
 * group, marking each preference and then the map as loaded. save resets the preference's request
 * state, sends its group and email flag, and marks it loaded again when the update answers, so
 * callers watch the same object for completion.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwCommunicationGroup;
import com.cylania.tw.model.TwCommunicationPreference;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.ArrayProxyMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The customer's communication preferences:
 * GET customers/me/communication-preferences answers {"data": {"items": [{"group", "email"}]}};
 * PUT customers/me/communication-preferences/{group} with {"group", "email"} saves one.
 * Groups this program does not know are skipped.
 */
@Singleton
public class TwCommunicationPreferenceService {
    public static final String CUSTOMERS = "customers";
    public static final String ME = "me";
    public static final String COMMUNICATION_PREFERENCES = "communication-preferences";

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwCommunicationPreferenceService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    public ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference> load() {
        ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference> preferences =
                new ArrayProxyMap<>(TwCommunicationPreference.class, TwCommunicationPreference.KEY_ACCESSOR);
        twHttpClient.show(preferences, (target, data) -> {
            for (SourceHelper item : data.getChildren("items")) {
                TwCommunicationGroup group = TwCommunicationGroup.fromCode(item.getString("group"));
                if (null != group) {
                    TwCommunicationPreference preference = new TwCommunicationPreference(group);
                    preference.setEmail(item.getBoolean("email"));
                    preference.setLoaded();
                    target.add(preference);
                }
            }
            // The map is marked loaded only after every item is added, so observers see the full
            // set at once.
            target.setLoaded();
        }, CUSTOMERS, ME, COMMUNICATION_PREFERENCES);
        return preferences;
    }

    public TwCommunicationPreference save(TwCommunicationPreference preference) {
        // The reset comes first so this save's completion can be told apart from the earlier
        // loaded state.
        preference.resetRequestState();
        JsonObjectBuilder json = jsonBuilderFactory.createObject();
        json.put("group", preference.getGroup().getCode());
        json.put("email", preference.isEmail());
        twHttpClient.update(json, preference, (target, data) -> target.setLoaded(), CUSTOMERS, ME,
                COMMUNICATION_PREFERENCES, preference.getGroup().getCode());
        return preference;
    }
}
