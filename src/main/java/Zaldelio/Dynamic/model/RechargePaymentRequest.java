/*
 * Holds a recharge request as twenty indexed values that an index-driven serializer reads through
 * a(int), writes through a(int, Object) and describes through a(int, Hashtable, h), with n()
 * returning 20 to bound the loop. The index order is fixed across the three switches: 0 to 14
 * follow the field declarations, then 15 is response, 16 responseId, 17 flag, 18 annualPackSub and
 * 19 paymentGatewayBank. Numbers are kept as int or double and converted from text on write, while
 * string fields copy value.toString().
 */
package Zaldelio.Dynamic.model;

import Zaldelio.Dynamic.utilies.DoubleMarshaller;

import java.io.Serializable;
import java.util.Hashtable;

import org.d.a.e;
import org.d.a.h;

public class RechargePaymentRequest implements Serializable, e {
	private int smsId = 0;
	private String vcNo = "";
	private String rechargeType = "";
	private String wishToPay = "";
	private String scheme = "";
	private String zone = "";
	private String regional1 = "";
	private String regional2 = "";
	private String optionalAlaCarte = "";
	private String alaCarte = "";
	private String appVersion = "";
	private int appType = 0;
	private String processType = "";
	private double basePackAmt = 0.0d;
	private double alacarteAmt = 0.0d;
	private String flag = "";
	private String response = "";

	public int getSmsId() {
		return smsId;
	}

	@Override
	public Object a(int index) {
		// Primitive fields come back boxed, for example smsId 5 as Integer 5 and basePackAmt 99.0
		// as Double 99.0.
		switch (index) {
		case 0:
			return smsId;
		case 1:
			return vcNo;
		case 2:
			return rechargeType;
		case 3:
			return wishToPay;
		case 4:
			return scheme;
		case 5:
			return zone;
		case 6:
			return regional1;
		case 7:
			return regional2;
		case 8:
			return optionalAlaCarte;
		case 9:
			return alaCarte;
		case 10:
			return appVersion;
		case 11:
			return appType;
		case 12:
			return processType;
		case 13:
			return basePackAmt;
		case 14:
			return alacarteAmt;
		case 15:
			return response;
		case 16:
			return responseId;
		case 17:
			return flag;
		case 18:
			return annualPackSub;
		case 19:
			return paymentGatewayBank;
		}
		// Indices below 0 or above 19 match no case and return null.
		return null;
	}

	public void setBasePackAmt(double basePackAmt) {
		this.basePackAmt = basePackAmt;
	}

