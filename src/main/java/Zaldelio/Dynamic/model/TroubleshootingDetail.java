/*
 * Serializable record of one troubleshooting entry with a title, description, solution and remedy
 * text, each read and written through a plain getter and setter.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class TroubleshootingDetail implements Serializable {

	/**
	 * Every field defaults to "", so the getters return null only if a setter was given null.
	 */
	private String title = "";
	private String description = "";
	private String solution = "";
	private String remedy = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getRemedy() {
		return remedy;
	}

	public void setRemedy(String remedy) {
		this.remedy = remedy;
	}
}
