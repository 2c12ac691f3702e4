/*
 * Contract for objects that can report the Account they belong to.
 */
package com.cylania.trade.model;

public interface BelongsToAccount {

    Account getAccount();

}
