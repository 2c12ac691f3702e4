/*
 * Mutable holder for the tt fields of a Bob user; BobUserParser fills every field from a response,
 * and BobAccountLinkService.link reads the id and the token to send them.
 */
package com.cylania.bob;

public class BobUser {

    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int ttUserId;
    private String ttUserToken;
    private String ttTrackingHash;
    private String ttFirstName;
    private String ttLastName;

    public int getTtUserId() {
        return ttUserId;
    }

    public void setTtUserId(int ttUserId) {
        this.ttUserId = ttUserId;
    }

    public String getTtUserToken() {
        return ttUserToken;
    }

    public void setTtUserToken(String ttUserToken) {
        this.ttUserToken = ttUserToken;
    }

    public String getTtTrackingHash() {
        return ttTrackingHash;
    }

    public void setTtTrackingHash(String ttTrackingHash) {
        this.ttTrackingHash = ttTrackingHash;
    }

    public String getTtFirstName() {
        return ttFirstName;
    }

    public void setTtFirstName(String ttFirstName) {
        this.ttFirstName = ttFirstName;
    }

    public String getTtLastName() {
        return ttLastName;
    }

    public void setTtLastName(String ttLastName) {
        this.ttLastName = ttLastName;
    }
}
