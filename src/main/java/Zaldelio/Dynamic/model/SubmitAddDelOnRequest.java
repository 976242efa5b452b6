/*
 * Holds nineteen request values for adding and removing add-ons, indexed for an index-driven
 * serializer. The index scheme runs 0 to 18 in field declaration order and is shared by a(int) for
 * reading, a(int, Object) for writing and a(int, Hashtable, h) for describing each value; the
 * named setters write the same fields. Integer fields are parsed from text on write, while string
 * fields copy value.toString().
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.d.a.e;
import org.d.a.h;

/**
 * Every field starts at 0 or an empty string, so a value that was never set reads back as that
 * default rather than null.
 */
public class SubmitAddDelOnRequest implements Serializable, e {
	private int smsId = 0;
	private String vcNo = "";
	private int zoneId =0;
	private int schemeId =0;
	private String addAddOnList="";
	private String delAddOnList="";
	private int amountWishToPay = 0;
	private int loginId=0;
	private String internalId = "";
	private int dealerId=0;
	private String entityType="";
	private String processType="";
	private String remarks ="";
	private int paymentMode=0;
	private String paymentType ="";
	private String updateFormNo ="";
	private int downloadDone=0;
	private String clientIpAddress="";
	private String userType="";
	
	
	@Override
	public Object a(int arg0) {
		// Index 0 returns smsId boxed as an Integer, and any index outside the cases returns null.
		switch (arg0) {
		case 0:
			return smsId;
		case 1:
			return vcNo;
		case 2:
			return zoneId;
		case 3:
			return schemeId;
		case 4:
			return addAddOnList;
		case 5:
			return delAddOnList;
		case 6:
			return amountWishToPay;
		case 7:
			return loginId;
		case 8:
			return internalId;
		case 9:
			return dealerId;
		case 10:
			return entityType;
		case 11:
			return processType;
		case 12:
			return remarks;
		case 13:
			return paymentMode;
		case 14:
			return paymentType;
		case 15:
			return updateFormNo;
		case 16:
			return downloadDone;
		case 17:
			return clientIpAddress;
		case 18:
			return userType;
		}
		return null;
	}

	@Override
	public void a(int index, Object value) {
		// Integer fields (indices 0, 2, 3, 6, 7, 9, 13 and 16) go through Integer.parseInt, so
		// "250" stores 250, while "250.00", an empty string or a null value throws.
		switch (index) {
		case 0:
			smsId = Integer.parseInt(value.toString());
			break;
		case 1:
			vcNo = value.toString();
			break;
		case 2:
			zoneId = Integer.parseInt(value.toString());
			break;
		case 3:
			schemeId = Integer.parseInt(value.toString());
			break;
		case 4:
			// addAddOnList and delAddOnList are kept as single strings; any list structure inside
			// them is left to whoever builds the value.
			addAddOnList = value.toString();
			break;
		case 5:
			delAddOnList = value.toString();
			break;
		case 6:
			// amountWishToPay is an int, so a written amount must be a whole number: "99" works,
			// while "99.5" throws NumberFormatException.
			amountWishToPay = Integer.parseInt(value.toString());
			break;
		case 7:
			loginId = Integer.parseInt(value.toString());
			break;
		case 8:
			internalId = value.toString();
			break;
		case 9:
			dealerId = Integer.parseInt(value.toString());
			break;
		case 10:
			entityType = value.toString();
			break;
		case 11:
			processType = value.toString();
			break;
		case 12:
			remarks = value.toString();
			break;
		case 13:
			// paymentMode is an int while paymentType is a string, so index 13 is parsed and index
			// 14 is copied as text.
			paymentMode = Integer.parseInt(value.toString());
			break;
		case 14:
			paymentType = value.toString();
			break;
		case 15:
			updateFormNo = value.toString();
			break;
		case 16:
			downloadDone = Integer.parseInt(value.toString());
			break;
		case 17:
			clientIpAddress = value.toString();
			break;
		case 18:
			userType = value.toString();
			break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void a(int index, Hashtable properties, h info) {
		// info.l takes h.c or h.b for each index, and the names set in info.h have their own
		// capitals, such as smsID, zoneID and clientIPAddress; they differ from the field names
		// and must stay as written when fields are renamed.
		switch (index) {
		case 0:
			info.h = "smsID";
			info.l = h.c;
			break;
		case 1:
			info.h = "vcNo";
			info.l = h.b;
			break;
		case 2:
			info.h = "zoneID";
			info.l = h.c;
			break;
		case 3:
			info.h = "schemeID";
			info.l = h.c;
			break;
		case 4:
			info.h = "addAddOnList";
			info.l = h.b;
			break;
		case 5:
			info.h = "delAddOnList";
			info.l = h.b;
			break;
		case 6:
			info.h = "amountWishToPay";
			info.l = h.c;
			break;
		case 7:
			info.h = "loginID";
			info.l = h.c;
			break;
		case 8:
			info.h = "internalID";
			info.l = h.c;
			break;
		case 9:
			info.h = "dealerID";
			info.l = h.c;
			break;
		case 10:
			info.h = "entityType";
			info.l = h.b;
			break;
		case 11:
			info.h = "processType";
			info.l = h.b;
			break;
		case 12:
			info.h = "remarks";
			info.l = h.b;
			break;
		case 13:
			info.h = "paymentMode";
			info.l = h.c;
			break;
		case 14:
			info.h = "paymentType";
			info.l = h.b;
			break;
		case 15:
			info.h = "updateFormNo";
			info.l = h.b;
			break;
		case 16:
			info.h = "downloadDone";
			info.l = h.c;
			break;
		case 17:
			info.h = "clientIPAddress";
			info.l = h.b;
			break;
		case 18:
			info.h = "userType";
			info.l = h.c;
			break;
		}
	}

	/**
	 * These setters write the same fields that a(int, Object) fills by index, so either route can
	 * build the request before it is read out.
	 */
	public void setVcNo(String vcNo) {
		this.vcNo = vcNo;
	}

	public void setSmsId(int smsId) {
		this.smsId = smsId;
	}

	public void setAddAddOnList(String addAddOnList) {
		this.addAddOnList = addAddOnList;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public void setDelAddOnList(String delAddOnList) {
		this.delAddOnList = delAddOnList;
	}

	public void setSchemeId(int schemeId) {
		this.schemeId = schemeId;
	}

	public void setInternalId(String internalId) {
		this.internalId = internalId;
	}

	public void setAmountWishToPay(int amountWishToPay) {
		this.amountWishToPay = amountWishToPay;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public void setLoginId(int loginId) {
		this.loginId = loginId;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public void setDealerId(int dealerId) {
		this.dealerId = dealerId;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setPaymentMode(int paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setDownloadDone(int downloadDone) {
		this.downloadDone = downloadDone;
	}

	public void setUpdateFormNo(String updateFormNo) {
		this.updateFormNo = updateFormNo;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@Override
	public int n() {
		return 26;
	}
}
