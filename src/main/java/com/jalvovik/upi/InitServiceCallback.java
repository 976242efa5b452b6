/*
 * Receives an h, publishes it as the shared InitUPI.upiService, and on disconnect clears it again.
 * InitUPI.integrateLibrary runs only after that field and IsdkInitializer.isFlowActive are set.
 */
package com.jalvovik.upi;

import android.content.Context;

import com.fenvenex.isdk.IsdkInitializer;
import com.fenvenex.isdk.ui.Logger;

import org.npci.upi.security.services.h;
import org.npci.upi.security.services.j;

/*
 * This is the callback on connection to the CL service
 */
final class InitServiceCallback implements j {
	final Context context;
	final String mobileNumber;
	final String vpaAddress;
	final String appId;
	final InitListener listener;
	
	
	InitServiceCallback(Context context, String mobileNumber, String vpaAddress, String appId, InitListener listener)
	{
		this.context = context;
		this.mobileNumber = mobileNumber;
		this.vpaAddress = vpaAddress;
		this.appId = appId;
		this.listener = listener;
	}
	
	@Override
	public void a(h service)
	{
		// Stored first because integrateLibrary below reads InitUPI.upiService.
		InitUPI.upiService = service;
		IsdkInitializer.isFlowActive = true;
		Logger.logWarning("CL Service","Service connected");
		
		try {
			InitUPI.integrateLibrary("initial",context,mobileNumber,vpaAddress,appId, listener);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public void a() {
		// Resets both shared flags so later calls see no service and no active flow.
		Logger.logWarning("CL Service","Service disconnected");
		IsdkInitializer.isFlowActive = false;
		InitUPI.upiService = null;
	}

}
