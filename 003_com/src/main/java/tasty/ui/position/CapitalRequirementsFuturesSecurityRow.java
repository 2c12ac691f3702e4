/*
 * A row for one futures product that differs from its parent underlying row only by passing SPAN
 * as the method to the parent constructor.
 */
package tasty.ui.position;

import com.cylania.trade.model.Security;
import com.cylania.tw.amargination.CapitalRequirementsGroup;

/**
 * The requirements of the positions on one futures product, computed by SPAN; it has no separate
 * maintenance requirement.
 */
public class CapitalRequirementsFuturesSecurityRow extends CapitalRequirementsUnderlyingRow {

    CapitalRequirementsFuturesSecurityRow(final CapitalRequirementsGroup group, final Security underlyingSecurity,
                                          final double netLiquidity) {
        // SPAN comes from the parent type, and netLiquidity passes through unchanged.
        super(group, underlyingSecurity, SPAN, netLiquidity);
    }
}
