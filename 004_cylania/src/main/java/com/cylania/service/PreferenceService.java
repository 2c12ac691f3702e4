/*
 * Loads and saves preferences at one endpoint. Reads fill a new Preference through
 * PreferenceParser, and writes are sent only when the preference's update state records changes.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.Preference;
import com.cylania.model.User;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.net.DoughHttpClient;
import com.cylania.parser.PreferenceParser;
import com.cylania.serializer.PreferenceSerializer;
import com.cylania.util.RequestStateModelParser;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceService {

  public static final String PATH = "/api/v1/preferences/";

  private final DoughHttpClient doughHttpClient;
  private final JsonBuilderFactory jsonBuilderFactory;

  @Inject
  public PreferenceService(final DoughHttpClient doughHttpClient, final JsonBuilderFactory jsonBuilderFactory) {
    this.doughHttpClient = doughHttpClient;
    this.jsonBuilderFactory = jsonBuilderFactory;
  }

  /**
   * A new parser and a new Preference are made for each call, and the client fills the Preference
   * that is returned.
   */
  public Preference getPreference(final User user) {
    Preference preference = new Preference();
    doughHttpClient.get(PATH, null, preference, new PreferenceParser());
    return preference;
  }

  public boolean savePreference(final User user) {
    return savePreference(user, user.getPreference());
  }

  /**
   * With no recorded changes nothing is sent and false is returned. Otherwise the preference is
   * serialized under a preference key and PUT. The change record is cleared as soon as the request
   * is handed to the client, so true means a request was issued.
   */
  public boolean savePreference(final User user, Preference preference) {
    PreferenceUpdateState preferenceUpdateState = preference.getUpdateState();
    if (!preferenceUpdateState.hasChanges()) {
      return false;
    }
    preference.resetRequestState();
    final JsonObjectBuilder builder = jsonBuilderFactory.createObject();
    new PreferenceSerializer().serialize(preference, builder.createNestedObject("preference"));

    doughHttpClient.jsonPut(PATH, builder, preference, RequestStateModelParser.EMPTY_BODY_RESPONSE_PARSER);
    preferenceUpdateState.clear();
    return true;
  }
}
