/*
 * Three arrangements of the main body, chosen from the account count and the header toggle.
 */
package com.cylania.desktop.mainbody;

public enum MainBodyMode {
    SPLIT,
    FULL,
    ACCOUNTS_COLLAPSED
}
