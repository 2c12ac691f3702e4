package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.CostEffect;
import com.cylania.util.RequestStateModelParser;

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
        // An error and buying-power data can both be present; parsing continues after the error.
        if (source.hasField("error")) {
            TwErrorParser.INSTANCE.parse(preflightResult, source);
        }

        if (source.hasField("warnings")) {
            final List<ErrorDetailMessage> warningDetailMessages = TwErrorParser.parseErrorDetails(source.getArray("warnings"));
            preflightResult.setWarningDetailMessages(warningDetailMessages);
        }

        // A missing "buying-power-effect" child gives a null result.
        preflightResult.setBuyingPowerResult(parseBuyingPowerResult(source.getChild("buying-power-effect")));

        preflightResult.setLoaded();
    }

    private BuyingPowerResult parseBuyingPowerResult(final SourceHelper source) {
        if (null == source) {
            return null;
        }

        final BuyingPowerResult bpResult = new BuyingPowerResult(source.getDouble("current-buying-power"), source.getDouble("new-buying-power"), source.getDouble("impact"),
                CostEffect.parse(source.getString("effect")));

        return bpResult;
    }
}
