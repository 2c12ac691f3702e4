/*
 * Holds a trader's profile as shown in the follow list: identity, display text, media links,
 * performance figures, account kind, experience level, and the follow and selection flags. Most
 * properties are plain fields. Selection goes through the BouleObject change-event mechanism, so
 * observers learn when a trader becomes selected or deselected. KEY_ACCESSOR exposes the id as the
 * string key that Traders uses to index its entries. The nested enums are translated to and from
 * text by TraderEnumMapping.
 */
package com.cylania.follow.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.Percent;
import com.cylania.util.StringKeyAccessor;

public class Trader extends BouleObject {
	/**
	 * Reads and writes the id as the trader's map key; Traders passes it to its ArrayProxyMap
	 * superclass so lookups by id find the matching trader.
	 */
	public static final StringKeyAccessor<Trader> KEY_ACCESSOR = new StringKeyAccessor<Trader>() {

		@Override
		public String get(Trader object) {
			return object.getId();
		}

		@Override
		public void set(Trader object, String key) {
			object.setId(key);
		}

	};

	/**
	 * Property keys used in change events. Only selected fires events; every other field changes
	 * silently through its setter.
	 */
	public static enum Property implements Key {
		selected
	}

	/**
	 * Converted to and from the strings "1", "2" and "3" by TraderEnumMapping.
	 */
	public static enum ExperienceLevel {
		NOVICE, INTERMEDIATE, EXPERT;
	}

	/**
	 * Converted to and from display names such as "Portfolio Margin" by TraderEnumMapping.
	 */
	public static enum AccountType {
		MARGIN, PORTFOLIO_MARGIN, CASH, OTHER;
	}

