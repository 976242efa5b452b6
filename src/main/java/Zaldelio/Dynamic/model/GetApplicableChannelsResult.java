/*
 * Carries a list of PackageListDetail entries through Java serialization; the list is null until
 * setPackageListDetails stores a reference, and the getter returns that same reference.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetApplicableChannelsResult implements Serializable{
	
	ArrayList<PackageListDetail> packageListDetails = null;

	public ArrayList<PackageListDetail> getPackageListDetails() {
		return packageListDetails;
	}

	public void setPackageListDetails(
			ArrayList<PackageListDetail> packageListDetails) {
		this.packageListDetails = packageListDetails;
	}

	
	
}
