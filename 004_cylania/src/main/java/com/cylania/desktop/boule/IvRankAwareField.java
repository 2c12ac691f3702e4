/*
 * Formats an implied-volatility rank as a percentage, using the user's chosen IvRankSource. The
 * field is registered with the parent under the ivRankSource preference key.
 */
package com.cylania.desktop.boule;

import com.cylania.model.Preference;
import com.cylania.model.User;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.util.NumberFormatUtil;

public class IvRankAwareField extends PrefAwareField<Quote> {
    public IvRankAwareField(BouleField<Quote> delegate) {
        super(delegate, Preference.Property.ivRankSource);
    }

    @Override
    protected Preference getPref() {
        // The preference is looked up through the user each time, so a changed source applies on
        // the next format.
        User user = this.user.get();
        return user.getPreference();
    }

    @Override
    public String format(Quote source) {
        // Only stock quotes get a value. Any other Quote, or null, formats to null, and the
        // delegate's own formatter is not consulted.
        if (source instanceof StockQuote) {
            IvRankSource ivRankSource = this.getPref().getIvRankSource();
            StockQuote stockQuote = (StockQuote) source;
            return NumberFormatUtil.percent(ivRankSource.calc(stockQuote));
        }
        return null;
    }
}
