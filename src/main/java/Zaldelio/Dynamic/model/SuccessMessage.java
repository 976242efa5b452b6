/*
 * Serializable holder for a message title and text, set through setters, with the text readable
 * back.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class SuccessMessage implements Serializable{
	private String title;
	private String message;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
