/*
 * Holds a title and a message, both null until set, with plain getters and setters.
 */
package Zaldelio.Dynamic.model;

public class ConfirmationMessage {
	private String title;
	private String message;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
