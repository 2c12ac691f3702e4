package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

public interface SecurityParser {

	/**
	 * Parses the given human-readable security and returns
	 * the raw representation of the security.
	 *
	 * e.g. AbbVie (ABBV): "ABBV"
	 *
	 * @param human the human-readable representation
	 * @param type the type of asset
	 * @return The representation of the raw security or null
	 */
	Security parse(String human, AssetType type);

	/**
	 * Parses the given human-readable security and returns the raw
	 * representation of the security. If the asset type could not
	 * be determined, an exception is thrown
	 *
	 * @param human the human-readable representation
	 * @return The parsed security
	 */
	Security parse(final String human);

	/**
	 * Parses the optional human readable data with the given human-readable
	 * symbol and asset type.
	 * @param human the human-readable symbol
	 * @param type the type of asset
	 * @param optionDetails option details as human-readable data
	 * @return The parsed option security, or null if could not be parsed
	 */
	Security parse(String human, AssetType type, String optionDetails);
	
	/**
	 * For the given Security, returns the symbol that should be passed to external API's
	 */
	String translate(Security security);
}
