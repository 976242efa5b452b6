/*
 * Holds the string fields of a payment order and, by implementing e, exposes eleven of them by
 * index. a(int) reads, a(int, Object) writes, and a(int, Hashtable, h) names indexes 0 to 10,
 * while n() reports the count. The indexes are: orderId 0, custId 1, txnAmount 2, mid 3, channelId
 * 4, industryTypeId 5, website 6, callbackUrl 7, paymentModeOnly 8, authMode 9, paymentTypeId 10.
 * checksum and merchantKey sit outside the index and are reached only through their getters and
 * setters.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.d.a.e;
import org.d.a.h;

public class GenerateChecksum implements Serializable, e {

	private String orderId = "";
	private String custId = "";
	private String txnAmount = "";
	private String mid = "";
	private String channelId = "";
	private String industryTypeId = "";
	private String website = "";
	private String callbackUrl = "";
	private String paymentModeOnly = "";
	private String authMode = "";
	private String paymentTypeId = "";
	/**
	 * checksum is not one of the indexed fields, so only setChecksum sets it.
	 */
	private String checksum = "";
	private String merchantKey = "";

	/**
	 * Returns the field for an index, or null for any index outside 0 to 10. The case labels are
	 * out of numeric order, but each index still maps to exactly one field.
	 */
	@Override
	public Object a(int index) {
		Object obj = null;
		switch (index) {
		case 0:
			obj = orderId;
			break;
		case 1:
			obj = custId;
			break;
		case 2:
			obj = txnAmount;
			break;

		case 3:
			obj = mid;
			break;

		case 4:
			obj = channelId;
			break;

		case 6:
			obj = website;
			break;

		case 7:
			obj = callbackUrl;
			break;

		case 9:
			obj = authMode;
			break;

		case 5:
			obj = industryTypeId;
			break;

		case 8:
			obj = paymentModeOnly;
			break;

		case 10:
			obj = paymentTypeId;
			break;
		default:
			break;
		}
		return obj;
	}

	public String getChecksum() {
		return checksum;
	}

	/**
	 * Stores obj.toString() in the indexed field, so a null obj throws NullPointerException for
	 * indexes 0 to 10; other indexes are ignored.
	 */
	@Override
	public void a(int i, Object obj) {
		switch (i) {
		case 0:
			orderId = obj.toString();
			break;
		case 1:
			custId = obj.toString();
			break;
		case 2:
			txnAmount = obj.toString();
			break;

		case 3:
			mid = obj.toString();
			break;

		case 4:
			channelId = obj.toString();
			break;

		case 6:
			website = obj.toString();
			break;

		case 7:
			callbackUrl = obj.toString();
			break;

		case 9:
			authMode = obj.toString();
			break;

		case 5:
			industryTypeId = obj.toString();
			break;

		case 8:
			paymentModeOnly = obj.toString();
			break;

		case 10:
			paymentTypeId = obj.toString();
			break;
		default:
			break;
		}
	}

	/**
	 * For each index 0 to 10, sets info.h to that field's name and info.l to h.b; other indexes
	 * leave info unchanged. Each name pairs with the same index in the other two overloads, so
	 * renumbering means editing all three switches.
	 */
	@Override
	public void a(int i, Hashtable hashtable, h info) {
		switch (i) {
		case 0:
			info.h = "OrderID";
			info.l = h.b;
			break;
		case 1:
			info.h = "CustID";
			info.l = h.b;
			break;
		case 2:
			info.h = "TxnAmount";
			info.l = h.b;
			break;

		case 3:
			info.h = "Mid";
			info.l = h.b;
			break;

		case 4:
			info.h = "ChannelID";
			info.l = h.b;
			break;

		case 6:
			info.h = "Website";
			info.l = h.b;
			break;

		case 7:
			info.h = "Callbackurl";
			info.l = h.b;
			break;

		case 9:
			info.h = "AuthMode";
			info.l = h.b;
			break;

		case 5:
			info.h = "IndustryTypeID";
			info.l = h.b;
			break;

		case 8:
			info.h = "PaymentModeOnly";
			info.l = h.b;
			break;

		case 10:
			info.h = "PaymentTypeID";
			info.l = h.b;
			break;

		default:
			break;
		}
	}

	/**
	 * 11 is the count of indexes 0 to 10 handled by the switches, so it has to change whenever
	 * they do.
	 */
	@Override
	public int n() {

		return 11;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public String getMerchantKey() {
		return merchantKey;
	}

	public void setMerchantKey(String merchantKey) {
		this.merchantKey = merchantKey;
	}

	public String getPaymentTypeId() {
		return paymentTypeId;
	}

	public void setPaymentTypeId(String paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public String getAuthMode() {
		return authMode;
	}

	public void setAuthMode(String authMode) {
		this.authMode = authMode;
	}

	public String getPaymentModeOnly() {
		return paymentModeOnly;
	}

	public void setPaymentModeOnly(String paymentModeOnly) {
		this.paymentModeOnly = paymentModeOnly;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getTxnAmount() {
		return txnAmount;
	}

	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getIndustryTypeId() {
		return industryTypeId;
	}

	public void setIndustryTypeId(String industryTypeId) {
		this.industryTypeId = industryTypeId;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
