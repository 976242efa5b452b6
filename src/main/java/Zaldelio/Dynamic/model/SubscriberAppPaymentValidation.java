/*
 * Carries the request and response fields of an app payment validation over SOAP through ksoap2's
 * KvmSerializable contract. The serializer asks getPropertyCount for the number of properties. It
 * then walks indexes 0 to 25, calling getPropertyInfo for each wire name and type and getProperty
 * for the value to send. When a reply is parsed, setProperty receives each value by the same index
 * and converts it from text. The three switch statements share one index-to-field mapping, so a
 * field added, removed or moved must change all three switches and the count together.
 */
package Zaldelio.Dynamic.model;

import Zaldelio.Dynamic.utilies.DoubleMarshaller;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SubscriberAppPaymentValidation implements Serializable, KvmSerializable {
	
	private int smsId = 0;
	private String vcNo = "";
	private String rechargeType = "";
	private String wishToPay = "";
	private String scheme = "";
	private String zone = "";
	private String regional1 = "";
	private String regional2 = "";
	private String alaCarte = "";
	private String optionalAlaCarte = "";
	private String appVersion = "";
	private int appType =0;
	private String processType = "";
	private double basePackAmt =0;
	private double alacarteAmt =0;
	private String flag = "";
	private String  response="";
	private int responseId = 0;
	private int isAnnualPackSub = 0;
	private String paymentGatewayBank="";
	/**
	 * These fields have no initializers. The numbers start at 0 and source starts as null, so
	 * getProperty(25) returns null until setSource is called.
	 */
	private int amountRequired ;
	private double minRechargeAmount;
	private double totalAmount ;
	private double billedAmount;
	private double unbilledAmount;
	private String source;
	
	/**
	 * Boxes the field at the given index, so ints come back as Integer and doubles as Double. Any
	 * index outside 0 to 25 matches no case and leaves the result null.
	 */
	@Override
	public Object getProperty(int index) {
		Object o = null;
		switch (index) {
		case 0:
			o = smsId;
			break;
		case 1:
			o = vcNo;
			break;
		case 2:
			o = rechargeType;
			break;
		case 3:
			o =wishToPay;
			break;
		case 4:
			o = scheme;
			break;
		case 5:
			o = zone;
			break;
		case 6:
			o =regional1;
			break;
		case 7:
			o = regional2;
			break;
		// Index 8 is the optional à-la-carte field and index 9 the plain one, the reverse of the
		// field order above. The same pairing is kept in getPropertyInfo and setProperty.
		case 8:
			o =optionalAlaCarte;
			break;
		case 9:
			o =alaCarte;
			break;
		case 10:
			o =appVersion;
			break;
		case 11:
			o =appType;
			break;
		case 12:
			o =processType;
			break;
		case 13:
			o =basePackAmt;
			break;
		case 14:
			o =alacarteAmt;
			break;
		case 15:
			o =response;
			break;
		case 16:
			o =responseId;
			break;
		case 17:
			o =flag;
			break;
		case 18:
			o =isAnnualPackSub;
			break;
		case 19:
			o =paymentGatewayBank;
			break;
		case 20:
			o =amountRequired;
			break;
		case 21:
			o =minRechargeAmount;
			break;
		case 22:
			o =totalAmount;
			break;
		case 23:
			o =billedAmount;
			break;
		case 24:
			o =unbilledAmount;
			break;
		case 25:
			o =source;
			break;
		
		}
		return o;
	}

	/**
	 * Fills the caller's PropertyInfo with the element name and type for one index. ksoap2 writes
	 * and matches the element under that name string, so editing a name changes what is sent and
	 * which reply element maps back. An unknown index leaves info untouched.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "SMSID";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 1:
			info.name = "txtVcno";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "txtRechargeType";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "txtWishToPay";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "txtScheme";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "txtZone";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "txtRegional1";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "txtRegional2";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 8:
			info.name = "txtOptionalAlaCarte";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			info.name = "txtAlaCarte";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 10:
			info.name = "appVersion";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 11:
			info.name = "appType";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 12:
			info.name = "txtProcessType";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		// The five double amounts use DoubleMarshaller as their type, so that marshaller has to be
		// registered on the envelope for these values to be written and read. The int and string
		// properties use ksoap2's built-in classes.
		case 13:
			info.name = "BasePackAmt";
			info.type = DoubleMarshaller.class;
			break;
		case 14:
			info.name = "AlacarteAmt";
			info.type = DoubleMarshaller.class;
			break;
		case 15:
			info.name = "Response";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 16:
			info.name = "ResponseId";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 17:
			info.name = "Flag";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		// This name string is used exactly as written, and the reply element must carry the same
		// spelling to map back to index 18.
		case 18:
			info.name = "isAnuualPackSub";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 19:
			info.name = "PaymentGatewayBank";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 20:
			info.name = "AmountRequired";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 21:
			info.name = "MinRechargAmount";
			info.type = DoubleMarshaller.class;
			break;
		case 22:
			info.name = "TotalAmount";
			info.type = DoubleMarshaller.class;
			break;
		case 23:
			info.name = "BilledAmount";
			info.type = DoubleMarshaller.class;
			break;
		case 24:
			info.name = "UnBilledAmount";
			info.type = DoubleMarshaller.class;
			break;
		case 25:
			info.name = "Source";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		
		}
	}

	/**
	 * Converts each incoming value through toString before storing it, so a SoapPrimitive or plain
	 * String both work. A null value throws NullPointerException, and an unknown index is silently
	 * ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		// The integer indexes use Integer.parseInt, which throws NumberFormatException on text
		// such as "12.5" or "". For example, setProperty(0, "42") stores 42.
		case 0:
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
		// The double indexes use Double.parseDouble, so setProperty(13, "199.5") stores 199.5 and
		// "abc" throws NumberFormatException.
		case 13:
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
			isAnnualPackSub = Integer.parseInt(value.toString());
			break;
		case 19:
			paymentGatewayBank = value.toString();
			break;
		// amountRequired is an int, so a reply of "150" parses to 150, but "150.00" throws instead
		// of rounding.
		case 20:
			amountRequired = Integer.parseInt(value.toString());
			break;
		case 21:
			minRechargeAmount = Double.parseDouble(value.toString());
			break;
		case 22:
			totalAmount = Double.parseDouble(value.toString());
			break;
		case 23:
			billedAmount = Double.parseDouble(value.toString());
			break;
		case 24:
			unbilledAmount = Double.parseDouble(value.toString());
			break;
		case 25:
			source = value.toString();
			break;
		
		}
	}

	/**
	 * Must equal the number of cases in the three switches. Here that is indexes 0 through 25,
	 * giving 26 properties.
	 */
	@Override
	public int getPropertyCount() {
		
		return 26;
	}
	
	public void setVcNo(String vcNo) {
		this.vcNo = vcNo;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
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

	public void setBasePackAmt(double basePackAmt) {
		this.basePackAmt = basePackAmt;
	}

	public void setAlacarteAmt(double alacarteAmt) {
		this.alacarteAmt = alacarteAmt;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * Returns the response text last set, either by setResponse or by setProperty(15, ...). It
	 * starts as "" before either call.
	 */
	public String getResponse() {
		return response;	}

	public void setResponseId(int responseId) {
		this.responseId = responseId;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIsAnnualPackSub(int AnnualPackSub) {
		this. isAnnualPackSub = AnnualPackSub;
	}

	public void setPaymentGatewayBank(String paymentGatewayBank) {
		this. paymentGatewayBank = paymentGatewayBank;
	}

	public void setAmountRequired(int amountRequired) {
		this. amountRequired = amountRequired;
	}

	public void setMinRechargeAmount(double minRechargeAmount) {
		this. minRechargeAmount = minRechargeAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this. totalAmount = totalAmount;
	}

	public void setBilledAmount(double billedAmount) {
		this. billedAmount = billedAmount;
	}

	public void setUnbilledAmount(double unbilledAmount) {
		this. unbilledAmount = unbilledAmount;
	}

	public void setSource(String source) {
		this. source = source;
	}

	public void setSmsId(int smsId) {
		this. smsId = smsId;
	}

	public void setAppType(int appType) {
		this. appType = appType;
	}

	public int getAmountRequired() {
		return amountRequired;
	}

	public double getMinRechargeAmount() {
		return minRechargeAmount;
	}


}
