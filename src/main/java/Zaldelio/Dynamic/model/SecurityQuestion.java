/*
 * Represents one security question with an id, text and sequence, shown as its text.
 */
package Zaldelio.Dynamic.model;

import java.util.Date;

public class SecurityQuestion {
	private int questionId = 0;
	private String questionText = "";
	private int sequence = 0;
	/**
	 * Set to the moment the object is constructed, not to any value supplied later.
	 */
	private Date createdAt = new Date();

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	@Override
	public String toString() {
		return questionText;
	}
}
