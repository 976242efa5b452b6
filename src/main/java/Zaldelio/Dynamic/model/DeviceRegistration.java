/*
 * Gson-mapped device registration record. Each field is bound to the JSON key in its
 * SerializedName, so those keys must stay exactly as written, spelling and case included.
 */
package Zaldelio.Dynamic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceRegistration implements Serializable {

	/**
	 * rowId and status have no setters, so they stay 0 unless Gson fills them when it deserializes
	 * a reply.
	 */
	@SerializedName("RowiD")
	private int rowId = 0;

	@SerializedName("UserID")
	private int userId = 0;
	@SerializedName("SubUserType")
	private String subUserType = "";
	@SerializedName("DeviceRegisterationID")
	private String deviceRegistrationId = "";
	@SerializedName("Status")
	private int status = 0;
	@SerializedName("CellIMEINo")
	private String cellImei = "";
	@SerializedName("CellMFRName")
	private String cellManufacturer = "";
	@SerializedName("CellMODELNo")
	private String cellModel = "";
	@SerializedName("AppTypeID")
	private String appTypeId = "";

	/**
	 * No getters are shown, so these values leave the object only through serialization.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setSubUserType(String subUserType) {
		this.subUserType = subUserType;
	}

	public void setDeviceRegistrationId(String deviceRegistrationId) {
		this.deviceRegistrationId = deviceRegistrationId;
	}

	public void setCellImei(String cellImei) {
		this.cellImei = cellImei;
	}

	public void setCellModel(String cellModel) {
		this.cellModel = cellModel;
	}

	public void setAppTypeId(String appTypeId) {
		this.appTypeId = appTypeId;
	}

	public void setCellManufacturer(String cellManufacturer) {
		this.cellManufacturer = cellManufacturer;
	}

}
