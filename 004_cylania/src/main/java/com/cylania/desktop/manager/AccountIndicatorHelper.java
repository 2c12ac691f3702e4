/*
 * Maps each account to a CSS pseudo-class, so that account indicators share one color wherever
 * they appear. Included accounts get one of five index pseudo-classes, chosen from the account's
 * position in UnifiedAccountsManager and wrapping every five accounts. Accounts that
 * SelectedAccountsManager does not include get the excluded pseudo-class instead. accountPseudoCss
 * returns the single class to apply, while updateIndicator sets every class on a node so that at
 * most one stays active.
 */
package com.cylania.desktop.manager;

import com.cylania.trade.model.Account;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.css.PseudoClass;
import javafx.scene.Node;

/**
 * This class is meant to help with trying to get similar account colored indicator rendering wherever the user sees it.
 */
public class AccountIndicatorHelper {

    public static final String CSS_CLASS = "account-indicator";

    private static final String BASE = "index-";
    public static final PseudoClass INDICATOR_CLASS_0 = PseudoClass.getPseudoClass(BASE + "0");
    public static final PseudoClass INDICATOR_CLASS_1 = PseudoClass.getPseudoClass(BASE + "1");
    public static final PseudoClass INDICATOR_CLASS_2 = PseudoClass.getPseudoClass(BASE + "2");
    public static final PseudoClass INDICATOR_CLASS_3 = PseudoClass.getPseudoClass(BASE + "3");
    public static final PseudoClass INDICATOR_CLASS_4 = PseudoClass.getPseudoClass(BASE + "4");

    /**
     * Must equal the length of INDICATORS, because the modulo in getIndicatorClass and
     * updateIndicator relies on it to stay in bounds.
     */
    private static final int DISTINCT_ACCOUNT_CLASS_LIMIT = 5;
    private static final PseudoClass[] INDICATORS = {
            INDICATOR_CLASS_0,
            INDICATOR_CLASS_1,
            INDICATOR_CLASS_2,
            INDICATOR_CLASS_3,
            INDICATOR_CLASS_4,
    };

    /**
     * Wraps the index into the five classes: index 7 gives 7 % 5 = 2 and returns
     * INDICATOR_CLASS_2. In Java a negative index gives a negative remainder, so callers must pass
     * an index of zero or more.
     */
    public static PseudoClass getIndicatorClass(int index) {
        return INDICATORS[index % DISTINCT_ACCOUNT_CLASS_LIMIT];
    }

    private static final PseudoClass CSS_CLASS_EXCLUDED = PseudoClass.getPseudoClass("excluded");


    private final UnifiedAccountsManager unifiedAccountsManager;
    private final SelectedAccountsManager selectedAccountsManager;

    public AccountIndicatorHelper(UnifiedAccountsManager unifiedAccountsManager,
                                  SelectedAccountsManager selectedAccountsManager) {
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.selectedAccountsManager = selectedAccountsManager;
    }

    /**
     * Unlike updateIndicator, this has no single-account case, so with one account it still
     * returns an index class.
     */
    public PseudoClass accountPseudoCss(Account account) {
        if (!selectedAccountsManager.isIncluded(account)) {
            return CSS_CLASS_EXCLUDED;
        }

        int index = unifiedAccountsManager.accountIndex(account);

        // getIndicatorClass will modulo the index for us
        return getIndicatorClass(index);
    }

    /**
     * Sets or clears all six pseudo-classes on every call, so a node reused for a different
     * account never keeps the previous account's class. A null account clears everything.
     */
    public void updateIndicator(Node node, Account account) {
        if (null == account) {
            // remove all pseudoClasses
            node.pseudoClassStateChanged(INDICATOR_CLASS_0, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_1, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_2, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_3, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_4, false);
            node.pseudoClassStateChanged(CSS_CLASS_EXCLUDED, false);
            return;
        }

        // Excluded accounts show only the excluded state, with no color.
        if (!selectedAccountsManager.isIncluded(account)) {
            node.pseudoClassStateChanged(INDICATOR_CLASS_0, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_1, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_2, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_3, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_4, false);
            node.pseudoClassStateChanged(CSS_CLASS_EXCLUDED, true);
            return;
        }

        // With only one account there is nothing to tell apart, so the node gets no color class at
        // all.
        if (unifiedAccountsManager.isSingleAccount()) {
            node.pseudoClassStateChanged(INDICATOR_CLASS_0, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_1, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_2, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_3, false);
            node.pseudoClassStateChanged(INDICATOR_CLASS_4, false);
            node.pseudoClassStateChanged(CSS_CLASS_EXCLUDED, false);
        } else {
            // Uses the same wrapping as getIndicatorClass: account index 6 gives 1, so only
            // INDICATOR_CLASS_1 turns on.
            int index = unifiedAccountsManager.accountIndex(account) % DISTINCT_ACCOUNT_CLASS_LIMIT;
            node.pseudoClassStateChanged(INDICATOR_CLASS_0, 0 == index);
            node.pseudoClassStateChanged(INDICATOR_CLASS_1, 1 == index);
            node.pseudoClassStateChanged(INDICATOR_CLASS_2, 2 == index);
            node.pseudoClassStateChanged(INDICATOR_CLASS_3, 3 == index);
            node.pseudoClassStateChanged(INDICATOR_CLASS_4, 4 == index);
            node.pseudoClassStateChanged(CSS_CLASS_EXCLUDED, false);
        }
    }
}
