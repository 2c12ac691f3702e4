/*
 * Order-entry leg extended with the extra fields a public-order feed sends. When the leg has a
 * security, strike and expiration come from the security, and the stored feed values are used only
 * when it has none. calculateDaysToExpiration builds on that expiration and counts calendar days
 * in the system time zone.
 */
package com.cylania.follow.model;

import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * One leg of a public order: an order entry leg (security, action, quantity, with the same change
 * keys) plus the fields the feed sends with it.
 */
public class PublicOrderLeg extends OrderEntryLeg {
	private String id;
	private String underlyingSymbol;
	/**
	 * Primitive fields default to zero until set, so an unset price reads as 0.
	 */
	private double price;
	private double strikePrice;
	private Date expirationDate;
	private OptionType optionType;

	public PublicOrderLeg(Security security) {
		super(security);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUnderlyingSymbol() {
		return underlyingSymbol;
	}

	public void setUnderlyingSymbol(String underlyingSymbol) {
		this.underlyingSymbol = underlyingSymbol;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * The security's strike where the leg has a security, else the strike the feed sent.
	 */
	@Override
	public double getStrikePrice() {
		// The stored strike is returned only when there is no security; a strike set while a
		// security is present is hidden until the security is gone.
		return null == getSecurity() ? strikePrice : super.getStrikePrice();
	}

	public void setStrikePrice(double strikePrice) {
		this.strikePrice = strikePrice;
	}

	/**
	 * The security's expiration where the leg has a security, else the date the feed sent.
	 */
	@Override
	public Date getExpirationDate() {
		return null == getSecurity() ? expirationDate : super.getExpirationDate();
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public OptionType getOptionType() {
		return optionType;
	}

	public void setOptionType(OptionType optionType) {
		this.optionType = optionType;
	}

	/**
	 * Whole calendar days from the given date to this leg's expiration; a leg without an
	 * expiration (stock, futures) never expires, so it gives Integer.MAX_VALUE.
	 */
	public int calculateDaysToExpiration(Date date) {
		// Goes through the overridden getter, so the security's expiration is preferred over the
		// stored one.
		Date expiration = getExpirationDate();
		if (null == expiration) {
			// The maximum int lets such legs sort after every dated leg when compared by days
			// left.
			return Integer.MAX_VALUE;
		}
		ZoneId zone = ZoneId.systemDefault();
		// The date must not be null; it is converted to a local date in the same zone as the
		// expiration, so the time of day is dropped.
		LocalDate from = date.toInstant().atZone(zone).toLocalDate();
		LocalDate to = expiration.toInstant().atZone(zone).toLocalDate();
		// Counts whole calendar days: from 23:00 one day to 01:00 the next gives 1. An expiration
		// in the past gives a negative count.
		return (int) ChronoUnit.DAYS.between(from, to);
	}
}
