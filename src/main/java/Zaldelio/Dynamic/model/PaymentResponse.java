/*
 * Carries a payment result as seventeen strings that an index-driven serializer reads and writes.
 * The three a overloads share one index scheme, 0 for gatewayName through 16 for vendor, and n()
 * returns 17 so a caller can loop over every index. a(int) reads a field, a(int, Object) writes
 * one, and a(int, Hashtable, h) fills in the name and type used for that index; each of them logs
 * a tag before acting. The named getters and setters work on the same fields, so a value set by
 * either route is visible to the other.
 */
package Zaldelio.Dynamic.model;

import android.util.Log;

import java.util.Hashtable;

import org.d.a.e;
import org.d.a.h;

/**
 * All fields start as empty strings, so an index that was never written reads back as "" rather
 * than null.
 */
public class PaymentResponse implements e {
	private String gatewayName = "";
	private String paymentMode = "";
	private String txnDate = "";
	private String status = "";
	private String refundAmount = "";
	private String mid = "";
	private String txnType = "";
	private String orderId = "";
	private String currency = "";
	private String txnId = "";
	private String txnAmount = "";
	private String isChecksumValid = "";
	private String bankTxnId = "";
	private String bankName = "";
	private String respMsg = "";
	private String respCode = "";
	private String vendor = "";

	@Override
	public Object a(int arg0) {
		// Logs on every lookup, so a full pass over the 17 indices writes 17 debug lines.
		Log.d("KvmSerializable", "getProperty");
		switch (arg0) {
		case 0:
			return gatewayName;
		case 1:
			return paymentMode;
		case 2:
			return txnDate;
		case 3:
			return status;
		case 4:
			return refundAmount;
		case 5:
			return mid;
		case 6:
			return txnType;
		case 7:
			return orderId;
		case 8:
			return currency;
		case 9:
			return txnId;
		case 10:
			return txnAmount;
		case 11:
			return isChecksumValid;
		case 12:
			return bankTxnId;
		case 13:
			return bankName;
		case 14:
			return respMsg;
		case 15:
			return respCode;
		case 16:
			return vendor;
		}
		// Any index outside 0 to 16, such as -1 or 17, falls through the switch and yields null.
		return null;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public void a(int index, Object value) {
		Log.d("KvmSerializable", "setProperty");
		// value.toString() is called without a null check, so a null value for any index throws
		// NullPointerException, and a non-String value is stored in its string form, for example
		// Integer 200 becomes "200"; indices outside 0 to 16 change nothing.
		switch (index) {
		case 0:
			gatewayName = value.toString();
			break;
		case 1:
			paymentMode = value.toString();
			break;
		case 2:
			txnDate = value.toString();
			break;
		case 3:
			status = value.toString();
			break;
		case 4:
			refundAmount = value.toString();
			break;
		case 5:
			mid = value.toString();
			break;
		case 6:
			txnType = value.toString();
			break;
		case 7:
			orderId = value.toString();
			break;
		case 8:
			currency = value.toString();
			break;
		case 9:
			txnId = value.toString();
			break;
		case 10:
			txnAmount = value.toString();
			break;
		case 11:
			isChecksumValid = value.toString();
			break;
		case 12:
			bankTxnId = value.toString();
			break;
		case 13:
			bankName = value.toString();
			break;
		case 14:
			respMsg = value.toString();
			break;
		case 15:
			respCode = value.toString();
			break;
		case 16:
			vendor = value.toString();
			break;
		}

	}

	@Override
	public void a(int index, Hashtable properties, h info) {

		Log.d("KvmSerializable", "getPropertyInfo");
		switch (index) {
		case 0:
			// Every index puts the same h.b value in info.l; only the name in info.h changes.
			info.l = h.b;
			info.h = "gatewayName";
			break;
		case 1:
			info.l = h.b;
			info.h = "paymentMode";
			break;
		case 2:
			info.l = h.b;
			info.h = "txnDate";
			break;
		case 3:
			info.l = h.b;
			info.h = "status";
			break;
		case 4:
			info.l = h.b;
			// The wire name here is the lowercase "refundamt", not the field name refundAmount, so
			// matching incoming data depends on this exact spelling.
			info.h = "refundamt";
			break;
		case 5:
			info.l = h.b;
			info.h = "mid";
			break;
		case 6:
			info.l = h.b;
			info.h = "txnType";
			break;
		case 7:
			info.l = h.b;
			info.h = "orderId";
			break;
		case 8:
			info.l = h.b;
			info.h = "currency";
			break;
		case 9:
			info.l = h.b;
			info.h = "txnId";
			break;
		case 10:
			info.l = h.b;
			info.h = "txnAmount";
			break;
		case 11:
			info.l = h.b;
			info.h = "isChecksumValid";
			break;
		case 12:
			info.l = h.b;
			info.h = "bankTxnId";
			break;
		case 13:
			info.l = h.b;
			info.h = "bankName";
			break;
		case 14:
			info.l = h.b;
			info.h = "respMsg";
			break;
		case 15:
			info.l = h.b;
			info.h = "respCode";
			break;
		case 16:
			info.l = h.b;
			info.h = "vendor";
			break;
		}
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public String getTxnAmount() {
		return txnAmount;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setTxnDate(String txnDate) {
		this.txnDate = txnDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}

	public void setIsChecksumValid(String isChecksumValid) {
		this.isChecksumValid = isChecksumValid;
	}

	public void setBankTxnId(String bankTxnId) {
		this.bankTxnId = bankTxnId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	@Override
	public int n() {
		Log.d("KvmSerializable", "getCount");
		// Must equal the number of indices handled by the three a methods, 0 to 16; adding a field
		// means adding a case to each switch and raising this count.
		return 17;
	}
}
