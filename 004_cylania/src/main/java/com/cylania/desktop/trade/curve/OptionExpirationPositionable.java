/*
 * Exposes a security and position type as read-only properties, plus a flag for whether option
 * type counts in expiration positioning.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import javafx.beans.property.ReadOnlyProperty;

public interface OptionExpirationPositionable {
	public ReadOnlyProperty<Security> securityProperty();

	public ReadOnlyProperty<PositionType> positionTypeProperty();

	public boolean includeOptionTypeInExpirationPositioning();
}
