/*
 * Holds one custom position group as plain fields with setters. The symbol list is the only member
 * that is copied, and only on the way in.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom position group as the brokerage stores it: its id (given by the server on create),
 * name, account, underlying, and the symbols of the positions it holds. It is its own request
 * state and is updated in place from the server's answers.
 */
public class TwPositionGroup extends RequestState {
    /**
     * Stays null until setId is called; nothing in this class assigns it.
     */
    private String id;
    private String name;
    private String accountNumber;
    private Security underlyingSecurity;
    private List<String> symbols = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public void setUnderlyingSecurity(Security underlyingSecurity) {
        this.underlyingSecurity = underlyingSecurity;
    }

    /**
     * Returns the held list itself, so changes made through it change the group; only setSymbols
     * replaces the list.
     */
    public List<String> getSymbols() {
        return symbols;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the group. A null
     * argument throws NullPointerException from the ArrayList constructor.
     */
    public void setSymbols(List<String> symbols) {
        this.symbols = new ArrayList<>(symbols);
    }
}
