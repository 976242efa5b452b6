/*
 * Parcelable pack carrying price, quantity, months, validity, a channel list and nested sub-packs,
 * which are parcelled recursively. The Parcel constructor reads the sixteen written fields in
 * exactly the order writeToParcel writes them, starting with code. Adding a parcelled field
 * therefore means changing both methods together.
 */
package Zaldelio.Dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlacartePack implements Parcelable {

	private int type = 0;
	private String title = "";
	private double price = 0;
	private String code = "";
	/**
	 * This is a boxed Boolean, so it may be null, and callers that unbox getSelected must allow
	 * for that.
	 */
	private Boolean selected = false;
	private int quantity = 0;
	private int months = 0;
	private int validity = 0;
	private String description = "";
	/**
	 * id and position are public and also have setters, so they can be changed without going
	 * through those setters.
	 */
	public int id = 0;
	public int position = 0;
	private int limit = 0;
	private List<Channel> channels =  new ArrayList<Channel>();
	private String summary = "";
	private double discount = 0;
	private List<AlacartePack> subPacks = new ArrayList<AlacartePack>();

	/**
	 * Re-creates channels and resets selected, which the field initializers already did; subPacks
	 * keeps its initializer's empty list.
	 */
	public AlacartePack() {
		channels =  new ArrayList<Channel>();
		selected = false;
	}

	protected AlacartePack(Parcel in) {
		code = in.readString();
		// readValue pairs with writeValue in writeToParcel, which tags the value's type, so a null
		// selected comes back as null rather than false.
		selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
		quantity = in.readInt();
		months = in.readInt();
		type = in.readInt();
		title = in.readString();
		price = in.readDouble();
		validity = in.readInt();
		description = in.readString();
		id = in.readInt();
		position = in.readInt();
		limit = in.readInt();
		// Channel.CREATOR rebuilds the channel list, pairing with the matching writeTypedList
		// call.
		channels = in.createTypedArrayList(Channel.CREATOR);
		summary = in.readString();
		discount = in.readDouble();
		// Each sub-pack reads its own sub-packs in turn, so the restored nesting is as deep as
		// what was written.
		subPacks = in.createTypedArrayList(AlacartePack.CREATOR);
	}
	
	public List<AlacartePack> getSubPacks() {
		return subPacks;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public void addChannel(Channel channel) {
		this.channels.add(channel);
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * setSubPacks and setChannels store the caller's list object itself, so later changes to that
	 * list show up in this pack.
	 */
	public void setSubPacks(List<AlacartePack> subPacks) {
		this.subPacks = subPacks;
	}
	public int getLimit() {
		return limit;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	

	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}
	
	public String getDescription() {
		return description;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setMonths(int months) {
		this.months = months;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getMonths() {
		return months;
	}
	public void setValidity(int validity) {
		this.validity = validity;
	}
	public int getValidity() {
		return validity;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getSummary() {
		return summary;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public double getDiscount() {
		return discount;
	}
	public int getType() {
		return type;
	}
	public String getTitle() {
		return title;
	}
	public double getPrice() {
		return price;
	}
	public List<Channel> getChannels() {
		return channels;
	}
	public Boolean getSelected() {
		return selected;
	}
	public int getPosition() {
		return position;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeValue(selected);
		dest.writeInt(quantity);
		dest.writeInt(months);
		dest.writeInt(type);
		dest.writeString(title);
		dest.writeDouble(price);
		dest.writeInt(validity);
		dest.writeString(description);
		dest.writeInt(id);
		dest.writeInt(position);
		dest.writeInt(limit);
		dest.writeTypedList(channels);
		dest.writeString(summary);
		dest.writeDouble(discount);
		dest.writeTypedList(subPacks);
	}

	/**
	 * createTypedArrayList uses this CREATOR to rebuild sub-packs, so it must stay public, static
	 * and final under this name.
	 */
	public static final Parcelable.Creator<AlacartePack> CREATOR = new Parcelable.Creator<AlacartePack>() {
		public AlacartePack createFromParcel(Parcel in) {
			return new AlacartePack(in);
		}

		public AlacartePack[] newArray(int size) {
			return new AlacartePack[size];
		}
	};

	/**
	 * isActive is 1 for packs the subscriber already has and 0 for newly chosen ones; bsId,
	 * schemeType and schemeCode are copied from the stored pack rows. None of these go into the
	 * Parcel.
	 */
	private int isActive = 0;
	private int bsId = 0;
	private String schemeType = "";
	private String schemeCode = "";

	public int getIsActive() {
		return isActive;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public void setBsId(int bsId) {
		this.bsId = bsId;
	}

	public void setSchemeType(String schemeType) {
		this.schemeType = schemeType;
	}

	public void setSchemeCode(String schemeCode) {
		this.schemeCode = schemeCode;
	}

}
