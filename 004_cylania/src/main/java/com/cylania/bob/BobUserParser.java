/*
 * Turns a parsed response into a BobUser on success, or into an error string on failure, by
 * reading fixed keys from the SourceHelper.
 */
package com.cylania.bob;

import com.cylania.mapping.SourceHelper;

public class BobUserParser {

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final BobUserParser INSTANCE = new BobUserParser();

    public BobUser parseSuccess(SourceHelper source) {
        BobUser user = new BobUser();
        user.setTtUserId(source.getInt("tt_user_id"));
        user.setTtUserToken(source.getString("tt_user_token"));
        user.setTtTrackingHash(source.getString("tt_tracking_hash"));
        user.setTtFirstName(source.getString("tt_first_name"));
        user.setTtLastName(source.getString("tt_last_name"));
        return user;
    }

    public String parseError(SourceHelper source) {
        String message = source.get("message");
        // When the body has no message key, the whole raw body becomes the error text.
        if (null == message)
            return source.getRawContent();
        return message;
    }
}
