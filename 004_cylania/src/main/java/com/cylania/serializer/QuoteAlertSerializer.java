/*
 * Writes a QuoteAlert's flags, timestamps, field, symbol and source into a JSON object, with the
 * threshold sent as a string formatted for the security parsed from the symbol.
 */
package com.cylania.serializer;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.QuoteAlert;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.QuotePriceFormatter;

public class QuoteAlertSerializer implements JsonObjectSerializer<QuoteAlert> {
  @Override
  public void serialize(QuoteAlert target, JsonObjectBuilder builder) {
    builder.put("send_email", target.isSendEmail());
    builder.put("send_sms", target.isSendSms());
    builder.put("is_equal_to", target.isEqualTo());
    builder.put("is_greater_than", target.isGreaterThan());
    builder.put("triggered_at", target.getTriggeredAt());
    builder.put("event_type", target.getEventType());
    builder.put("field", target.getField());
    builder.put("symbol", target.getSymbol());
    // Grouping commas are stripped, so a formatted 1,234.5 is sent as 1234.5.
    String formatted = formatThreshold(target).replace(",", "");
    builder.put("threshold", formatted);
    // The source is written as its enum constant name and omitted when null.
    if (null != target.getSource()) {
      builder.put("source", target.getSource().name());
    }
    builder.put("symbol", target.getSymbol());
    builder.put("dismissed_at", target.getDismissedAt());
  }

  public static String formatThreshold(QuoteAlert quoteAlert) {
    Security security = TwSymbolUtil.INSTANCE.parse(quoteAlert.getSymbol());
    double threshold = quoteAlert.getThreshold();
    // A symbol that TwSymbolUtil cannot parse falls back to formatNormalPrice; otherwise
    // formatting uses the parsed security.
    if (null == security) {
      return QuotePriceFormatter.formatNormalPrice(threshold);
    }

    return QuotePriceFormatter.format(threshold, security);
  }
}
