/*
 * ORMLite-mapped row linking a VC number to a child VC number, with a name, location, connection
 * type, SMS id and state id. The class is also Serializable.
 */
package Zaldelio.Dynamic.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ChildVC_ORM implements Serializable
{
	/**
	 * The database generates this value on insert, so getId returns 0 until the row has been
	 * created.
	 */
	@DatabaseField(generatedId = true, canBeNull = false)
	int _id;

	/**
	 * vcNO and childVCNO are the only non-null columns besides the id. Their empty-string defaults
	 * satisfy that constraint on a fresh object, but setting either to null would not.
	 */
	@DatabaseField(canBeNull = false)
	private String vcNO = "";

	@DatabaseField(canBeNull = true)
	private String name = "";

	@DatabaseField(canBeNull = false)
	private String childVCNO = "";

	@DatabaseField(canBeNull = true)
	private String location = "";

	@DatabaseField(canBeNull = true)
	private String connectionType = "";

	@DatabaseField(canBeNull = true)
	private String SMSId = "";

	
	@DatabaseField(canBeNull = true)
	private int stateId =0;

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId()
	{
		return _id;
	}

	public void setVcNO(String vcNO)
	{
		this.vcNO = vcNO;
	}

	public String getName()
	{
		return name;
	}

	public void setChildVCNO(String childVCNO)
	{
		this.childVCNO = childVCNO;
	}

	public String getVcNO()
	{
		return vcNO;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getChildVCNO()
	{
		return childVCNO;
	}

	public void setConnectionType(String connectionType)
	{
		this.connectionType = connectionType;
	}

	public void setSMSId(String sMSId)
	{
		SMSId = sMSId;
	}

}
