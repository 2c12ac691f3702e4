/*
 * Describes one option expiration: its string key, chain type, expiration date and implied
 * volatility. Only the expiration date and implied volatility setters fire change events through
 * willTrigger and trigger; key and chain type are plain fields. KEY_ACCESSOR lets a keyed
 * collection both read and assign the key.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.util.Percent;
import com.cylania.util.StringKeyAccessor;

import java.util.Date;

public class QuoteExpiration extends BouleObject {

	public static final StringKeyAccessor<QuoteExpiration> KEY_ACCESSOR = new StringKeyAccessor<QuoteExpiration>() {
		@Override
		public String get(QuoteExpiration object) {
			return object.getKey();
		}

		@Override
		public void set(QuoteExpiration object, String key) {
			object.setKey(key);
		}
	};

	private String key;
	private OptionChainType optionChainType;

	/**
	 * Joins the chain type's enum name and the date formatted with ExpirationDateFormat.YYMMDD,
	 * separated by a hyphen. A null chainType throws NullPointerException at name().
	 */
	public static String toKey(OptionChainType chainType, Date expDate) {
		return String.format("%s-%s", chainType.name(), ExpirationDateFormat.YYMMDD.format(expDate));
	}

	/**
	 * Starts as Percent.NaN until a volatility is set.
	 */
	private Percent impliedVolatility = Percent.NaN;

	private Date expirationDate;

	public static enum Property implements Key {
		expirationDate,
		impliedVolatility
	}

	public String getKey() {
		return key;
	}

	/**
	 * Changing the key fires no change event.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public OptionChainType getOptionChainType() {
		return optionChainType;
	}

	public void setOptionChainType(OptionChainType optionChainType) {
		this.optionChainType = optionChainType;
	}

	public Percent getImpliedVolatility() {
		return impliedVolatility;
	}

	public void setImpliedVolatility(Percent impliedVolatility) {
		final ChangeEvent event = willTrigger(Property.impliedVolatility, this.impliedVolatility, impliedVolatility);
		this.impliedVolatility = impliedVolatility;
		trigger(event);
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		final ChangeEvent event = willTrigger(Property.expirationDate, this.expirationDate, expirationDate);
		this.expirationDate = expirationDate;
		trigger(event);
	}
}
