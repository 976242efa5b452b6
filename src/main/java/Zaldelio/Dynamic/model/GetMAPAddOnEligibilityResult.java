/*
 * Holds an eligibility result as integer counters, a status code, an eligibility flag and two
 * message strings, and can travel through Java serialization. Every field starts at zero or the
 * empty string, so an object made by the default constructor reports 0 for each count until a
 * setter runs. Callers read eligibilityFlag, maxCount, usedCount, limitCount and addOnCount
 * through getters.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class GetMAPAddOnEligibilityResult implements Serializable {
	private int statusCode=0;
	private int eligibleCount=0;
	private int pendingCount=0;
	private int activeCount=0;
	private int maxCount=0;
	private int usedCount=0;
	private int remainingCount=0;
	private int limitCount=0;
	private int addOnCount=0;
	/**
	 * message and errorMessage start empty rather than null, so they can be compared or appended
	 * to without a null check unless a setter stores null.
	 */
	private String message="";
	private String errorMessage="";
	private int eligibilityFlag=0;

	public int getEligibilityFlag() {
		return eligibilityFlag;
	}

	public void setEligibilityFlag(int eligibilityFlag) {
		this.eligibilityFlag = eligibilityFlag;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public int getUsedCount() {
		return usedCount;
	}

	public void setEligibleCount(int eligibleCount) {
		this.eligibleCount = eligibleCount;
	}

	public int getLimitCount() {
		return limitCount;
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public int getAddOnCount() {
		return addOnCount;
	}

	public void setActiveCount(int activeCount) {
		this.activeCount = activeCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}

	public void setRemainingCount(int remainingCount) {
		this.remainingCount = remainingCount;
	}

	public void setLimitCount(int limitCount) {
		this.limitCount = limitCount;
	}

	public void setAddOnCount(int addOnCount) {
		this.addOnCount = addOnCount;
	}
	
	
	
}
