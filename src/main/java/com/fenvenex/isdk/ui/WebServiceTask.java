/*
 * Runs one web service call on an AsyncTask background thread and reports it to a
 * WebServiceCallback on the UI thread. onStart comes before the call, then onFailure for a null
 * response, onCompromised for the pinning sentinel, or onSuccess with the text. For encrypted
 * tasks the certificate pin is checked before any request is sent. A response ending in a
 * 16-character key is decrypted with it; one that fails to decrypt is passed on as received.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public class WebServiceTask extends AsyncTask {
    Context context = null;
    WebServiceCallback listener = null;
    /**
     * The two shorter constructors keep these defaults of 10000 and 20000; only the seven-argument
     * one sets them.
     */
    int connectTimeout = 10000;
    int readTimeout = 20000;
    int retryCount = 0;
    boolean encrypted = false;
    String endpoint;
    String sessionKey;

    public WebServiceTask(Context context, String str, String str2, WebServiceCallback onServiceCallback, boolean z, int i, int i2) {
        this.context = context;
        this.endpoint = str;
        this.sessionKey = str2;
        this.listener = onServiceCallback;
        this.encrypted = z;
        this.connectTimeout = i;
        this.readTimeout = i2;
    }

    public WebServiceTask(Context context, String str, String str2, WebServiceCallback onServiceCallback) {
        this.context = context;
        this.endpoint = str;
        this.sessionKey = str2;
        this.listener = onServiceCallback;
        this.encrypted = false;
    }

    public WebServiceTask(Context context, String str, String str2, WebServiceCallback onServiceCallback, boolean z) {
        this.context = context;
        this.endpoint = str;
        this.sessionKey = str2;
        this.listener = onServiceCallback;
        this.encrypted = z;
    }

    protected String doRequest(List<RequestParam>... listArr) {
        String str = null;
        try {
            // When encrypted and the pin check fails, no call is made and the sentinel
            // CONNECTION_COMPROMISED is returned. A thrown exception leaves null, which becomes
            // onFailure.
            str = this.encrypted ? CertificatePinChecker.isCertificatePinned(this.endpoint) ? WebServiceClient.callWebService(this.endpoint, this.sessionKey, listArr[0], 0, this.connectTimeout, this.readTimeout) : "CONNECTION_COMPROMISED" : WebServiceClient.callWebService(this.endpoint, this.sessionKey, listArr[0], 0, this.connectTimeout, this.readTimeout);
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKWebService::doInBackground : ", e.toString());
        }
        return str;
    }

    protected void handleResponse(String str) {
        String str2 = str;
        try {
            super.onPostExecute(str2);
            if (str2 != null) {
                try {
                    if (str2.trim().length() > 0) {
                        // The last 16 characters carry the key for the encrypted body
                        String substring = str2.substring(0, str2.length() - 16);
                        // Example: a 40-character response splits into a 24-character Base64 body
                        // and a 16-character key. A string under 16 characters makes substring
                        // throw; that is caught and the raw text goes on.
                        String decryptAes = SdkUtils.decryptAes(str2.substring(str2.length() - 16), substring);
                        // decryptAes returns its input on failure, so an unchanged result means
                        // plain text and the original is kept. The 22-character sentinel is split
                        // too, but its 6-character head cannot decrypt to a whole AES block, so it
                        // survives.
                        if (!decryptAes.equalsIgnoreCase(substring)) {
                            str2 = decryptAes;
                        }
                    }
                } catch (Exception e) {
                    Logger.logError("Error Occured in ISDKWebService::onPostExecute:Decrypt : ", e.toString());
                }
            }
            // Without a listener the result is dropped.
            if (this.listener != null) {
                if (str2 == null) {
                    this.listener.onFailure();
                } else if (str2.equals("CONNECTION_COMPROMISED")) {
                    this.listener.onCompromised();
                } else {
                    this.listener.onSuccess(str2);
                }
            }
        } catch (Exception e2) {
            Logger.logError("Error Occured in ISDKWebService::onPostExecute ", e2.getMessage());
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // execute must receive the parameter list as its first argument; it is passed on as the
        // single vararg and read as listArr[0].
        return doRequest((List<RequestParam>) objArr[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground. An exception from the listener's onStart is
        // logged and does not stop the task.
        try {
            super.onPreExecute();
            if (this.listener != null) {
                this.listener.onStart();
            }
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKWebService::onPreExecute ", e.getMessage());
        }
    }
}
