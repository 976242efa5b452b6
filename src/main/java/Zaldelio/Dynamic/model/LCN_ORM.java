/*
 * Maps one row to ORMLite with a channel's old and new LCN values plus category, price, image and
 * code fields. Unset string columns default to empty strings and numeric ones to zero, except
 * isActive, which starts at 1.
 */
package Zaldelio.Dynamic.model;

import com.j256.ormlite.field.DatabaseField;

public class LCN_ORM {
	/**
	 * With generatedId, ORMLite assigns _id when the row is created, so the 0 a new object holds
	 * is replaced on insert.
	 */
	@DatabaseField(canBeNull = false, generatedId = true)
	private int _id;
	@DatabaseField(canBeNull = true)
	private String name = "";
	@DatabaseField(canBeNull = true)
	private String oldLCN = "";
	@DatabaseField(canBeNull = true)
	private String newLCN = "";
	@DatabaseField(canBeNull = true)
	private int channelID = 0;
	@DatabaseField(canBeNull = true)
	private int mainCatID = 0;
	@DatabaseField(canBeNull = true)
	private int subCatID = 0;
	@DatabaseField(canBeNull = true)
	private int dish_AlaCarteID = 0;
	@DatabaseField(canBeNull = true)
	private String mainCatName = "";
	@DatabaseField(canBeNull = true)
	private String subCatName = "";
	@DatabaseField(canBeNull = true)
	private String smsCode = "";
	@DatabaseField(canBeNull = true)
	private String channelName = "";
	@DatabaseField(canBeNull = true)
	private String channelImg = "";
	/**
	 * price is a double, so a value such as 0.1 is held as a binary approximation rather than an
	 * exact decimal.
	 */
	@DatabaseField(canBeNull = true)
	private double price = 0.0;
	@DatabaseField(canBeNull = true)
	private int isActive = 1;

	public int getIsActive() {
		return isActive;
	}

	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOldLCN(String oldLCN) {
		this.oldLCN = oldLCN;
	}

	public String getOldLCN() {
		return oldLCN;
	}

	public void setNewLCN(String newLCN) {
		this.newLCN = newLCN;
	}

	public String getNewLCN() {
		return newLCN;
	}

	public int getChannelID() {
		return channelID;
	}

	/**
	 * getCategory returns mainCatName, the main category's name; subCatName is never read by it.
	 */
	public String getCategory() {
		return mainCatName;
	}

}
