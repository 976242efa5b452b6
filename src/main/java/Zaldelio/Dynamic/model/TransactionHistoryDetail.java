/*
 * Serializable record of one transaction for a history listing, holding reference, amount, date,
 * mode, type, status, remark, comment and a success flag. Each accessor stores or returns its
 * field directly, and most strings default to "".
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.Date;

public class TransactionHistoryDetail implements Serializable{

	private String reference = "";
	/**
	 * Whole-number amount: an int, so any fractional part must be handled before setAmount is
	 * called.
	 */
	private int amount = 0;
	/**
	 * Null until setTransactionDate is called, so callers of getTransactionDate must handle null.
	 */
	private Date transactionDate = null;
	private String mode = "";
	private String type = "";
	private String status = "";
	private String remark = "";
	/**
	 * Set on its own through setSuccessful. Nothing here derives it from the status string, so the
	 * two can disagree if callers set them inconsistently.
	 */
	private boolean successful = false;
	private String comment="";
	
	public String getComment() {
		return comment;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public boolean isSuccessful() {
		return successful;
	}

	public String getReference() {
		return reference;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public int getAmount() {
		return amount;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Date getTransactionDate() {
		return transactionDate;
	}
	public String getMode() {
		return mode;
	}
	public String getRemark() {
		return remark;
	}

}
