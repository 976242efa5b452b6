/*
 * Holds one pack's name, id, price, limit and validation code as a Serializable bean.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class SchemePackValidation implements Serializable {
	/**
	 * These fields are package-private with no initializer, so packName and validationCode start
	 * as null and the numbers as 0 until set, and classes in this package can read them directly.
	 */
	String packName;
	int packId;
	double packPrice;
	int packLimit;
	String validationCode;
	public String getValidationCode(){
		return validationCode;
	}
	public void setPackPrice(double packPrice) {
		this.packPrice = packPrice;
	}
	
	public void setPackId(int packId) {
		this.packId = packId;
	}
	public void setValidationCode(String validationCode){
		this.validationCode=validationCode;
	}
	public String getPackName() {
		return packName;
	}
	public void setPackLimit(int packLimit) {
		this.packLimit = packLimit;
	}
	public void setPackName(String packName) {
		this.packName = packName;
	}
	public int getPackLimit() {
		return packLimit;
	}
}
