/*
 * Describes one offer pack or a-la-carte item for Java serialization: identifiers, names, counts,
 * prices, codes and selection flags used when packs are listed and chosen. Most fields are private
 * with accessors. lockinDays, offerId, subscriptionCount, channelCount and priority are also
 * public, and regionalCount and alaCarteCount are package-private, so same-package code can skip
 * the setters. Selection state sits in three separate fields, isSelected, modified and isActive,
 * and each is changed only through its own setter.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class OfferPackageDetail implements Serializable {
	public int lockinDays;

	public int offerId;
	/**
	 * maxCount and minCount are stored as given; this class does not check that minCount is at
	 * most maxCount or compare either with any other count.
	 */
	private int maxCount;
	private int minCount;

	/**
	 * price and subscriptionCharge are separate doubles; neither setter derives one from the
	 * other, so a caller that needs both must set both.
	 */
	private double price;
	/**
	 * String fields start as empty strings, so getters return an empty string rather than null
	 * unless a setter stores null.
	 */
	private String packageName = "";
	private String packageDescription = "";
	private String packageCode = "";
	private String packageLogo = "";
	public int subscriptionCount = 0;
	public int channelCount = 0;
	int regionalCount = 0;
	int alaCarteCount = 0;
	private int packageRank = 0;
	private String alaCarteName = "";
	private int tierLevel = 0;
	/**
	 * isHd is an int, not a boolean, and setIsHd stores any value exactly as passed.
	 */
	private int isHd = 0;

	public void setIsHd(int isHd) {
		this.isHd = isHd;
	}

	private int swCode = 0;
	private int conaxId = 0;
	private int cfDays = 0;
	private String alaCarteType = "";
	private double subscriptionCharge = 0.0;
	private int packageId = 0;
	/**
	 * offerPackageDetailId, packageId, alaCarteId and offerId are separate identifiers; each is
	 * set through its own setter and none is derived from another.
	 */
	private int offerPackageDetailId = 0;
	private int alaCarteId = 0;
	private String alaCarteColour = "";
	private String printName = "";
	private int breakupFlag = 0;
	private int ratingCode = 0;
	private String displayName = "";
	private int cfCount = 0;
	private int ppvCount = 0;
	/**
	 * The boolean flags are read through getIsSelected, getIsMandatory and getIsDefault, named
	 * after the fields rather than the usual isX form, so code looking for an isSelected() method
	 * will not find one.
	 */
	private boolean isSelected = false;
	private boolean isMandatory = false;
	public int priority;
	private int groupId = 0;
	private boolean isDefault = false;

	public int getPriority() {
		return priority;
	}

	public int getSubscriptionCount() {
		return subscriptionCount;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean getIsMandatory() {
		return isMandatory;
	}

	public int getLockinDays() {
		return lockinDays;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setAlaCarteName(String alaCarteName) {
		this.alaCarteName = alaCarteName;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getBreakupFlag() {
		return breakupFlag;
	}

	public void setSubscriptionCharge(double subscriptionCharge) {
		this.subscriptionCharge = subscriptionCharge;
	}

	public void setRatingCode(int ratingCode) {
		this.ratingCode = ratingCode;
	}

	public void setPrintName(String printName) {
		this.printName = printName;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getAlaCarteName() {
		return alaCarteName;
	}

	public void setBreakupFlag(int breakupFlag) {
		this.breakupFlag = breakupFlag;
	}

	public void setAlaCarteColour(String alaCarteColour) {
		this.alaCarteColour = alaCarteColour;
	}

	public void setIsMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public int getPackageRank() {
		return packageRank;
	}

	public void setPackageRank(int packageRank) {
		this.packageRank = packageRank;
	}

	public void setAlaCarteType(String alaCarteType) {
		this.alaCarteType = alaCarteType;
	}

	public int getRegionalCount() {
		return regionalCount;
	}

	public void setAlaCarteCount(int alaCarteCount) {
		this.alaCarteCount = alaCarteCount;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getAlaCarteColour() {
		return alaCarteColour;
	}

	public void setPackageLogo(String packageLogo) {
		this.packageLogo = packageLogo;
	}

	public void setRegionalCount(int regionalCount) {
		this.regionalCount = regionalCount;
	}

	public int getAlaCarteId() {
		return alaCarteId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public double getPrice() {
		return price;
	}

	public void setPackageDescription(String packageDescription) {
		this.packageDescription = packageDescription;
	}

	public void setAlaCarteId(int alaCarteId) {
		this.alaCarteId = alaCarteId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getOfferPackageDetailId() {
		return offerPackageDetailId;
	}

	public void setOfferPackageDetailId(int offerPackageDetailId) {
		this.offerPackageDetailId = offerPackageDetailId;
	}

	public String getAlaCarteType() {
		return alaCarteType;
	}

	public void setPpvCount(int ppvCount) {
		this.ppvCount = ppvCount;
	}

	public double getSubscriptionCharge() {
		return subscriptionCharge;
	}

	public void setConaxId(int conaxId) {
		this.conaxId = conaxId;
	}

	public int getCfCount() {
		return cfCount;
	}

	public void setCfDays(int cfDays) {
		this.cfDays = cfDays;
	}

	public int getPpvCount() {
		return ppvCount;
	}

	public void setTierLevel(int tierLevel) {
		this.tierLevel = tierLevel;
	}

	public int getConaxId() {
		return conaxId;
	}

	public void setSwCode(int swCode) {
		this.swCode = swCode;
	}

	public int getCfDays() {
		return cfDays;
	}

	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public int getSwCode() {
		return swCode;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public int getMinCount() {
		return minCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean getIsDefault() {
		return isDefault;
	}

	public void setSubscriptionCount(int subscriptionCount) {
		this.subscriptionCount = subscriptionCount;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setLockinDays(int lockinDays) {
		this.lockinDays = lockinDays;
	}

	public String getPackageLogo() {
		return packageLogo;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageDescription() {
		return packageDescription;
	}

	public int getOfferId() {
		return offerId;
	}

	public int getMaxCount() {
		return maxCount;
	}

	/**
	 * toString returns packageName, so an instance shows an empty string until setPackageName runs
	 * and null only if null was stored.
	 */
	@Override
	public String toString() {
		return packageName;
	}

	/**
	 * isActive is 1 for packs the subscriber already has and 0 for newly chosen ones; bsId,
	 * schemeType and schemeCode are copied from the stored pack rows.
	 */
	private int isActive = 0;
	/**
	 * bsId, schemeType and schemeCode default to 0 and empty strings, the same defaults as the
	 * like-named columns in OfferPackageDetail_ORM.
	 */
	private int bsId = 0;
	private String schemeType = "";
	private String schemeCode = "";

	public int getIsActive() {
		return isActive;
	}

	/**
	 * setIsActive stores any int; nothing here rejects values other than the 1 and 0 described for
	 * the field.
	 */
	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public void setBsId(int bsId) {
		this.bsId = bsId;
	}

	public void setSchemeType(String schemeType) {
		this.schemeType = schemeType;
	}

	public void setSchemeCode(String schemeCode) {
		this.schemeCode = schemeCode;
	}

	/**
	 * Marks a pack the user ticked or unticked in a pack list; it is kept apart from the
	 * subscribed state.
	 */
	private boolean modified = false;

	/**
	 * setModified only stores the flag and leaves isSelected and isActive untouched, so a caller
	 * that toggles a pack must update those itself where needed.
	 */
	public void setModified(boolean modified) {
		this.modified = modified;
	}

}
