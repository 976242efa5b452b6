/*
 * Holds a price plan that Android can pass between components as a Parcelable. writeToParcel
 * writes eighteen fields in a fixed order, and the Parcel constructor reads them back in that same
 * order with matching types, so the two must change together; a field added to one but not the
 * other shifts every later read. CREATOR is how the platform rebuilds an instance through
 * readFromParcel. The public no-argument constructor keeps the field defaults.
 */
package Zaldelio.Dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PackagePriceDetails implements Parcelable {
	private int planId = 0;
	private int durationDays = 0;
	private String planName = "";
	private double amount = 0.0;
	private int quantity = 0;
	/**
	 * amount, tax and discount are stored separately and no total is computed here, so any net
	 * price is worked out by callers.
	 */
	private double tax = 0.0;
	private double discount = 0.0;
	private String planCode = "";
	/**
	 * startDate is set to new Date(), so an object built with the no-argument constructor starts
	 * with its creation time, and the Parcel constructor replaces it with the value sent.
	 */
	private Date startDate = new Date();
	/**
	 * maxSubscribers and minSubscribers are stored without any check that the minimum does not
	 * exceed the maximum.
	 */
	private int maxSubscribers = 0;
	private int minSubscribers = 0;
	private int priority = 0;
	private int renewalDays = 0;
	private int graceDays = 0;
	private int cycleMonths = 0;
	private int bonusCount = 0;
	private int channelCount = 0;
	private int tierCount = 0;

	

	

	public int getChannelCount() {
		return channelCount;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public int getTierCount() {
		return tierCount;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public void setTierCount(int tierCount) {
		this.tierCount = tierCount;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public int getBonusCount() {
		return bonusCount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setBonusCount(int bonusCount) {
		this.bonusCount = bonusCount;
	}

	public int getMaxSubscribers() {
		return maxSubscribers;
	}

	public void setPlanId(int planId) {
		this.planId = planId;
	}

	public int getPriority() {
		return priority;
	}

	public void setDurationDays(int durationDays) {
		this.durationDays = durationDays;
	}

	public int getRenewalDays() {
		return renewalDays;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getGraceDays() {
		return graceDays;
	}

	public void setMaxSubscribers(int maxSubscribers) {
		this.maxSubscribers = maxSubscribers;
	}

	public int getCycleMonths() {
		return cycleMonths;
	}

	public void setMinSubscribers(int minSubscribers) {
		this.minSubscribers = minSubscribers;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRenewalDays(int renewalDays) {
		this.renewalDays = renewalDays;
	}

	public void setGraceDays(int graceDays) {
		this.graceDays = graceDays;
	}

	public void setCycleMonths(int cycleMonths) {
		this.cycleMonths = cycleMonths;
	}

	/**
	 * describeContents returns 0 because the parcel holds only primitives, strings and a long,
	 * with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.planId);
		dest.writeInt(this.durationDays);
		// writeString accepts null and readString returns null for it, so a null planName or
		// planCode survives the round trip.
		dest.writeString(this.planName);
		dest.writeDouble(this.amount);
		dest.writeInt(this.quantity);
		dest.writeDouble(this.tax);
		dest.writeDouble(this.discount);
		dest.writeString(this.planCode);
		// startDate goes out as epoch milliseconds through getTime, so it must be non-null; a date
		// of 1000 ms is written as the long 1000 and rebuilt as new Date(1000).
		dest.writeLong(startDate.getTime());
		dest.writeInt(this.maxSubscribers);
		dest.writeInt(this.minSubscribers);
		dest.writeInt(this.priority);
		dest.writeInt(this.renewalDays);
		dest.writeInt(this.graceDays);
		dest.writeInt(this.cycleMonths);
		dest.writeInt(this.bonusCount);
		dest.writeInt(this.channelCount);
		dest.writeInt(this.tierCount);
	}

	/**
	 * createFromParcel passes the parcel to readFromParcel, which calls the package-private Parcel
	 * constructor; newArray builds a PackagePriceDetails array of the requested size, for example
	 * three empty slots for size 3.
	 */
	public static final Creator CREATOR = new Creator() {
		public PackagePriceDetails readFromParcel(Parcel in) {
			return new PackagePriceDetails(in);
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return readFromParcel(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new PackagePriceDetails[size];
		}
	};

	public PackagePriceDetails() {

	}

	/**
	 * Reads must follow writeToParcel's order exactly: int, int, string, double and so on; reading
	 * a double where an int was written would misalign every field after it.
	 */
	PackagePriceDetails(Parcel in) {
		this.planId = in.readInt();
		this.durationDays = in.readInt();
		this.planName = in.readString();
		this.amount = in.readDouble();
		this.quantity = in.readInt();
		this.tax = in.readDouble();
		this.discount = in.readDouble();
		this.planCode = in.readString();
		this.startDate = new Date(in.readLong());
		this.maxSubscribers = in.readInt();
		this.minSubscribers = in.readInt();
		this.priority = in.readInt();
		this.renewalDays = in.readInt();
		this.graceDays = in.readInt();
		this.cycleMonths = in.readInt();
		this.bonusCount = in.readInt();
		this.channelCount = in.readInt();
		this.tierCount = in.readInt();
	}

	public double getAmount() {
		return amount;
	}

	public int getQuantity() {
		return quantity;
	}

}
