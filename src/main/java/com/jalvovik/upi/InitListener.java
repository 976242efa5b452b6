package com.jalvovik.upi;

/**
 * Listener class with methods to receive the callback on success/failure.
 * <p>
 * Developer should implement the methods of this interface and pass it as an
 *           argument while calling initService()
 * 
 */
public interface InitListener {

	/**
	 * Method called when security module initializes successfully.
	 */
	void onSuccess();

	/**
	 * Method called when security module fails to initialize.
	 */
	void onFailure();
}
