/*
 * Error callback that shows error messages as short toasts and, on dismiss, restarts the SDK
 * screens with details of the selected account. Its other callbacks do nothing.
 */
package com.jalvovik.upi;

import android.widget.Toast;

import com.fenvenex.isdk.ErrorCallback;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.ui.ISDKScreens;
import com.fenvenex.isdk.ui.Logger;

final class UiCallback implements ErrorCallback
{
	@Override
	public void onStart() {
	}
	
	@Override
	public void onSuccess(String errorCode) {
	}
	
	@Override
	public void onCompromised() {
	}
	
	@Override
	public void onError(String errorMessage) {
		// Uses the shared application context, so it does not depend on an activity.
		Toast.makeText(InitUPI.appContext, errorMessage, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onFailure() {
	}
	
	@Override
	public void onDismiss() {
		try{
			String maskedAccountNumber = PaymentState.getSelectedAccount().getMaskedAccountNumber();
			String accountName = PaymentState.getSelectedAccount().getAccountName();
			String merchantType = PaymentState.getMerchantId();
			
			String lastFourDigitOfAccName = null;
			// Keeps only the last four characters: "Savings1234" gives "1234", while names of four
			// characters or fewer, or null, pass through unchanged.
			if(accountName != null && accountName.length() > 4){
				lastFourDigitOfAccName = accountName.substring(accountName.length() - 4);
			}else{
				lastFourDigitOfAccName = accountName;
			}
			
			String lastFourDigitOfBankAccNo = null;
			if(maskedAccountNumber != null && maskedAccountNumber.length() > 4){
				lastFourDigitOfBankAccNo = maskedAccountNumber.substring(maskedAccountNumber.length() - 4);
			}else{
				lastFourDigitOfBankAccNo = maskedAccountNumber;
			}
			
			ISDKScreens.restartSdk(InitUPI.appContext, lastFourDigitOfBankAccNo, lastFourDigitOfAccName, merchantType);
		}catch (Exception e) {
			ISDKScreens.restartSdk(InitUPI.appContext, null, null, null);
			Logger.logError("Error StoreRequestSuccess : ", e.toString());
		}
	}
}
