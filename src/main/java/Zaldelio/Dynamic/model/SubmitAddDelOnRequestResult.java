package Zaldelio.Dynamic.model;

/**
 * Reply of SubmitAddDelOnRequest: the update id (UpdateID) and the update form number
 * (UpdateFormNo). The form number is the order id handed to the payment gateways, and the update id
 * is the transaction id shown when no payment is needed.
 */
public class SubmitAddDelOnRequestResult {

	private int updateId = 0;
	private String updateFormNo = "";

	public void setUpdateId(int updateId) {
		this.updateId = updateId;
	}

	public void setUpdateFormNo(String updateFormNo) {
		this.updateFormNo = updateFormNo;
	}

	/**
	 * Empty until setUpdateFormNo runs.
	 */
	public String getOrderId() {
		return updateFormNo;
	}

	/**
	 * An unset update id reads as "0", not as an empty string.
	 */
	public String getTransactionId() {
		return String.valueOf(updateId);
	}
}
