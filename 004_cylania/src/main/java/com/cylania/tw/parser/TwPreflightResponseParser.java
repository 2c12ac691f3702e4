/*
 * Fills a PreflightResult from a preflight response. It copies the errors and warnings through
 * TwErrorParser, then reads the buying-power effect, the opening, closing and total fees, and the
 * commissions disclosure. Fee calculations replace missing components with Cost.ZERO.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.FeeBreakdown;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.RequestStateModelParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a preflight response with optional
 * {@code "error"}, {@code "warnings"} and {@code "buying-power-effect"}
 * fields.
 *
 */
public class TwPreflightResponseParser implements RequestStateModelParser<PreflightResult> {
    @Override
    public void parse(final PreflightResult preflightResult, final SourceHelper source) {
        // Parsing continues after an error, so a result can carry both error details and
        // buying-power or fee data.
        if (source.hasField("error")) {
            TwErrorParser.INSTANCE.parse(preflightResult, source);
        }

        if (source.hasField("warnings")) {
            final List<ErrorDetailMessage> warningDetailMessages = TwErrorParser.parseErrorDetails(source.getArray("warnings"));
            preflightResult.setWarningDetailMessages(warningDetailMessages);
        }

        // Null when the response has no "buying-power-effect" child.
        preflightResult.setBuyingPowerResult(parseBuyingPowerResult(source.getChild("buying-power-effect")));

        // Fee calculations are optional; without them the confirmation shows no fee breakdown.
        preflightResult.setFeeCalculation(parseFeeCalculation(source.getChild("fee-calculation")));
        preflightResult.setClosingFeeCalculation(parseFeeCalculation(source.getChild("closing-fee-calculation")));
        // Unlike the per-component fees, the total is not defaulted to zero here.
        preflightResult.setTotalFeeCalculation(TwCostUtil.parseCost(source, "total-fees", "total-fees-effect"));
        preflightResult.setCommissionsDisclosure(source.get("commissions-disclosure"));

        preflightResult.setLoaded();
    }

    /**
     * Returns null when the child is absent. Otherwise each component and each breakdown fee
     * defaults to Cost.ZERO.
     */
    public static FeeCalculation parseFeeCalculation(final SourceHelper source) {
        if (null == source) {
            return null;
        }
        final FeeCalculation calculation = new FeeCalculation();
        calculation.setCommission(costOrZero(source, "commission"));
        calculation.setClearingFees(costOrZero(source, "clearing-fees"));
        calculation.setProprietaryIndexOptionFees(costOrZero(source, "proprietary-index-option-fees"));
        calculation.setRegulatoryFees(costOrZero(source, "regulatory-fees"));
        calculation.setTotalFees(costOrZero(source, "total-fees"));
        calculation.setRebates(costOrZero(source, "rebates"));
        final List<FeeBreakdown> breakdown = new ArrayList<>();
        for (final SourceHelper feeSource : source.getChildren("regulatory-fees-breakdown")) {
            breakdown.add(new FeeBreakdown(feeSource.get("name"), costOrZero(feeSource, "fee"), feeSource.get("display-text")));
        }
        calculation.setRegulatoryFeesBreakdown(breakdown);
        return calculation;
    }

    /**
     * Reads the value together with its paired effect field; for example, "commission" uses
     * "commission-effect". A null result becomes Cost.ZERO.
     */
    private static Cost costOrZero(final SourceHelper source, final String field) {
        final Cost cost = TwCostUtil.parseCost(source, field, field + "-effect");
        return null == cost ? Cost.ZERO : cost;
    }

    private BuyingPowerResult parseBuyingPowerResult(final SourceHelper source) {
        if (null == source) {
            return null;
        }

        // The arguments are current buying power, new buying power, impact and the parsed effect,
        // in that order.
        final BuyingPowerResult bpResult = new BuyingPowerResult(source.getDouble("current-buying-power"), source.getDouble("new-buying-power"), source.getDouble("impact"),
                CostEffect.parse(source.getString("effect")));

        return bpResult;
    }
}
