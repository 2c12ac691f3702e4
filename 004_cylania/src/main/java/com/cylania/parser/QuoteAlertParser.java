/*
 * Fills QuoteAlert objects from elements that may be wrapped under "dx_alert". The nested Items
 * parser turns a "dx_alerts" array into a list and stores it in a WrappedRequestState. Items
 * passes each element to the single-alert parser it was built with; its shared INSTANCE uses
 * QuoteAlertParser.INSTANCE. UserParser reuses Items' array overload for its own "alerts" key.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;

public class QuoteAlertParser implements RequestStateModelParser<QuoteAlert> {
    public static final QuoteAlertParser INSTANCE = new QuoteAlertParser();

    @Override
    public void parse(QuoteAlert target, SourceHelper input) {
        // Accepts both the wrapped alert and the bare alert object.
        SourceHelper source = input.hasField("dx_alert") ? input.getChild("dx_alert") : input;
        target.setId(source.getInt("id"));
        target.setSendEmail(source.getBoolean("send_email"));
        target.setSendSms(source.getBoolean("send_sms"));
        String alertSource = source.get("source");
        if (StringUtil.isPresent(alertSource)) {
            // Enum.valueOf requires the exact constant name and throws IllegalArgumentException
            // for any other non-empty text. An empty or absent source leaves the target's current
            // value unchanged.
            target.setSource(QuoteAlert.Source.valueOf(alertSource));
        }
        target.setSymbol(source.get("symbol"));
        target.setUuid(source.get("uuid"));
        target.setTriggeredAt(source.getDateTime("triggered_at"));
        target.setEventType(source.get("event_type"));
        target.setField(source.get("field"));
        target.setEqualTo(source.getBoolean("is_equal_to"));
        target.setGreaterThan(source.getBoolean("is_greater_than"));
        target.setThreshold(source.getDouble("threshold"));
        target.setDismissedAt(source.getDateTime("dismissed_at"));
        target.setMessage(source.get("message"));
    }

    public static class Items implements RequestStateModelParser<WrappedRequestState<List<QuoteAlert>>> {
        public static final Items INSTANCE = new Items(QuoteAlertParser.INSTANCE);
        private final QuoteAlertParser quoteAlertParser;

        public Items(QuoteAlertParser quoteAlertParser) {
            this.quoteAlertParser = quoteAlertParser;
        }

        @Override
        public void parse(WrappedRequestState<List<QuoteAlert>> target, SourceHelper source) {
            SourceArrayHelper dxAlertsInputs = source.getArray("dx_alerts");
            // The array is parsed into a new list before setLoaded, so the target is marked loaded
            // only once every alert parsed without error.
            List<QuoteAlert> alerts = parse(dxAlertsInputs);
            target.setLoaded(alerts);
        }

        /**
         * Creates a new QuoteAlert for each element in array order. The array must be non-null
         * because its length is read at once.
         */
        public List<QuoteAlert> parse(SourceArrayHelper dxAlertsInputs) {
            List<QuoteAlert> alerts = new ArrayList<>(dxAlertsInputs.length());
            for (int i = 0; i < dxAlertsInputs.length(); i++) {
                SourceHelper child = dxAlertsInputs.getChild(i);
                QuoteAlert alert = new QuoteAlert();
                quoteAlertParser.parse(alert, child);
                alerts.add(alert);
            }
            return alerts;
        }
    }
}
