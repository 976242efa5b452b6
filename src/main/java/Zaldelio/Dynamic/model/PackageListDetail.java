/*
 * Holds a package's id, name and description for Java serialization, each defaulting to 0 or an
 * empty string and stored by its setter; getPackageName returns the stored name.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class PackageListDetail implements Serializable{
	
	private int packageId=0;
	private String packageName="";
	private String packageDescription="";
	
	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setPackageDescription(String packageDescription) {
		this.packageDescription = packageDescription;
	}
	public String getPackageName() {
		return packageName;
	}
}
