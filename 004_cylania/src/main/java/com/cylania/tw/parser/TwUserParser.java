/*
 * Fills a TwUser from a user or session response. Profile fields come from a nested "user" object
 * when one is present, otherwise from the top level. The session token is always read from the top
 * level, and the user is then marked loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwUser;
import com.cylania.util.RequestStateModelParser;

public class TwUserParser implements RequestStateModelParser<TwUser> {
    public static final TwUserParser INSTANCE = new TwUserParser();

    @Override
    public void parse(TwUser target, SourceHelper source) {

        // The two layouts set different fields: only the nested form sets the nickname, only the
        // flat form sets the id, and the flat form reads email with getString rather than get.
        if (source.hasField("user")) {
            SourceHelper userHelper = source.getChild("user");

            target.setEmail(userHelper.get("email"));
            target.setUsername(userHelper.get("username"));
            target.setNickname(userHelper.get("nickname"));
            target.setName(userHelper.get("name"));
            target.setExternalId(userHelper.get("external-id"));
        }
        else {
            target.setEmail(source.getString("email"));
            target.setUsername(source.get("username"));
            target.setId(source.get("id"));
            target.setName(source.get("name"));
            target.setExternalId(source.get("external-id"));
        }

        target.setSessionToken(source.get("session-token"));

        target.setLoaded();
    }
}
