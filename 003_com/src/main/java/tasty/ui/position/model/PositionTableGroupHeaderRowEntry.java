/*
 * Models a group header: it passes no position entry, so its numbers come from the group's summary
 * statistics, while its security and account come from the PositionGroup. It counts as a header,
 * so the inherited grouping rule leaves it ungrouped even though it has a row manager. The row
 * manager sets its multiple-accounts flag.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;

import tasty.ui.position.PositionTableRowManager;

/**
 * The header row of a group of positions, showing the group's summed statistics.
 */
public class PositionTableGroupHeaderRowEntry extends PositionTableRowEntry {
    private final PositionGroup positionGroup;

    public PositionTableGroupHeaderRowEntry(final PositionTableRowManager rowManager,
                                            final PositionGroup positionGroup,
                                            final BouleablePositionStatistics summaryStatistics,
                                            final Quote quote,
                                            final UnderlyingQuote underlyingQuote) {
        // A null entry means the base class forwards only the statistics and quotes, isValid
        // reports true and the account must come from the override below.
        super(rowManager, null, summaryStatistics, quote, underlyingQuote);
        this.positionGroup = positionGroup;
    }

    public PositionGroup getPositionGroup() {
        return positionGroup;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public Security getSecurity() {
        // Uses the group's underlying, so isStock and the other asset checks judge the group by
        // its underlying security.
        return positionGroup.getUnderlyingSecurity();
    }

    @Override
    public Security getUnderlyingSecurity() {
        return positionGroup.getUnderlyingSecurity();
    }

    /**
     * The group's account, else the account of its first position.
     */
    @Override
    public Account getAccount() {
        if (null != positionGroup.getAccount()) {
            return positionGroup.getAccount();
        }
        // An empty group gives no first entry, and the account is then null.
        final PositionEntry first = positionGroup.getEntries().getFirstObject();
        return null == first ? null : first.getAccount();
    }

    /**
     * Set by the row manager when the group's positions come from more than one account.
     */
    public void updateRepresentsMultipleAccounts(final boolean multiple) {
        setRepresentsMultipleAccounts(multiple);
    }
}
