/*
 * Turns the margin endpoints' JSON answers, read through SourceHelper, into model objects: a
 * buying power change becomes a Cost in a WrappedRequestState, and a requirements answer fills a
 * CapitalRequirementsReport's totals, groups with their positions, and SPAN scenario groups. Two
 * helpers set the defaults for absent numbers: zero for required ones and NaN for optional ones.
 * Every list is cleared before it is refilled, so parsing into the same target again replaces the
 * old content, and each parse ends by marking its target loaded.
 */
package com.cylania.tw.amargination;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.WrappedRequestState;

/**
 * Reads the margin endpoints' answers.
 */
final class TwAmarginationParser {

    /**
     * Never instantiated; every member is static.
     */
    private TwAmarginationParser() {
    }

    /**
     * An absent field reads as 0, so a missing requirement shows as zero rather than as unknown.
     */
    private static double number(SourceHelper source, String name) {
        return source.hasField(name) ? source.getDouble(name) : 0;
    }

    /**
     * An absent field reads as NaN, matching the group's defaults for values the report may leave
     * out.
     */
    private static double optional(SourceHelper source, String name) {
        return source.hasField(name) ? source.getDouble(name) : Double.NaN;
    }

    /**
     * {"change-in-buying-power": 1250.0, "change-in-buying-power-effect": "Debit"|"Credit"}
     */
    static void parseBuyingPowerEffect(WrappedRequestState<Cost> target, SourceHelper source) {
        double change = number(source, "change-in-buying-power");
        // Only the text Credit, in any letter case, makes a credit; any other value counts as a
        // debit.
        boolean credit = "Credit".equalsIgnoreCase(source.getString("change-in-buying-power-effect"));
        // The amount is passed as read into Cost.credit or Cost.debit; for example, 1250.0 with
        // Debit becomes a debit of 1250.0.
        target.setLoaded(credit ? Cost.credit(change) : Cost.debit(change));
    }

    /**
     * {"buying-power-effect", "margin-requirement", "maintenance-requirement",
     * "groups": [{"underlying-symbol", "description", "buying-power-effect", "margin-requirement",
     * "maintenance-requirement", optional "alternative-minimum-charge",
     * "finra-alternative-minimum-charge", "alternative-vega-minimum-charge",
     * "alternative-extrinsic-minimum-charge", "expected-price-range-up-percent",
     * "expected-price-range-down-percent", "point-of-no-return-percent" (fractions),
     * "includes-working-order", "has-elevated-earnings", "positions": [{"symbol", "instrument-type", "quantity",
     * "quantity-direction": "Long"|"Short"}]}],
     * "span-scenarios": [{"underlying-symbol", "description", "volatility-scan-range", "scan-risk",
     * "intra-commodity-spread-charge", "delivery-charge", "inter-commodity-spread-credit",
     * "short-option-minimum", "scenarios": [16 numbers]}]}
     */
    static void parseReport(CapitalRequirementsReport target, SourceHelper source) {
        target.setBuyingPowerEffect(number(source, "buying-power-effect"));
        target.setMarginRequirement(number(source, "margin-requirement"));
        target.setMaintenanceRequirement(number(source, "maintenance-requirement"));

        // Cleared first so that a repeated parse into the same report does not keep the previous
        // groups.
        target.getGroups().clear();
        SourceArrayHelper groups = source.hasField("groups") ? source.getArray("groups") : null;
        // A missing groups array leaves the report with no groups rather than raising an error.
        for (int i = 0; null != groups && i < groups.length(); i++) {
            SourceHelper g = groups.getChild(i);
            CapitalRequirementsGroup group = new CapitalRequirementsGroup(g.getString("underlying-symbol"),
                    g.getString("description"), number(g, "buying-power-effect"), number(g, "margin-requirement"),
                    number(g, "maintenance-requirement"));
            group.setAlternativeMinimumCharge(optional(g, "alternative-minimum-charge"));
            group.setFinraAlternativeMinimumCharge(optional(g, "finra-alternative-minimum-charge"));
            group.setAlternativeVegaMinimumCharge(optional(g, "alternative-vega-minimum-charge"));
            group.setAlternativeExtrinsicMinimumCharge(optional(g, "alternative-extrinsic-minimum-charge"));
            group.setExpectedPriceRangeUp(optional(g, "expected-price-range-up-percent"));
            group.setExpectedPriceRangeDown(optional(g, "expected-price-range-down-percent"));
            group.setPointOfNoReturn(optional(g, "point-of-no-return-percent"));
            // Absent flags read as false.
            group.setIncludesWorkingOrder(g.hasField("includes-working-order") && g.getBoolean("includes-working-order"));
            group.setHasElevatedEarnings(g.hasField("has-elevated-earnings") && g.getBoolean("has-elevated-earnings"));
            SourceArrayHelper positions = g.hasField("positions") ? g.getArray("positions") : null;
            for (int j = 0; null != positions && j < positions.length(); j++) {
                SourceHelper p = positions.getChild(j);
                // Only Short, in any letter case, makes a short position; any other direction text
                // gives LONG.
                PositionType type = "Short".equalsIgnoreCase(p.getString("quantity-direction")) ? PositionType.SHORT : PositionType.LONG;
                // The symbol and instrument type are turned into a security by TwSymbolUtil; a
                // missing quantity becomes 0.
                group.getPositions().add(new CapitalRequirementsPositionEntry(
                        TwSymbolUtil.toSecurity(p.getString("symbol"), p.getString("instrument-type")),
                        number(p, "quantity"), type));
            }
            target.getGroups().add(group);
        }

        target.getSpanScenarios().clear();
        SourceArrayHelper spans = source.hasField("span-scenarios") ? source.getArray("span-scenarios") : null;
        for (int i = 0; null != spans && i < spans.length(); i++) {
            SourceHelper s = spans.getChild(i);
            // The five parts of the initial requirement formula are read as required numbers, so
            // each missing one becomes 0.
            InitialRequirementFormula formula = new InitialRequirementFormula(number(s, "scan-risk"),
                    number(s, "intra-commodity-spread-charge"), number(s, "delivery-charge"),
                    number(s, "inter-commodity-spread-credit"), number(s, "short-option-minimum"));
            SpanScenariosUnderlyingGroup group = new SpanScenariosUnderlyingGroup(s.getString("underlying-symbol"),
                    s.getString("description"), number(s, "volatility-scan-range"), formula);
            SourceArrayHelper values = s.hasField("scenarios") ? s.getArray("scenarios") : null;
            // Scenario values are matched to SpanScenario constants by position, in declaration
            // order. Values beyond the enum's size are ignored, and a short array leaves the later
            // scenarios unset here; for example, 20 numbers against 16 constants fill all 16 and
            // drop the last 4.
            SpanScenario[] scenarios = SpanScenario.values();
            for (int j = 0; null != values && j < values.length() && j < scenarios.length; j++) {
                group.setValue(scenarios[j], values.getDouble(j));
            }
            target.getSpanScenarios().add(group);
        }
        // Marked loaded only after every list is filled, so anything that checks the loaded state
        // afterwards sees the complete report.
        target.setLoaded();
    }
}
