/*
 * Mutable bean that carries a sign-up both ways: the form fields are set before the request, and
 * afterwards validationErrors or the user id and tokens hold the reply. isValidationError tells
 * whether errors were recorded. The class also inherits RequestState.
 */
package com.cylania.model;

import com.cylania.util.RequestState;

import java.util.List;

/**
 * What a new user enters to sign up, and the outcome: validation errors, or the new user's id and
 * tokens.
 */
public class UserSignUp extends RequestState {
    private String nickname;
    private String email;
    /**
     * Password and confirmation are stored as entered; nothing in this class compares them.
     */
    private String password;
    private String passwordConfirmation;
    /**
     * May stay null until the user picks a country; getCountryOfResidenceDisplayName allows for
     * that.
     */
    private CountryOfResidence countryOfResidence;

    /**
     * A null list and an empty list both mean no errors; isValidationError treats them the same
     * way.
     */
    private List<String> validationErrors;

    /**
     * Reads 0 until the reply sets it.
     */
    private int userId;
    private String authToken;
    private String rememberMeToken;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public CountryOfResidence getCountryOfResidence() {
        return countryOfResidence;
    }

    public void setCountryOfResidence(CountryOfResidence countryOfResidence) {
        this.countryOfResidence = countryOfResidence;
    }

    /**
     * Null when no country is chosen.
     */
    public String getCountryOfResidenceDisplayName() {
        return null == countryOfResidence ? null : countryOfResidence.getDisplayName();
    }

    public List<String> getValidationErrors() {
        return validationErrors;
    }

    public void setValidationErrors(List<String> validationErrors) {
        this.validationErrors = validationErrors;
    }

    /**
     * True while at least one validation error is recorded.
     */
    public boolean isValidationError() {
        // The null check comes first, so a list that was never set counts as no error instead of
        // throwing.
        return null != validationErrors && !validationErrors.isEmpty();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public void setRememberMeToken(String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
    }
}