	/**
	 * Kept as a string for keying; getIdInt parses it when a number is needed.
	 */
	private String id;
	/**
	 * Whether the trader is the one picked in the follow list.
	 */
	private boolean selected;
	private String slug;
	private String name;
	private String shortName;
	private String shortDescription;
	private String description;
	private String thumbnailUrl;
	private String portraitUrl;
	private String homePagePortraitUrl;
	private String bioVideoMediaIdentifier;
	private String hlsUrl;
	private String mp4Url;
	private String disclaimer;
	private Percent probabilityOfSuccess;
	private double returnOnCapital;
	private double extrinsicValue;
	private double accountBalance;
	private double annualReturn;
	private double riskLevel;
	private double totalDelta;
	private boolean premiumTrader;
	private boolean followed;
	/**
	 * Stored and returned as given; this class itself never sorts by it.
	 */
	private int orderIndex;
	/**
	 * Boxed, so it can be null when no value was supplied, unlike the primitive figures above.
	 */
	private Integer returnOnCapitalDaysForward;
	private ExperienceLevel experienceLevel;
	private AccountType accountType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Parses the id with Integer.parseInt: "42" gives 42, while a null or non-numeric id throws
	 * NumberFormatException.
	 */
	public Integer getIdInt() {
		return Integer.parseInt(id);
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getHomePagePortraitUrl() {
		return homePagePortraitUrl;
	}

	public void setHomePagePortraitUrl(String homePagePortraitUrl) {
		this.homePagePortraitUrl = homePagePortraitUrl;
	}

	public String getBioVideoMediaIdentifier() {
		return bioVideoMediaIdentifier;
	}

	public void setBioVideoMediaIdentifier(String bioVideoMediaIdentifier) {
		this.bioVideoMediaIdentifier = bioVideoMediaIdentifier;
	}

	public String getHlsUrl() {
		return hlsUrl;
	}

	public void setHlsUrl(String hlsUrl) {
		this.hlsUrl = hlsUrl;
	}

	public String getMp4Url() {
		return mp4Url;
	}

	public void setMp4Url(String mp4Url) {
		this.mp4Url = mp4Url;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public Percent getProbabilityOfSuccess() {
		return probabilityOfSuccess;
	}

	public void setProbabilityOfSuccess(Percent probabilityOfSuccess) {
		this.probabilityOfSuccess = probabilityOfSuccess;
	}

	public double getReturnOnCapital() {
		return returnOnCapital;
	}

	public void setReturnOnCapital(double returnOnCapital) {
		this.returnOnCapital = returnOnCapital;
	}

	public double getExtrinsicValue() {
		return extrinsicValue;
	}

	public void setExtrinsicValue(double extrinsicValue) {
		this.extrinsicValue = extrinsicValue;
	}

	public double getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(double accountBalance) {
		this.accountBalance = accountBalance;
	}

	public double getAnnualReturn() {
		return annualReturn;
	}

	public void setAnnualReturn(double annualReturn) {
		this.annualReturn = annualReturn;
	}

	public double getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(double riskLevel) {
		this.riskLevel = riskLevel;
	}

	public double getTotalDelta() {
		return totalDelta;
	}

	public void setTotalDelta(double totalDelta) {
		this.totalDelta = totalDelta;
	}

	public boolean isPremiumTrader() {
		return premiumTrader;
	}

	public void setPremiumTrader(boolean premiumTrader) {
		this.premiumTrader = premiumTrader;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public Integer getReturnOnCapitalDaysForward() {
		return returnOnCapitalDaysForward;
	}

	public void setReturnOnCapitalDaysForward(Integer returnOnCapitalDaysForward) {
		this.returnOnCapitalDaysForward = returnOnCapitalDaysForward;
	}

	public ExperienceLevel getExperienceLevel() {
		return experienceLevel;
	}

	public void setExperienceLevel(ExperienceLevel experienceLevel) {
		this.experienceLevel = experienceLevel;
	}

	public AccountType getAccountType() {
		return accountType;
	}

	public void setAccountType(AccountType accountType) {
		this.accountType = accountType;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	/**
	 * Lists every descriptive and numeric field, but the selected and followed flags are left out.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Trader{");
		sb.append("id='").append(id).append('\'');
		sb.append(", slug='").append(slug).append('\'');
		sb.append(", name='").append(name).append('\'');
		sb.append(", shortName='").append(shortName).append('\'');
		sb.append(", shortDescription='").append(shortDescription).append('\'');
		sb.append(", description='").append(description).append('\'');
		sb.append(", thumbnailUrl='").append(thumbnailUrl).append('\'');
		sb.append(", portraitUrl='").append(portraitUrl).append('\'');
		sb.append(", homePagePortraitUrl='").append(homePagePortraitUrl).append('\'');
		sb.append(", bioVideoMediaIdentifier='").append(bioVideoMediaIdentifier).append('\'');
		sb.append(", hlsUrl='").append(hlsUrl).append('\'');
		sb.append(", mp4Url='").append(mp4Url).append('\'');
		sb.append(", disclaimer='").append(disclaimer).append('\'');
		sb.append(", probabilityOfSuccess=").append(probabilityOfSuccess);
		sb.append(", returnOnCapital=").append(returnOnCapital);
		sb.append(", extrinsicValue=").append(extrinsicValue);
		sb.append(", accountBalance=").append(accountBalance);
		sb.append(", annualReturn=").append(annualReturn);
		sb.append(", riskLevel=").append(riskLevel);
		sb.append(", totalDelta=").append(totalDelta);
		sb.append(", premiumTrader=").append(premiumTrader);
		sb.append(", orderIndex=").append(orderIndex);
		sb.append(", returnOnCapitalDaysForward=").append(returnOnCapitalDaysForward);
		sb.append(", experienceLevel=").append(experienceLevel);
		sb.append(", accountType=").append(accountType);
		sb.append('}');
		return sb.toString();
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Returns early when the value is unchanged, so setting the same value twice fires no event.
	 */
	public void setSelected(boolean selected) {
		if (selected == this.selected) {
			return;
		}
		// The event is prepared before assignment so it captures the old value alongside the new
		// one.
		ChangeEvent event = willTrigger(Property.selected, this.selected, selected);
		this.selected = selected;
		// Fired only after the field is updated, so listeners that read isSelected see the new
		// state.
		trigger(event);
	}
}
