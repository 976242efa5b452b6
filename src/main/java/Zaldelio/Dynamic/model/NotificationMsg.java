/*
 * Gson reads one notification message from the JSON keys named in SerializedName, and ORMLite
 * stores it in the NotificationMsg table. Only _id, description, isRead, msgRowID and title carry
 * DatabaseField, so only they are persisted. details, the terms text, both dates, status, the
 * error fields and result live only in memory and come back unset when a row is read. _id is
 * generated by the database and the other four stored columns are declared not null, so
 * description and title must be set before a create or update.
 */
package Zaldelio.Dynamic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "NotificationMsg")
public class NotificationMsg {

	@DatabaseField(canBeNull = false, generatedId = true)
	private int _id;
	
	@SerializedName("Details")
	@Expose
	private String details;

	@SerializedName("TnC")
	@Expose
	private String termsAndConditions;

	/**
	 * createdOn and readOn are parsed by Gson's Date handling, so the JSON text must match the
	 * date format the Gson instance is set up with.
	 */
	@SerializedName("CreatedOn")
	@Expose
	private Date createdOn;

	@SerializedName("ReadOn")
	@Expose
	private Date readOn;

	@SerializedName("Description")
	@Expose
	@DatabaseField(canBeNull = false)
	private String description;

	@SerializedName("Status")
	@Expose
	private int status;

	@SerializedName("ErrorCode")
	@Expose
	private String errorCode;

	@SerializedName("ErrorMsg")
	@Expose
	private String errorMsg;

	/**
	 * result is typed Object, so Gson fills it with a generic structure such as a map, list,
	 * string or number instead of a typed model, and callers must check its runtime type.
	 */
	@SerializedName("Result")
	@Expose
	private Object result;

	@SerializedName("IsRead")
	@Expose
	@DatabaseField(canBeNull = false)
	private int isRead;

	@SerializedName("MsgRowID")
	@Expose
	@DatabaseField(canBeNull = false)
	private int msgRowID;

	@SerializedName("Title")
	@Expose
	@DatabaseField(canBeNull = false)
	private String title;

	public Date getCreatedOn() {
		return createdOn;
	}

	public String getDescription() {
		return description;
	}

	public String getDetails() {
		return details;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public int getIsRead() {
		return isRead;
	}

	public int getMsgRowID() {
		return msgRowID;
	}

	public Date getReadOn() {
		return readOn;
	}

	public Object getResult() {
		return result;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * getTnC and setTnC read and write termsAndConditions, which Gson fills from the JSON key TnC.
	 */
	public String getTnC() {
		return termsAndConditions;
	}

	public int get_id() {
		return _id;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setMsgRowID(int msgRowID) {
		this.msgRowID = msgRowID;
	}

	public void setReadOn(Date readOn) {
		this.readOn = readOn;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTnC(String termsAndConditions) {
		this.termsAndConditions = termsAndConditions;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
