/*
 * A SecurityEntry subclass that also reports the Action it carries.
 */
package com.cylania.trade.model;

public abstract class ActionSecurityEntry extends SecurityEntry {

    public abstract Action getAction();

}