	@Override
	public void a(int index, Object value) {
		switch (index) {
		case 0:
			// Integer fields (indices 0, 11, 16 and 18) go through Integer.parseInt on the string
			// form, so "12" stores 12, while "12.5" or an empty string throws
			// NumberFormatException and a null value throws NullPointerException.
			smsId = Integer.parseInt(value.toString());
			break;
		case 1:
			vcNo = value.toString();
			break;
		case 2:
			rechargeType = value.toString();
			break;
		case 3:
			wishToPay = value.toString();
			break;
		case 4:
			scheme = value.toString();
			break;

		case 5:
			zone = value.toString();
			break;
		case 6:
			regional1 = value.toString();
			break;
		case 7:
			regional2 = value.toString();
			break;
		case 8:
			optionalAlaCarte = value.toString();
			break;
		case 9:
			alaCarte = value.toString();
			break;
		case 10:
			appVersion = value.toString();
			break;
		case 11:
			appType = Integer.parseInt(value.toString());
			break;
		case 12:
			processType = value.toString();
			break;
		case 13:
			// The two amounts use Double.parseDouble, so "150.50" stores 150.5, and a Double
			// written here round-trips through its toString form.
			basePackAmt = Double.parseDouble(value.toString());
			break;
		case 14:
			alacarteAmt = Double.parseDouble(value.toString());
			break;
		case 15:
			response = value.toString();
			break;
		case 16:
			responseId = Integer.parseInt(value.toString());
			break;
		case 17:
			flag = value.toString();
			break;
		case 18:
			annualPackSub = Integer.parseInt(value.toString());
			break;
		case 19:
			paymentGatewayBank = value.toString();
			break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void a(int index, Hashtable properties, h info) {
		switch (index) {
		case 0:
			// Integer indices get h.c and string indices h.b in info.l, and the wire names in
			// info.h differ from the field names (txt prefixes, leading capitals), so renaming a
			// field must leave these strings as they are.
			info.h = "SMSID";
			info.l = h.c;
			break;
		case 1:
			info.h = "txtVcno";
			info.l = h.b;
			break;
		case 2:
			info.h = "txtRechargeType";
			info.l = h.b;
			break;
		case 3:
			info.h = "txtWishToPay";
			info.l = h.b;
			break;
		case 4:
			info.h = "txtScheme";
			info.l = h.b;
			break;
		case 5:
			info.h = "txtZone";
			info.l = h.b;
			break;
		case 6:
			info.h = "txtRegional1";
			info.l = h.b;
			break;
		case 7:
			info.h = "txtRegional2";
			info.l = h.b;
			break;
		case 8:
			info.h = "txtOptionalAlaCarte";
			info.l = h.b;
			break;
		case 9:
			info.h = "txtAlaCarte";
			info.l = h.b;
			break;
		case 10:
			info.h = "appVersion";
			info.l = h.b;
			break;
		case 11:
			info.h = "appType";
			info.l = h.c;
			break;
		case 12:
			info.h = "txtProcessType";
			info.l = h.b;
			break;
		case 13:
			info.h = "BasePackAmt";
			// The two double amounts, indices 13 and 14, name DoubleMarshaller.class as their type
			// instead of an h constant.
			info.l = DoubleMarshaller.class;
			break;
		case 14:
			info.h = "AlacarteAmt";
			info.l = DoubleMarshaller.class;
			break;
		case 15:
			info.h = "Response";
			info.l = h.b;
			break;
		case 16:
			info.h = "ResponseId";
			info.l = h.c;
			break;
		case 17:
			info.h = "Flag";
			info.l = h.b;
			break;
		case 18:
			// The wire name for index 18 is the exact string "isAnuualPackSub", which differs from
			// the field name annualPackSub; any change to it changes the name under which this
			// value is described.
			info.h = "isAnuualPackSub";
			info.l = h.c;
			break;
		case 19:
			info.h = "PaymentGatewayBank";
			info.l = h.b;
			break;
		}
	}

	public void setPaymentGatewayBank(String paymentGatewayBank) {
		this.paymentGatewayBank = paymentGatewayBank;
	}

	public String getResponse() {
		return response;
	}

	public void setAlacarteAmt(double alacarteAmt) {
		this.alacarteAmt = alacarteAmt;
	}

	public void setAnnualPackSub(int annualPackSub) {
		this.annualPackSub = annualPackSub;
	}

	public void setVcNo(String vcNo) {
		this.vcNo = vcNo;
	}

	public int getResponseId() {
		return responseId;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public void setResponseId(int responseId) {
		this.responseId = responseId;
	}

	public void setWishToPay(String wishToPay) {
		this.wishToPay = wishToPay;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public void setRegional1(String regional1) {
		this.regional1 = regional1;
	}

	public void setRegional2(String regional2) {
		this.regional2 = regional2;
	}

	public void setOptionalAlaCarte(String optionalAlaCarte) {
		this.optionalAlaCarte = optionalAlaCarte;
	}

	public void setAlaCarte(String alaCarte) {
		this.alaCarte = alaCarte;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public int n() {
		// Must equal the highest case index plus one, 19 + 1; a new field needs a case in all
		// three switches and a higher count here.
		return 20;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * These three fields sit after the methods but are ordinary instance fields, set before the
	 * constructor body runs; they back indices 16, 18 and 19.
	 */
	private int responseId = 0;
	private int annualPackSub = 0;
	private String paymentGatewayBank = "";
}
