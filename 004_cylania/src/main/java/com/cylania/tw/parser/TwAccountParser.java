/*
 * Creates and fills TwAccount objects from account records. CREATOR makes a bare account keyed by
 * its account number, and parse then fills that object. Both tell the two record shapes apart by
 * whether an authority-level field is present. When it is, the account fields sit under a nested
 * account child.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwAccount;
import com.cylania.util.LruCache;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

public class TwAccountParser implements RequestStateModelParser<TwAccount> {
    public static final LruCache.Function<SourceHelper, TwAccount> CREATOR = new LruCache.Function<SourceHelper, TwAccount>() {
        @Override
        public TwAccount apply(SourceHelper helper) {
            // With authority-level present the number comes from the nested account child,
            // otherwise from the top level; e.g. {authority-level, account:{account-number:X}}
            // gives the id X.
            String accountId = helper.hasField("authority-level") ? helper.getChild("account").get("account-number") : helper.get("account-number");
            TwAccount account = new TwAccount(accountId);
            return account;
        }
    };

    @Override
    public void parse(TwAccount target, SourceHelper source) {
        if (source.hasField("authority-level")) {
            parseCustomerAccount(target, source);
        } else {
            parseEmployeeAccount(target, source);
        }
        // The account is marked loaded only after either branch has copied its fields.
        target.setLoaded();
    }

    private void parseEmployeeAccount(TwAccount target, SourceHelper source) {
        parseAccount(target, source);
    }

    private void parseCustomerAccount(TwAccount target, SourceHelper source) {
        // Only the customer shape carries an authority level; the rest is read from the nested
        // child by the shared parseAccount.
        target.setAuthorityLevel(source.get("authority-level"));
        SourceHelper account = source.getChild("account");
        parseAccount(target, account);
    }

    private void parseAccount(TwAccount target, SourceHelper account) {
        target.setDisplayName(account.get("nickname"));
        target.setDayTrader(account.getBoolean("day-trader-status"));
        target.setDescription(account.get("account-type-name"));
        target.setAccountType(account.get("account-type-name"));
        target.setOptionLevel(account.get("option-level"));
        target.setExternalId(account.get("external-id"));
        target.setRegulatoryDomain(account.get("regulatory-domain"));

        // When StringUtil.isPresent rejects the nickname, the account-type-name value set as the
        // description just above becomes the display name.
        if (!StringUtil.isPresent(target.getDisplayName())) {
            target.setDisplayName(target.getDescription());
        }
    }
}
