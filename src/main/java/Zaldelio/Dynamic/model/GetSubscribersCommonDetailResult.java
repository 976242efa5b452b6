/*
 * Groups three results that travel together through Java serialization: a list of LanguageZone, a
 * list of Scheme and one OfferPackageDetail. All three fields start null, and each setter stores
 * the caller's reference, so later changes to a passed list show through the getter.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSubscribersCommonDetailResult implements Serializable {
	ArrayList<LanguageZone> languageZones;
	ArrayList<Scheme> schemes;
	OfferPackageDetail offerPackageDetail;

	public ArrayList<LanguageZone> getLanguageZones() {
		return languageZones;
	}

	public void setOfferPackageDetail(OfferPackageDetail offerPackageDetail) {
		this.offerPackageDetail = offerPackageDetail;
	}

	public void setLanguageZones(ArrayList<LanguageZone> languageZones) {
		this.languageZones = languageZones;
	}

	public ArrayList<Scheme> getSchemes() {
		return schemes;
	}

	public void setSchemes(ArrayList<Scheme> schemes) {
		this.schemes = schemes;
	}

	public OfferPackageDetail getOfferPackageDetail() {
		return offerPackageDetail;
	}

}
