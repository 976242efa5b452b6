/*
 * Holds one subscriber's account as a plain serializable value object: identity and contact
 * details, zone and scheme ids, base-pack and à-la-carte pricing with and without tax, balances,
 * key dates and integer flags. Each field is read and written through a plain getter or setter
 * that stores or returns the value with no checks or derived values, so callers fill it field by
 * field and the values stay exactly as set. Most string fields start as "" and numbers as 0.
 * Account number, reference number and the three dates start as null.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.Date;

public class Subscriber implements Serializable {
	/**
	 * No initializer, so this stays null until setAccountNumber is called, unlike most other
	 * strings here, which default to "".
	 */
	private String accountNumber;
	private String zoneName = "";
	private int zoneId = 0;
	private int schemeId = 0;
	private String email = "";
	private String mobileNo = "";
	private String alaCartePackage = "";
	private String status = "";
	private String name = "";
	private String vcNo = "";
	private int payTerm = 0;
	private int stateId = 0;
	/**
	 * Held as an int, so a price set here carries no fractional part. The tax-free and à-la-carte
	 * totals below are doubles.
	 */
	private int packagePrice = 0;
	/**
	 * Balance and pack value are floats, while the other money fields are doubles. Setting 10.1
	 * here and reading it back gives the nearest float, not the exact double.
	 */
	private float currentBalance = 0;
	private float currentPackValue = 0;
	private String tax = "";
	/**
	 * The dates start as null, so getNextRechargeDate and getSwitchOffDate return null until their
	 * setters have been called.
	 */
	private Date nextRechargeDate = null;
	private Date switchOffDate = null;
	private Date kittyValidity = null;
	private double totalAlacartePrice = 0.0;
	private double packagePriceWithoutTax=0;
	private double totalAlaCartePriceWithoutTax=0;
	private double kittyPoints = 0;
	/**
	 * Integer flags: the class stores whatever int is set and gives no meaning to any value.
	 */
	private int isHdSubs =0;
	private int isMultiConnection = 0;
	private int customerTypeId = 0;
	private String gstNumber = "";
	private String taxLine1 = "";
	private int smsId = 0;
	/**
	 * Like accountNumber, this has no default and stays null until setReferenceNumber is called.
	 */
	private String referenceNumber;

	public int getSmsId() {
		return smsId;
	}

	public void setPackagePriceWithoutTax(double packagePriceWithoutTax) {
		this.packagePriceWithoutTax = packagePriceWithoutTax;
	}

	public void setCurrentBalance(float currentBalance) {
		this.currentBalance = currentBalance;
	}

	public void setSmsId(int smsId) {
		this.smsId = smsId;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public void setKittyValidity(Date kittyValidity) {
		this.kittyValidity = kittyValidity;
	}

	public String getGstNumber() {
		return gstNumber;
	}

	public void setTotalAlaCartePriceWithoutTax(double totalAlaCartePriceWithoutTax) {
		this.totalAlaCartePriceWithoutTax = totalAlaCartePriceWithoutTax;
	}

	public void setCurrentPackValue(float currentPackValue) {
		this.currentPackValue = currentPackValue;
	}

	public void setCustomerTypeId(int customerTypeId) {
		this.customerTypeId = customerTypeId;
	}

	public void setGstNumber(String gstNumber) {
		this.gstNumber = gstNumber;
	}

	public void setSwitchOffDate(Date switchOffDate) {
		this.switchOffDate = switchOffDate;
	}

	public String getTaxLine1() {
		return taxLine1;
	}

	public void setKittyPoints(double kittyPoints) {
		this.kittyPoints = kittyPoints;
	}

	public void setIsMultiConnection(int isMultiConnection) {
		this.isMultiConnection = isMultiConnection;
	}

	public void setTaxLine1(String taxLine1) {
		this.taxLine1 = taxLine1;
	}

	public void setNextRechargeDate(Date nextRechargeDate) {
		this.nextRechargeDate = nextRechargeDate;
	}

	public int getCustomerTypeId() {
		return customerTypeId;
	}

	public void setTotalAlacartePrice(double totalAlacartePrice) {
		this.totalAlacartePrice = totalAlacartePrice;
	}

	public void setIsHdSubs(int isHdSubs) {
		this.isHdSubs = isHdSubs;
	}

	public void setAlaCartePackage(String alaCartePackage) {
		this.alaCartePackage = alaCartePackage;
	}

	public int getIsMultiConnection() {
		return isMultiConnection;
	}

	public void setPackagePrice(int packagePrice) {
		this.packagePrice = packagePrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsHdSubs() {
		return isHdSubs;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public void setVcNo(String vcNo) {
		this.vcNo = vcNo;
	}

	public int getPackagePrice() {
		return packagePrice;
	}

	public void setPayTerm(int payTerm) {
		this.payTerm = payTerm;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getStateId() {
		return stateId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public double getTotalAlacartePrice() {
		return totalAlacartePrice;
	}

	public void setSchemeId(int schemeId) {
		this.schemeId = schemeId;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public Date getSwitchOffDate() {
		return switchOffDate;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public float getCurrentBalance() {
		return currentBalance;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public float getCurrentPackValue() {
		return currentPackValue;
	}

	public String getName() {
		return name;
	}
	
	public String getVcNo() {
		return vcNo;
	}

	public int getPayTerm() {
		return payTerm;
	}
	
	public Date getNextRechargeDate() {
		return nextRechargeDate;
	}
	
	public String getEmail() {
		return email;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getStatus() {
		return status;
	}

	public String getTax() {
		return tax;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public int getZoneId() {
		return zoneId;
	}

}
