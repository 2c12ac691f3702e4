/*
 * Manages quote alerts on the brokerage: getAlerts lists them, create posts one written by
 * serialize, and delete cancels one by its external id. Every alert object in an answer goes
 * through PARSER, which updates a QuoteAlert in place and marks it loaded, so an alert passed to
 * create is also the request state its caller watches.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's quote alerts on the brokerage API: GET quote-alerts lists them (data.items), POST
 * quote-alerts creates one and answers it, DELETE quote-alerts/{alert-external-id} cancels one.
 * Keys are dasherized; the alert's uuid holds its alert-external-id.
 */
@Singleton
public class TwQuoteAlertService {
    public static final String PATH = "quote-alerts";

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwQuoteAlertService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    /**
     * Filled asynchronously; completes (loaded or error) once the answer is parsed.
     */
    public ArrayProxy<QuoteAlert> getAlerts() {
        final ArrayProxy<QuoteAlert> alerts = new ArrayProxy<>();
        twHttpClient.index(alerts, PARSER, source -> new QuoteAlert(), PATH);
        return alerts;
    }

    /**
     * The alert is its own request state and is updated in place from the answer (uuid, dates).
     */
    public QuoteAlert create(QuoteAlert quoteAlert) {
        // Resetting first clears the outcome of an earlier request on this alert, so its state
        // reflects only this create.
        quoteAlert.resetRequestState();
        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        serialize(quoteAlert, json);
        twHttpClient.create(json, quoteAlert, PARSER, PATH);
        return quoteAlert;
    }

    /**
     * Cancels the alert on the server; the alert itself is left as it is, the returned state tells
     * the outcome. An alert without an external id gives an error state and sends nothing.
     */
    public RequestState delete(QuoteAlert quoteAlert) {
        // The uuid is set by parse from alert-external-id, so an alert built locally has none
        // until its create answer is parsed.
        final String externalId = quoteAlert.getUuid();
        if (null == externalId || externalId.isEmpty()) {
            return RequestState.error("Quote alert has no external id");
        }
        final RequestState result = new RequestState();
        // Only success is recorded; the answer body is not read.
        twHttpClient.delete(result, (target, data) -> target.setLoaded(), PATH, externalId);
        return result;
    }

    public static void serialize(QuoteAlert quoteAlert, JsonObjectBuilder json) {
        final Security security = quoteAlert.getSecurity();
        // Without a security, symbol and instrument type are both omitted; a null instrument type
        // from the mapping drops only that key.
        if (null != security) {
            json.put("symbol", TwSymbolUtil.INSTANCE.translate(security));
            final String instrumentType = TwSymbolUtil.toTwAssetType(security.getAssetType());
            if (null != instrumentType) {
                json.put("instrument-type", instrumentType);
            }
        }
        // dx-symbol is sent whenever the alert has a symbol, whether or not a security was also
        // set.
        if (null != quoteAlert.getSymbol()) {
            json.put("dx-symbol", quoteAlert.getSymbol());
        }
        final QuoteAlert.TriggerType triggerType = quoteAlert.getTriggerType();
        if (null != triggerType) {
            json.put("field", triggerType.name());
        }
        // Anything not greater-than is sent as "<", and parse maps any operator other than ">"
        // back to less-than, so the two directions agree.
        json.put("operator", quoteAlert.isGreaterThan() ? ">" : "<");
        // The typed text wins; otherwise the number is written with Double.toString, so 150
        // becomes "150.0". The numeric value is always sent as well.
        final String thresholdText = null != quoteAlert.getThresholdText()
                ? quoteAlert.getThresholdText()
                : Double.toString(quoteAlert.getThreshold());
        json.put("threshold", thresholdText);
        json.put("threshold-numeric", quoteAlert.getThreshold());
    }

    /**
     * Reads one alert object (a list item, a create answer or a streamer message).
     */
    public static final RequestStateParser<QuoteAlert, SourceHelper> PARSER = TwQuoteAlertService::parse;

