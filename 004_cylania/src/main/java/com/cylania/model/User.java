/*
 * Account model extending BaseModel, holding login identity, credentials and tokens, role flags,
 * subscription dates, quote alerts and a preference object. Only setTtAuthToken raises a change
 * event, through BaseModel's willTrigger and trigger; every other setter just assigns its field.
 * getName and isLinkedToBob derive their results from several fields instead of returning one
 * stored value.
 */
package com.cylania.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.Date;
import java.util.List;

public class User extends BaseModel {
    private String email;
    /**
     * Being transient, the password is not written when a User goes through Java serialization.
     */
    private transient String password;

    private String nickname;
    private String tdaUserId;
    private String authToken;
    private String rememberMeToken;
    /**
     * This stays 0 until set, and isLinkedToBob treats 0 as not linked.
     */
    private int ttUserId;
    private String ttAuthToken;

    /**
     * Keys for change events; ttAuthToken is the only property here that reports changes.
     */
    public enum Property implements Key {
        ttAuthToken;
    }

    private boolean isRecipeSourceTrader = false;
    private boolean isPublicTrader = false;
    private boolean isDoughTvPresenter = false;
    private boolean isPremiumTrader = false;
    private String trackingHash;
    private String countryOfResidence;
    private String slug;
    private Date bobSubscriptionCachedAt;
    private Date bobSubscriptionExpiresAt;
    private boolean completedAllQuizzes;

    private List<QuoteAlert> alerts;

    /**
     * The field is final and created with the user, so getPreference always hands out this same
     * instance, and callers change it in place.
     */
    private final Preference preference = new Preference();


    public String getName() {
        // The nickname wins whenever it is non-null, even an empty string. Only a null nickname
        // falls back to the email, so nickname null with email "a@b" gives "a@b".
        return null == nickname ? email : nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTdaUserId() {
        return tdaUserId;
    }

    public void setTdaUserId(String tdaUserId) {
        this.tdaUserId = tdaUserId;
    }

    public boolean isRecipeSourceTrader() {
        return isRecipeSourceTrader;
    }

    public void setRecipeSourceTrader(boolean isRecipeSourceTrader) {
        this.isRecipeSourceTrader = isRecipeSourceTrader;
    }

    public boolean isPublicTrader() {
        return isPublicTrader;
    }

    public void setPublicTrader(boolean isPublicTrader) {
        this.isPublicTrader = isPublicTrader;
    }

    public boolean isDoughTvPresenter() {
        return isDoughTvPresenter;
    }

    public void setDoughTvPresenter(boolean isDoughTvPresenter) {
        this.isDoughTvPresenter = isDoughTvPresenter;
    }

    public String getTrackingHash() {
        return trackingHash;
    }

    public void setTrackingHash(String trackingHash) {
        this.trackingHash = trackingHash;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public void setCountryOfResidence(String countryOfResidence) {
        this.countryOfResidence = countryOfResidence;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getRememberMeToken() {
        return rememberMeToken;
    }

    public void setRememberMeToken(String rememberToken) {
        this.rememberMeToken = rememberToken;
    }

    public Date getBobSubscriptionCachedAt() {
        return bobSubscriptionCachedAt;
    }

    public void setBobSubscriptionCachedAt(Date bobSubscriptionCachedAt) {
        this.bobSubscriptionCachedAt = bobSubscriptionCachedAt;
    }

    public Date getBobSubscriptionExpiresAt() {
        return bobSubscriptionExpiresAt;
    }

    public void setBobSubscriptionExpiresAt(Date bobSubscriptionExpiresAt) {
        this.bobSubscriptionExpiresAt = bobSubscriptionExpiresAt;
    }

    public boolean isCompletedAllQuizzes() {
        return completedAllQuizzes;
    }

    public void setCompletedAllQuizzes(boolean completedAllQuizzes) {
        this.completedAllQuizzes = completedAllQuizzes;
    }

    public Preference getPreference() {
        return preference;
    }

    public int getTtUserId() {
        return ttUserId;
    }

    public void setTtUserId(int ttUserId) {
        this.ttUserId = ttUserId;
    }

    public String getTtAuthToken() {
        return ttAuthToken;
    }

    public void setTtAuthToken(String ttAuthToken) {
        // The event is prepared from the old and new values before assignment and fired after it,
        // so listeners see the new token already stored.
        ChangeEvent event = willTrigger(Property.ttAuthToken, this.ttAuthToken, ttAuthToken);
        this.ttAuthToken = ttAuthToken;
        trigger(event);
    }

    public boolean isLinkedToBob() {
        // Both parts are required: a ttUserId of 0 with a token, or a positive id with a null
        // token, both give false.
        return ttUserId > 0 && null != ttAuthToken;
    }

    public List<QuoteAlert> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<QuoteAlert> alerts) {
        // The given list is stored as is, and getAlerts returns that same reference, which is null
        // until set.
        this.alerts = alerts;
    }

    public boolean isPremiumTrader() {
        return isPremiumTrader;
    }

    public void setPremiumTrader(boolean premiumTrader) {
        isPremiumTrader = premiumTrader;
    }
}
