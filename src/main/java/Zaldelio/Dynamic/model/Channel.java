/*
 * Holds one channel's id, name, image path and three int flags, filled through setters and passed
 * between components inside a Parcel. The Parcel constructor and writeToParcel must handle the
 * same six fields in the same order and with the same types, because a Parcel carries no field
 * names; a new field has to go into both at the matching position.
 */
package Zaldelio.Dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One channel of an a la carte pack (GetChannelListV2 Channellist item). Parcelable because
 * AlacartePack writes its channels as a typed list; readers and writeToParcel keep the same order.
 */
public class Channel implements Parcelable {

	/**
	 * Every field starts at 0 or an empty string, so a Channel made with the no-argument
	 * constructor writes these defaults rather than nulls.
	 */
	private int channelId = 0;
	private String channelName = "";
	private String channelImg = "";
	private int isMandatory = 0;
	private int isAlaCarteExists = 0;
	private int isInLockin = 0;

	public Channel() {
	}

	/**
	 * Called by CREATOR.createFromParcel to rebuild a channel from exactly what writeToParcel
	 * wrote.
	 */
	protected Channel(Parcel in) {
		channelId = in.readInt();
		channelName = in.readString();
		channelImg = in.readString();
		isMandatory = in.readInt();
		isAlaCarteExists = in.readInt();
		isInLockin = in.readInt();
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setChannelImg(String channelImg) {
		this.channelImg = channelImg;
	}

	/**
	 * The channel image path (ChannelImg), loaded by ChannelPagerAdapter.
	 */
	public String getImagePath() {
		return channelImg;
	}

	public void setIsMandatory(int isMandatory) {
		this.isMandatory = isMandatory;
	}

	public void setIsAlaCarteExists(int isAlaCarteExists) {
		this.isAlaCarteExists = isAlaCarteExists;
	}

	public void setIsInLockin(int isInLockin) {
		this.isInLockin = isInLockin;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(channelId);
		dest.writeString(channelName);
		dest.writeString(channelImg);
		dest.writeInt(isMandatory);
		dest.writeInt(isAlaCarteExists);
		dest.writeInt(isInLockin);
	}

	public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
		public Channel createFromParcel(Parcel in) {
			return new Channel(in);
		}

		public Channel[] newArray(int size) {
			return new Channel[size];
		}
	};
}
