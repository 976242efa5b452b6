/*
 * Maps one stored pack row to ORMLite and Java serialization: a vcNo, prices, lock-in days, codes,
 * display strings and scheme fields. Each field with DatabaseField is a column. _id is generated
 * on insert and vcNo is declared not null, so vcNo must be set before a create.
 */
package Zaldelio.Dynamic.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class OfferPackageDetail_ORM implements Serializable {
	/**
	 * _id is package-private and generated by the database; get_id returns 0 until the object has
	 * been created through a DAO, which writes the new id back.
	 */
	@DatabaseField(canBeNull = false, generatedId = true)
	int _id;

	@DatabaseField(canBeNull = false)
	private String vcNo;

	@DatabaseField(canBeNull = true)
	private String offerPackageName = "";

	@DatabaseField(canBeNull = true)
	private String packageType = "";

	@DatabaseField(canBeNull = true)
	private String alaCarteColor = "";

	@DatabaseField(canBeNull = true)
	private String printAlaCarteName = "";

	@DatabaseField(canBeNull = true)
	private int offerPackageDetailID = 0;

	@DatabaseField(canBeNull = true)
	private int swPackageCodeZT = 0;

	@DatabaseField(canBeNull = true)
	private int lockinDays = 0;

	/**
	 * RemaningLokinDays is stored apart from lockinDays; each setter changes only its own field,
	 * so updating one leaves the other unchanged.
	 */
	@DatabaseField(canBeNull = true)
	private int RemaningLokinDays = 0;

	@DatabaseField(canBeNull = true)
	private int isMandatory = 0;

	@DatabaseField(canBeNull = true)
	private int additionalRegionalPackageCount = 0;

	/**
	 * price is an int while packPriceWithTax is a double, so a decimal price must be converted by
	 * the caller before setPrice, which accepts only an int.
	 */
	@DatabaseField(canBeNull = true)
	private int price = 0;

	@DatabaseField(canBeNull = true)
	private int subscriptionChargeNet = 0;

	@DatabaseField(canBeNull = true)
	private int conaxPackageID = 0;

	@DatabaseField(canBeNull = true)
	private String alacarteType = "";

	@DatabaseField(canBeNull = true)
	private int cfCountDays = 0;

	@DatabaseField(canBeNull = true)
	private int isInLockin = 0;

	@DatabaseField(canBeNull = true)
	private int packageId = 0;

	@DatabaseField(canBeNull = true)
	private String displayName = "";

	/**
	 * packPriceWithBreakUp and packNameWithBreakUp hold text, not numbers; this class does no
	 * parsing, so their format is whatever the caller stores.
	 */
	@DatabaseField(canBeNull = true)
	private String packPriceWithBreakUp = "";

	@DatabaseField(canBeNull = true)
	private String packNameWithBreakUp = "";

	@DatabaseField(canBeNull = true)
	private double packPriceWithTax = 0.0;

	/**
	 * ORMLite takes the field name as the column name by default, so renaming a field such as
	 * ParentChild, PackageCategory or RemaningLokinDays renames its column and stops rows in an
	 * existing table from mapping to it.
	 */
	@DatabaseField(canBeNull = true)
	private String ParentChild = "";

	@DatabaseField(canBeNull = true)
	private int isCurrrentPackFlag = 0;

	@DatabaseField(canBeNull = true)
	private String PackageCategory = "";

	/**
	 * isCurrent has no DatabaseField, so it lives only in memory and is false on each object
	 * ORMLite reads back; isCurrrentPackFlag is a separate stored int.
	 */
	private boolean isCurrent = false;

	public void setPackPriceWithTax(double packPriceWithTax) {
		this.packPriceWithTax = packPriceWithTax;
	}

	public void setIsCurrrentPackFlag(int isCurrrentPackFlag) {
		this.isCurrrentPackFlag = isCurrrentPackFlag;
	}

	public void setPackageCategory(String pagageCat) {
		this.PackageCategory = pagageCat;
	}

	public String getPackageCategory() {
		return this.PackageCategory;
	}

	public void setPackNameWithBreakUp(String brkUpPackName) {
		this.packNameWithBreakUp = brkUpPackName;
	}

	public String getPackNameWithBreakUp() {
		return this.packNameWithBreakUp;
	}

	public void setPackPriceWithBreakUp(String brkUp) {
		this.packPriceWithBreakUp = brkUp;
	}

	public String getPackPriceWithBreakUp() {
		return this.packPriceWithBreakUp;
	}

	public void setParentChild(String pack) {
		this.ParentChild = pack;
	}

	public String getParentChild() {
		return this.ParentChild;
	}

	public void setVcNo(String vcNo) {
		this.vcNo = vcNo;
	}

	public double getPackPriceWithTax() {
		return this.packPriceWithTax;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public int get_id() {
		return _id;
	}

	public String getAlacarteType() {
		return alacarteType;
	}

	public int getPrice() {
		return price;
	}

	public String getPackageType() {
		return packageType;
	}

	public int getLockinDays() {
		return lockinDays;
	}

	public int getRemaningLokinDays() {
		return RemaningLokinDays;
	}

	public void setLockinDays(int lockinDays) {
		this.lockinDays = lockinDays;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setRemaningLokinDays(int remlockinDays) {
		this.RemaningLokinDays = remlockinDays;
	}

	public void setPackageId(int pckId) {
		this.packageId = pckId;
	}

	public int getPackageId() {
		return packageId;
	}

	/**
	 * toString returns offerPackageName, so a row loaded by ORMLite shows its stored name and a
	 * fresh object shows an empty string.
	 */
	@Override
	public String toString() {
		return offerPackageName;
	}

	/**
	 * These scheme columns are declared after the accessors; ORMLite maps annotated fields
	 * wherever they appear in the class.
	 */
	@DatabaseField(canBeNull = true)
	private int bsId = 0;

	@DatabaseField(canBeNull = true)
	private String schemeCode = "";

	@DatabaseField(canBeNull = true)
	private String schemeType = "";

	public void setPrice(int price) {
		this.price = price;
	}

	public int getBsId() {
		return bsId;
	}

	public String getSchemeCode() {
		return schemeCode;
	}

	public String getSchemeType() {
		return schemeType;
	}

}
