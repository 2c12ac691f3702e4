/*
 * Reads a sign-up response that holds either a "registrations" array of validation messages or the
 * new user's id and tokens. The branch is chosen by whether that key is present.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.UserSignUp;
import com.cylania.util.RequestStateModelParser;

import java.util.ArrayList;
import java.util.List;

public class UserSignUpParser implements RequestStateModelParser<UserSignUp> {
    public static final UserSignUpParser INSTANCE = new UserSignUpParser();

    public static final String REGISTRATIONS = "registrations";

    @Override
    public void parse(UserSignUp target, SourceHelper source) {
        if (source.hasField(REGISTRATIONS)) parseError(target, source);
        else {
            // Clearing the errors here means a target reused after a failed attempt no longer
            // reports its earlier messages.
            target.setValidationErrors(null);
            parseSuccess(target, source);
        }
    }

    public void parseSuccess(UserSignUp target, SourceHelper source) {
        target.setUserId(source.getInt("user_id"));
        target.setAuthToken(source.getString("auth_token"));
        target.setRememberMeToken(source.getString("remember_token"));
    }

    /**
     * On this path the id and tokens are not touched, so the target keeps whatever it held before.
     * An empty array yields an empty, non-null error list.
     */
    public void parseError(UserSignUp target, SourceHelper source) {
        SourceArrayHelper validationErrorsHelper = source.getArray(REGISTRATIONS);
        List<String> validationErrors = new ArrayList<>(validationErrorsHelper.length());
        for (int i = 0; i < validationErrorsHelper.length(); i++) {
            String validationError = validationErrorsHelper.getString(i);
            validationErrors.add(validationError);
        }
        target.setValidationErrors(validationErrors);
    }
}
