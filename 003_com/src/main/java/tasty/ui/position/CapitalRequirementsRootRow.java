/*
 * Top of the capital requirements tree. It takes the account's capital requirements report, shows
 * the report's totals at indentation 0 and starts expanded. It then adds one underlying row per
 * report group through CapitalRequirementsUnderlyingRow.create.
 */
package tasty.ui.position;

import com.cylania.tw.amargination.CapitalRequirementsGroup;
import com.cylania.tw.amargination.CapitalRequirementsReport;
import com.cylania.tw.model.TwAccount;

/**
 * The whole account's requirements, with a row per underlying under it; built from the capital
 * requirements report the account holds.
 */
public class CapitalRequirementsRootRow extends CapitalRequirementsRow {

    public static final String TOTAL = "Total";

    private final TwAccount account;

    private CapitalRequirementsRootRow(final TwAccount account, final CapitalRequirementsReport report) {
        // A null account or report gives NaN amounts, which the base class turns into null costs
        // and no usage percent. The detailed text is "Total" followed by a space and the account
        // id, or just "Total" without an account.
        super(TOTAL, null == account ? TOTAL : TOTAL + " " + account.getAccountId(), null, null,
              null == report ? Double.NaN : report.getBuyingPowerEffect(),
              null == report ? Double.NaN : report.getMarginRequirement(),
              null == report ? Double.NaN : report.getMaintenanceRequirement(),
              null == account ? Double.NaN : account.getAccountValue(), 0, true);
        this.account = account;
        if (null != report) {
            for (CapitalRequirementsGroup group : report.getGroups()) {
                // Each group's usage percent is measured against the same account value as the
                // total's, so the shares of the groups and the total are comparable.
                addChild(CapitalRequirementsUnderlyingRow.create(group, null == account ? Double.NaN : account.getAccountValue()));
            }
        }
    }

    /**
     * The tree of the account's report; a root without children while the account has none.
     */
    public static CapitalRequirementsRootRow root(final TwAccount account) {
        return new CapitalRequirementsRootRow(account, null == account ? null : account.getCapitalRequirements());
    }

    public TwAccount getAccount() {
        return account;
    }
}
