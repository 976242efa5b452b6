package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Callback interface for handling the device authentication response.
 */
public interface DeviceAuthCallback extends WebServiceCallback {
	/**
	 * Called with the details parsed from the device authentication response.
	 */
	public abstract void onAuthComplete(String can, String lastTxn, String timestamp, String bankMessage, String onboardingAck);

}