    /**
     * Only present fields change the alert, so a partial message keeps its other values.
     */
    public static void parse(QuoteAlert alert, SourceHelper source) {
        if (source.hasField("alert-external-id")) {
            alert.setUuid(source.getString("alert-external-id"));
        }
        // A non-empty dx-symbol takes precedence; an empty one counts as absent and the plain
        // symbol is used instead.
        final String dxSymbol = source.hasField("dx-symbol") ? source.getString("dx-symbol") : null;
        if (null != dxSymbol && !dxSymbol.isEmpty()) {
            alert.setSymbol(dxSymbol);
        } else if (source.hasField("symbol")) {
            final String instrumentType = source.hasField("instrument-type") ? source.getString("instrument-type") : null;
            Security security;
            try {
                security = TwSymbolUtil.toSecurity(source.getString("symbol"), instrumentType);
            } catch (RuntimeException e) {
                // an instrument type the symbol parser does not handle: keep the bare symbol
                security = null;
            }
            // A symbol that does not resolve, throws, or resolves to a null or UNKNOWN asset type
            // is kept as a bare symbol rather than a security.
            if (null != security && null != security.getAssetType() && AssetType.UNKNOWN != security.getAssetType()) {
                alert.setSecurity(security);
            } else {
                alert.setSymbol(source.getString("symbol"));
            }
        }
        if (source.hasField("field")) {
            // An unrecognised field gives null, which replaces any trigger type the alert had.
            alert.setTriggerType(triggerTypeOf(source.getString("field")));
        }
        if (source.hasField("operator")) {
            alert.setOperator(">".equals(source.getString("operator"))
                    ? QuoteAlert.Operator.GreaterThan : QuoteAlert.Operator.LessThan);
        }
        if (source.hasField("threshold")) {
            alert.setThreshold(source.getString("threshold"));
        }
        // NaN stands for no numeric value yet: the numeric field is tried first, then the
        // threshold text.
        double threshold = source.hasField("threshold-numeric") ? source.getDouble("threshold-numeric", Double.NaN) : Double.NaN;
        if (Double.isNaN(threshold) && null != alert.getThresholdText()) {
            try {
                // Thousands separators are stripped first, so "1,250.50" becomes 1250.5.
                threshold = Double.parseDouble(alert.getThresholdText().replace(",", ""));
            } catch (NumberFormatException ignored) {
                // left NaN: the threshold text is not a number
            }
        }
        // When neither source yields a number, the alert keeps its previous numeric threshold.
        if (!Double.isNaN(threshold)) {
            alert.setThreshold(threshold);
        }
        alert.setCreatedAt(dateOf(source, "created-at", alert.getCreatedAt()));
        alert.setTriggeredAt(dateOf(source, "triggered-at", alert.getTriggeredAt()));
        alert.setDismissedAt(dateOf(source, "dismissed-at", alert.getDismissedAt()));
        // Every parsed alert is marked as DX sourced, whatever it held before.
        alert.setSource(QuoteAlert.Source.DX);
        alert.setLoaded();
    }

    /**
     * Three outcomes: a missing field keeps the current date, an empty or null text clears it to
     * null, and any other text is parsed by getDateTime; so "dismissed-at": "" removes a dismissal
     * date.
     */
    private static Date dateOf(SourceHelper source, String field, Date current) {
        if (!source.hasField(field)) {
            return current;
        }
        final String text = source.getString(field);
        if (null == text || text.isEmpty()) {
            return null;
        }
        return source.getDateTime(field);
    }

    /**
     * Linear scan over the constants, matching the name without regard to letter case; no match
     * returns null.
     */
    private static QuoteAlert.TriggerType triggerTypeOf(String field) {
        for (QuoteAlert.TriggerType triggerType : QuoteAlert.TriggerType.values()) {
            if (triggerType.name().equalsIgnoreCase(field)) {
                return triggerType;
            }
        }
        return null;
    }
}
