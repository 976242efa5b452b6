/*
 * Builds and posts form-encoded requests. prepareRequest wraps caller parameters into a list
 * holding an operation id, their joined text encrypted with SdkUtils.encryptAes, a salt, a
 * checksum of that encrypted text, an optional session key and a fixed sv value. callWebService
 * form-encodes a list through convertContentValuesToString, posts it, and returns the body on HTTP
 * 200. One static CookieManager holds cookies for all calls, and failures are logged through
 * Logger and returned as null or empty strings rather than thrown.
 */
package com.fenvenex.isdk.ui;

import android.text.TextUtils;

import com.fenvenex.isdk.AppConstants;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebServiceClient {
	
	/**
	 * Shared by every call, so cookies stored from successful responses are sent on all later
	 * requests, whatever URL they go to.
	 */
	static CookieManager cookieManager = new CookieManager();
	
    private static String getSalt() {
    	
        String saltVal = "";

        try {
            // The key is encrypted with itself, so the salt is the same on every call; on failure
            // the empty string is returned.
            saltVal = SdkUtils.encryptAes(AppConstants.ENCRYPTION_KEY, AppConstants.ENCRYPTION_KEY);

        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKWebService::getSalt : ", ex.toString());
        }

        return saltVal;

    }
    
    private static String getChecksum(String value) {
    	
        String checksumStr = "";

        try {
            // prepareRequest applies this to the already-encrypted input string; on failure the
            // empty string is returned.
            checksumStr = SdkUtils.md5Hex(value);

        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKWebService::getChecksum : ", ex.toString());
        }

        return checksumStr;

    }
    
    public static String callWebService(String webServiceUrl, String sessionKey, List<RequestParam> requestParams, int retryCount, int connectTimeout, int readTimeout) {
    	
        String resultStr = null;
        HttpURLConnection con = null;

        try {
            // Requests are sent only while retryCount is at most 2, so a caller starting at 0 gets
            // up to three attempts, and a call at 3 returns null without connecting.
            if (retryCount <= 2) {
                
                URL url = new URL(webServiceUrl);
                con = (HttpURLConnection)url.openConnection();
                con.setRequestMethod("POST");
                con.setConnectTimeout(connectTimeout);
                con.setReadTimeout(readTimeout);
                con.setDoInput(true);
                String postDataStr = convertContentValuesToString(requestParams);

                con.setRequestProperty("Content-Type",
                                       "application/x-www-form-urlencoded");
                con.setRequestProperty("Content-Length",
                                       "" + postDataStr.length());

                // Stored cookies are joined with semicolons using each HttpCookie's string form.
                if(cookieManager.getCookieStore().getCookies().size() > 0) {
                    con.setRequestProperty("Cookie",
                                           TextUtils.join(";",  cookieManager.getCookieStore().getCookies()));
                }
                con.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(postDataStr);
                wr.flush();
                wr.close();

                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    BufferedReader is = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    int ch;
                    StringBuffer strBuffer = new StringBuffer();
                    // Reads one char at a time, through a reader using the platform default
                    // charset, until the end of the stream.
                    while ((ch = is.read()) != -1) {
                        strBuffer.append((char)ch);
                    }
                    resultStr = strBuffer.toString();
                    is.close();

                    Map<String, List<String>> headerFields = con.getHeaderFields();
                    List<String> cookiesHeader = headerFields.get("Set-Cookie");

                    if(cookiesHeader != null)
                    {
                        for (String cookie : cookiesHeader)
                        {
                            // Only the first cookie parsed from each Set-Cookie header is kept,
                            // and it is stored without a URI.
                            cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                        }
                    }

                    if (con != null) {
                        con.disconnect();
                    }
                } else {

                    if (con != null) {
                        con.disconnect();
                    }

                    // Any non-200 response is retried until the retry count exceeds 2
                    resultStr =
                        callWebService(webServiceUrl, sessionKey, requestParams,
                                       retryCount + 1, connectTimeout,readTimeout);
                }
            }

        } catch (Exception ex) {
            // An exception is logged and not retried; the result stays null unless the body had
            // already been read.
            Logger.logError("Error Occured in ISDKWebService::callWebService : ", ex.toString());
        }

        return resultStr;
    }
    
    /**
     * Joins pairs as key=value with &, URL-encoding only the values in UTF-8: [(a, "x y"), (b,
     * "1")] gives "a=x+y&b=1". An exception for one pair is logged and the loop moves on to the
     * next.
     */
    public static String convertContentValuesToString(List<RequestParam> keyValueSet) {
    	
        StringBuffer postBodySb = new StringBuffer();

        for (int index = 0; index < keyValueSet.size(); index++) {

            try {
                RequestParam keyValuePair = keyValueSet.get(index);
                String key = "";
                String val = "";

                if (index != 0) {
                    postBodySb.append("&");
                }

                key = keyValuePair.getKey();
                val = URLEncoder.encode(keyValuePair.getValue(), "UTF-8");

                postBodySb.append(key).append("=").append(val);

            } catch (Exception ex) {
                Logger.logError("Error ISDKWebServiceUtils::convertContentValuesToString : ", ex.toString());
            }
        }

        return postBodySb.toString();
    }
    
    /**
     * Builds the posted list in a fixed order: OPERATIONID, inputString, salt, chkSum, SESSIONKEY
     * only when sessionKey is non-null, then sv. Any exception returns null instead of a partial
     * list.
     */
    public static List<RequestParam> prepareRequest(String operationId, String sessionKey, List<RequestParam> inputRequestItems) {

        List<RequestParam> requestList = null;

        try {
            String inputStr = getEncryptedRequestInputString(inputRequestItems);
            requestList = new ArrayList<RequestParam>(2);
            // Entries are ErrorResponse objects, which the list accepts as RequestParam.
            requestList.add(new ErrorResponse("OPERATIONID", operationId));
            requestList.add(new ErrorResponse("inputString", inputStr));
            requestList.add(new ErrorResponse("salt", getSalt()));
            requestList.add(new ErrorResponse("chkSum", getChecksum(inputStr)));
            if (sessionKey != null) {
                requestList.add(new ErrorResponse("SESSIONKEY", sessionKey));
            }
            requestList.add(new ErrorResponse("sv", "1.8.3"));
           

        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKWebService::prepareRequest : ", ex.toString());
            requestList = null;
        }

        return requestList;

    }
    
    /**
     * Joins pairs as key=value with & and no URL encoding, so [(a, 1), (b, 2)] becomes "a=1&b=2"
     * before encryption. A null value appears as the text null, an empty list encrypts the empty
     * string, and any failure returns the empty string.
     */
    private static String getEncryptedRequestInputString(List<RequestParam> requestParamsList) {

        String inputStr = "";

        try {
            StringBuffer inputBuffer = new StringBuffer();

            for (int i = 0; i < requestParamsList.size(); i++) {
                RequestParam detailUnit = requestParamsList.get(i);
                if (i == requestParamsList.size() - 1) {
                    inputBuffer.append(detailUnit.getKey() + "=" + detailUnit.getValue());
                } else {
                    inputBuffer.append(detailUnit.getKey() + "=" + detailUnit.getValue() + "&");
                }
            }
            inputStr = SdkUtils.encryptAes(AppConstants.ENCRYPTION_KEY, inputBuffer.toString());

        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKWebService::getEncryptedRequestInputString : ",
                            ex.toString());
        }

        return inputStr;
    }

}
