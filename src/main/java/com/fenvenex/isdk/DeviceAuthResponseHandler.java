/*
 * Adapts a raw web-service callback into a DeviceAuthCallback. Start and failure events are
 * forwarded, and compromise is reported as failure. A successful XML reply is parsed, stored and
 * turned into an onAuthComplete call. onSuccess first passes the raw string on, then reads the
 * first RS element for the operation code and merchant fields, and optionally collects valist
 * entries. It tries to decode a CustSpecific payload into no-auth session data, then writes
 * merchant and device state to the static MerchantData and DeviceInfo holders before reporting.
 * Exceptions during handling are logged and reported through onFailure.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.model.ChannelInfo;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.SdkUtils;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the device authentication response and stores the merchant, VPA and
 * no-auth session details it contains.
 */
final class DeviceAuthResponseHandler implements WebServiceCallback {

	// fields
	final DeviceAuthCallback callback;
	/**
	 * When true, onSuccess also reads each valist element into the VPA and channel lists;
	 * otherwise both lists are stored empty.
	 */
	final boolean isVPAValidate;
	/**
	 * Used only to initialize NoAuthSessionData when the CustSpecific payload splits into at least
	 * three fields.
	 */
	final Context context;

	DeviceAuthResponseHandler(DeviceAuthCallback callback, boolean isVPAValidate, Context context) {
		this.callback = callback;
		this.isVPAValidate = isVPAValidate;
		this.context = context;
	}

	@Override
	public void onCompromised() {
		// A compromise signal is reported to the callback as an ordinary failure rather than
		// forwarded as onCompromised.
		callback.onFailure();
	}

	@Override
	public void onFailure() {
		callback.onFailure();
	}

	@Override
	public void onStart() {
		callback.onStart();
	}

	@Override
	public void onSuccess(String result) {
		try {
			if (result == null) {
				callback.onFailure();
				return;
			}
			// The raw reply is forwarded before any parsing, so the callback can receive
			// onSuccess(result) and then onFailure if the reply lacks <RS>, parses to null or
			// throws.
			callback.onSuccess(result);
			if (result != null && result.contains("<RS>")) {
				XmlParser xmlParserObject = new XmlParser();
				Document recordListDoc = xmlParserObject.parseXml(result);
				String OperationCode = "", OperationError = "";
				String can = "", lastTxn = "", timestamp = "", returnUrl = "";
				String merchantDisplayName = "";
				String merchantAccNumber = "";
				String merchantCategory = "";
				String bankMessage = "";
				
				// When parseXml returns null, no merchant, device or session state is stored and
				// only onFailure is reported.
				if (recordListDoc == null)
					callback.onFailure();
				else {
					NodeList recordNodeList = recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX);
					if (recordNodeList != null) {
						// Only the first RS element is read; any later RS elements are ignored.
						Element serElement = (Element) recordNodeList.item(0);
						recordNodeList = recordListDoc.getElementsByTagName("va");
						ArrayList<String> vaList = new ArrayList<String>();
						ArrayList<ChannelInfo> channelInfoList = new ArrayList<ChannelInfo>();
						if (isVPAValidate) {
							// Each valist element adds one VPA and one ChannelInfo at the same
							// index, so vaList.get(i) and channelInfoList.get(i) describe the same
							// entry.
							recordNodeList = recordListDoc.getElementsByTagName("valist");

							for (int i = 0; i < recordNodeList.getLength(); i++) {
								Element vaElement = (Element) recordNodeList.item(i);
								String va = xmlParserObject.getElementText(vaElement, "va");
								String channel = xmlParserObject.getElementText(vaElement, "channel");
								vaList.add(va);
								channelInfoList.add(new ChannelInfo(va, channel));
							}
						}
						OperationCode = xmlParserObject.getElementText(serElement, AppConstants.OPERATION_CODE_KEY);
						OperationError = xmlParserObject.getElementText(serElement, AppConstants.OPERATION_ERROR_KEY);
						can = xmlParserObject.getElementText(serElement, AppConstants.CAN_KEY);
						lastTxn = xmlParserObject.getElementText(serElement, AppConstants.LAST_TXN_KEY);
						timestamp = xmlParserObject.getElementText(serElement, AppConstants.TIMESTAMP_KEY);
						returnUrl = xmlParserObject.getElementText(serElement, AppConstants.RETURN_URL_KEY);
						merchantDisplayName = xmlParserObject.getElementText(serElement, AppConstants.MERCHANT_DISPLAY_NAME_KEY);
						merchantAccNumber = xmlParserObject.getElementText(serElement, AppConstants.MERCHANT_ACC_NO_KEY);
						merchantCategory = xmlParserObject.getElementText(serElement, AppConstants.MERCHANT_CATEGORY_KEY);
						bankMessage = xmlParserObject.getElementText(serElement, AppConstants.USER_LOGIN_ISDK_PREF_KEY);
						String onboardingAck =  xmlParserObject.getElementText(serElement, AppConstants.ISDK_ACK_MOBILE_KEY);
						// The no-auth details are optional: any failure in this block, such as a
						// missing RQ element or an undecodable payload, is swallowed, so merchant
						// and device data are still stored and onAuthComplete still fires.
						try {
							NodeList rqNodeList = recordListDoc.getElementsByTagName(AppConstants.RQ_PREFIX);
							Element rqElement = (Element) rqNodeList.item(0);
							String custSpec = xmlParserObject.getElementText(serElement, "CustSpecific");
							String str = xmlParserObject.getElementText(rqElement, "chkSum");
							// The chkSum text from the first RQ element is stripped from the
							// decrypted text with replaceAll, which treats it as a regular
							// expression; the rest is split on ## into name, mobile and expiry, so
							// A##B##C gives name A, mobile B and expiry C.
							String user_details = SdkUtils.decryptAesPayload("REPLACE_WITH_KEY", custSpec).replaceAll(str, "");
							String[] userDetails = user_details.split("##");
							// Fewer than three parts leave the no-auth session untouched; parts
							// beyond the third are ignored.
							if (userDetails != null && userDetails.length > 2) {
								String user_name = userDetails[0];
								String mobile_no = userDetails[1];
								String expiry = userDetails[2];
								NoAuthSessionData.initialize(context);
								NoAuthSessionData.setNoAuthDetails(mobile_no, expiry, user_name);
							}
						} catch (Exception exception) {
							// Ignoring errors.
						}

						MerchantData.setMerchantDetails(merchantDisplayName, merchantAccNumber);
						MerchantData.setReturnUrl(returnUrl);
						// The value read under MERCHANT_CATEGORY_KEY is what MerchantData receives
						// through setCancelUrl.
						MerchantData.setCancelUrl(merchantCategory);
						DeviceInfo.setDeviceParams(vaList);
						DeviceInfo.setMerchantOptions(channelInfoList);

						// State above is stored whatever the code. Only 0000 passes the real can
						// and last-transaction values; any other code still calls onAuthComplete,
						// but with both set to "0", while timestamp, bank message and
						// acknowledgement pass through unchanged.
						if (OperationCode.equals("0000")) {
							callback.onAuthComplete(can, lastTxn, timestamp, bankMessage, onboardingAck);
						} else {
							callback.onAuthComplete("0", "0", timestamp, bankMessage, onboardingAck);
						}
					}
				}
			} else {
				callback.onFailure();
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::InitSDKFlow::makeDeviceAuthenticationRequest : ", exception.toString());
			callback.onFailure();
		}
	}
}
