/*
 * Converts prices between text and double for a given security.
 */
package com.cylania.util;

import com.cylania.trade.model.Security;

public interface PriceFormatter {

    public String toString(double value, Security security);

    public double toDouble(String value, Security security);

}
