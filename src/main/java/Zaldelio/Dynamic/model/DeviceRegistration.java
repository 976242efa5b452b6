package Zaldelio.Dynamic.model;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Annotation values give the serialized key names, including their spelling and casing; change
 * them only if the receiving side changes too.
 */
public class DeviceRegistration implements Serializable {

	@c_2(a = "RowiD")
	private int rowId = 0;

	@c_2(a = "UserID")
	private int userId = 0;
	@c_2(a = "SubUserType")
	private String subUserType = "";
	@c_2(a = "DeviceRegisterationID")
	private String deviceRegistrationId = "";
	@c_2(a = "Status")
	private int status = 0;
	@c_2(a = "CellIMEINo")
	private String cellImei = "";
	@c_2(a = "CellMFRName")
	private String cellManufacturer = "";
	@c_2(a = "CellMODELNo")
	private String cellModel = "";
	@c_2(a = "AppTypeID")
	private String appTypeId = "";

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
