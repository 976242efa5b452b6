/*
 * Holds one offer's id, name, type, description, image URL, link, validity text, priority, status
 * and price, each defaulting to zero or an empty string. It implements Parcelable so it can be
 * passed where Android expects that type.
 */
package Zaldelio.Dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferOnlyforU implements Parcelable{
    private int offerId=0;
    private String offerName="";
    private String offerType="";
    private String offerDescription="";
    private String offerImageUrl="";
    private String offerLink="";
    /**
     * offerValidity is free text, not a date, so this class does no date parsing or comparison.
     */
    private String offerValidity="";
    /**
     * offerPriority and offerStatus are unchecked ints; any value a setter receives is stored as
     * is.
     */
    private int offerPriority=0;
    private int offerStatus=0;
	/**
	 * offerPrice is a double, so an amount such as 0.1 is held as a binary approximation rather
	 * than an exact decimal.
	 */
	private double offerPrice=0;
	public String getOfferValidity() {
		return offerValidity;
	}
	public void setOfferPrice(double offerPrice) {
		this.offerPrice = offerPrice;
	}
	public void setOfferPriority(int offerPriority) {
		this.offerPriority = offerPriority;
	}
	public void setOfferValidity(String offerValidity) {
		this.offerValidity = offerValidity;
	}
	public int getOfferPriority() {
		return offerPriority;
	}
	public void setOfferStatus(int offerStatus) {
		this.offerStatus = offerStatus;
	}
	public void setOfferName(String offerName){
		this.offerName = offerName;
	}
	public int getOfferStatus() {
		return offerStatus;
	}
	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}
	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}
	public int getOfferId() {
		return offerId;
	}
	public void setOfferDescription(String offerDescription) {
		this.offerDescription = offerDescription;
	}
	public String getOfferName(){
		return offerName;
	}
	public void setOfferImageUrl(String offerImageUrl) {
		this.offerImageUrl = offerImageUrl;
	}
	public String getOfferType() {
		return offerType;
	}
	public void setOfferLink(String offerLink) {
		this.offerLink = offerLink;
	}
	public String getOfferImageUrl() {
		return offerImageUrl;
	}
	public String getOfferLink() {
		return offerLink;
	}
    public double getOfferPrice() {
        return offerPrice;
    }
    /**
     * describeContents returns 0, the Parcelable value for contents that hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

	public String getOfferDescription() {
		return offerDescription;
	}

}
