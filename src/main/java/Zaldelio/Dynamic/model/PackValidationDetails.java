/*
 * Holds a list of SchemePackValidation entries and an integer validationCode for Java
 * serialization; the code starts at 0 and the list at null, and both are stored exactly as set.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PackValidationDetails implements Serializable{

	ArrayList<SchemePackValidation> schemePackValidations;
	int validationCode=0;
	public int getValidationCode() {
		return validationCode;
	}
	public void setValidationCode(int validationCode) {
		this.validationCode = validationCode;
	}
	public void setSchemePackValidations(
			ArrayList<SchemePackValidation> schemePackValidations) {
		this.schemePackValidations = schemePackValidations;
	}
	public ArrayList<SchemePackValidation> getSchemePackValidations() {
		return schemePackValidations;
	}
	
	
}
