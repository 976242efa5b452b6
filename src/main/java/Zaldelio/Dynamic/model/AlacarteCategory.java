/*
 * Parcelable category holding an id, name, description, code, amount and a list of packs. The
 * Parcel constructor must read the same fields in the same order that writeToParcel writes them.
 */
package Zaldelio.Dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlacarteCategory implements Parcelable {

	private int id	= 0;
	private String name	= "";
	private String description	= "";
	/**
	 * code and amount have no accessors here; they change only when read back from a Parcel.
	 */
	private String code	= "";
	private double amount	= 0;
	private List<AlacartePack> packs = new ArrayList<AlacartePack>();
	
	public AlacarteCategory() {
		packs = new ArrayList<AlacartePack>();
	}
	
	protected AlacarteCategory(Parcel in) {
		id = in.readInt();
		name = in.readString();
		description = in.readString();
		code = in.readString();
		amount = in.readDouble();
		// Reads the packs through AlacartePack.CREATOR, which pairs with the writeTypedList call
		// in writeToParcel.
		packs = in.createTypedArrayList(AlacartePack.CREATOR);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void addPack(AlacartePack pack) {
		packs.add(pack);
	}
	public void setName(String title) {
		this.name = title;
	}
	public String getName() {
		return name;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the live list, so changes made by callers alter this category.
	 */
	public List<AlacartePack> getPacks() {
		return packs;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(code);
		dest.writeDouble(amount);
		dest.writeTypedList(packs);
	}
	
	public static final Parcelable.Creator<AlacarteCategory> CREATOR = new Parcelable.Creator<AlacarteCategory>() {
	    public AlacarteCategory createFromParcel(Parcel in) {
	        return new AlacarteCategory(in);
	    }

	    public AlacarteCategory[] newArray(int size) {
	        return new AlacarteCategory[size];
	    }
	};
	
}
