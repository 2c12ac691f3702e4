/*
 * Fills a User from its source. The alerts list goes through the shared quote-alert list parser
 * and the nested preference through PreferenceParser.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.model.User;

import java.util.List;

public class UserParser extends BaseModelJsonParser<User> {
    public UserParser() {
        super("user");
    }

    @Override
    public void parseSource(User user, SourceHelper src) {
        // Alerts are replaced only when the key is present, so a payload without it keeps the
        // user's existing alerts.
        if (src.hasField("alerts")) {
            List<QuoteAlert> alerts = QuoteAlertParser.Items.INSTANCE.parse(src.getArray("alerts"));
            user.setAlerts(alerts);
        }
        user.setTtUserId(src.getInt("tt_user_id"));
        user.setTtAuthToken(src.getString("tt_auth_token"));
        user.setCompletedAllQuizzes(src.getBoolean("completed_all_quizzes"));
        user.setCountryOfResidence(src.get("country_of_residence"));
        user.setEmail(src.get("email"));
        user.setDoughTvPresenter(src.getBoolean("is_dough_tv_presenter"));
        user.setPublicTrader(src.getBoolean("is_public_trader"));
        user.setPremiumTrader(src.getBoolean("is_premium_trader"));
        user.setNickname(src.get("nickname"));
        SourceHelper preferenceSource = src.getChild("preference");
        // The preference is parsed into the User's existing Preference object and is skipped
        // entirely when the child is absent.
        if (null != preferenceSource) {
            new PreferenceParser().parse(user.getPreference(), preferenceSource);
        }
        user.setSlug(src.get("slug"));
        user.setTdaUserId(src.get("tda_user_id"));
        user.setTrackingHash(src.get("tracking_hash"));
    }
}
