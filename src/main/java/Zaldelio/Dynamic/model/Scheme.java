/*
 * Describes one selectable scheme with an id, code, title, description, priority and pack count,
 * set and read through plain accessors, and is Serializable so an instance can be written as a
 * whole.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class Scheme implements Serializable {
	private String displayName = "";
	/**
	 * schemeId, priority and packCount have no initializer and start at 0; the string fields start
	 * empty.
	 */
	private int schemeId;
	private String code = "";
	private String title = "";
	private String description = "";
	private int priority;
	private int packCount;

	public String getTitle() {
		return title;
	}

	public void setSchemeId(int schemeId) {
		this.schemeId = schemeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSchemeId() {
		return schemeId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setPackCount(int packCount) {
		this.packCount = packCount;
	}

	public int getPackCount() {
		return packCount;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public int getPriority() {
		return priority;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
