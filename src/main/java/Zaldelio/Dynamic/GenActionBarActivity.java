/*
 * A shared base activity that other screens extend, bundling payment starts, recharge requests,
 * local storage and dialog helpers. Paytm requests are assembled in startChecksumRequest and
 * startPaytmTransaction; a wallet checkout runs in a WebView dialog signed by HmacSigner; UPI runs
 * through IsdkInitializer. This class implements that SDK's two callback interfaces and turns
 * their outcomes into PaymentResponse records that PaymentSaveTask stores. ORMLite DAOs from the
 * shared DatabaseHelper hold subscribers, child VCs, offer packages, channel lists and slider
 * images, while SharedPreferences and the static AppConfig and AppConstants fields carry the
 * logged-in subscriber, and logout clears both. Fields such as orderId, upiOrderId and upiAmount
 * must be set before the flows that read them.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.GenerateChecksum;
import Zaldelio.Dynamic.model.LCN_ORM;
import Zaldelio.Dynamic.model.NotificationMsg;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.PaymentResponse;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.model.SubscriberAppPaymentValidation;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.ApiRequestSender;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppConstants;
import Zaldelio.Dynamic.utilies.DatabaseHelper;
import Zaldelio.Dynamic.utilies.HmacSigner;
import Zaldelio.Dynamic.utilies.PropertySetter;
import encoding.Base64Encoder;
import com.fenvenex.isdk.IsdkInitializer;
import com.fenvenex.isdk.callback.ActionCallback;
import com.fenvenex.isdk.callback.UpdateCallback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class GenActionBarActivity extends ActionBarActivity implements
		ActionCallback, UpdateCallback {

	static final String emptyValue = null;
	LinearLayout layout;
	/**
	 * Overwritten on every startRecharge call with that call's last argument, so it reflects only
	 * the most recent recharge.
	 */
	int isOfferPackage = 0;
	String mobikwikCellNo = "";
	private String email = "";
	private String pendingAmount = "", pendingDate = "", pendingTxn = "",
			pendingUser = "", pendingToken = "", pendingChannel = "";
	private int pendingCount, pendingStatus, pendingFlags, pendingIndex,
			pendingLimit, pendingMode, pendingSequence, pendingType;
	private String pendingKey = "", pendingName = "", pendingLabel = "",
			pendingCode = "", pendingMessage = "";

	/**
	 * Encrypts clearText with AES in ECB mode with PKCS5 padding, Base64-encodes the cipher bytes
	 * and URL-encodes that text. The key is the raw bytes of the key string. requestPaytmChecksum
	 * calls it twice, once with a generated key and once with the merchant key.
	 */
	public String encryptAes(String key, String clearText) {
		String encrypted = null;
		try {
			// AES accepts only 16, 24 or 32 key bytes, so a key string of any other byte length
			// fails at init and ends in the catch below.
			SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skey);
			byte[] enc = cipher.doFinal((clearText).getBytes());

			String base64 = new Base64Encoder().encode(enc).toString();
			Log.i("base64=", base64);
			// URL-encoding escapes the plus, slash and equals characters that Base64 can produce,
			// so the result can be placed in a query string unchanged.
			encrypted = URLEncoder.encode(base64, "UTF-8");

		} catch (Exception e) {
			System.out.println("Exception occured in encrypt :" + e.toString());
		}
		// Null when any step threw, so callers must expect null instead of cipher text.
		return encrypted;
	}

	String statusText, lastRechargeType;
	int amountWishToPay;
	/**
	 * Replaced on each startPaytmTransaction call; status there chooses which of two factory
	 * methods supplies it.
	 */
	private PaytmPGService paytmService = null;
	/**
	 * Written by startUpiPayment and later read by reset, onSelect and onFormResult, which build
	 * their records from these two values.
	 */
	String upiOrderId = "", upiAmount = "";
	/**
	 * orderId is read by showPaymentWebDialog when it builds the checksum and request URL, so it
	 * must be assigned before that dialog opens.
	 */
	String userId = "", orderId = "";
	String oxigenOrderId;
	boolean isBusy = false;
	String mobikwikStatus = "";
	/**
	 * Set by startChecksumRequest according to which website name AppConfig holds.
	 */
	boolean isZaldelioApp;

	PropertySetter listener = new ApiErrorListener(this);

	/**
	 * Builds each of the 16 characters independently from a 36-symbol alphabet of lower-case
	 * letters and digits.
	 */
	protected String generateRandomId() {
		char[] chars = "abcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
		StringBuilder sb = new StringBuilder();
		// the result is used as an AES key
		Random random = new SecureRandom();
		// Sixteen single-byte ASCII characters make a 16-byte value, which is the AES-128 key size
		// encryptAes accepts. Any count other than 16, 24 or 32 would make that encryption fail
		// and return null.
		for (int i = 0; i < 16; i++) {
			char c = chars[random.nextInt(chars.length)];
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Feeds the message's default-charset bytes to MessageDigest and appends one formatted piece
	 * per digest byte. Any exception is printed, and the variable is then returned unchanged from
	 * its initial value.
	 */
	private String hashString(String message) {

		String algorithm = "", hash = "";

		try {

			MessageDigest digest = MessageDigest.getInstance(algorithm);
			digest.update(message.getBytes());
			byte[] byteArray = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < byteArray.length; i++) {
				hexString.append(String.format("", 0xFF & byteArray[i]));
			}
			hash = hexString.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return hash;
	}

	/**
	 * Rounds to a number of decimal places by scaling, rounding to a long and scaling back. For
	 * example, roundTo(1.2367, 2) uses a factor of 100, giving 123.67, which rounds to 124 and
	 * returns 1.24. Negative places are rejected.
	 */
	public static double roundTo(double value, int places) {
		if (places < 0)
			throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		// Math.round rounds halves toward positive infinity, so 0.5 becomes 1 and -0.5 becomes 0.
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Converts a Paytm result Bundle into a PaymentResponse by copying each recognised key as
	 * text. The blocks run in order, so later blocks overwrite values set by earlier ones.
	 */
	@SuppressWarnings("unused")
	PaymentResponse buildPaytmResponse(Bundle data, String orderId) {
		PaymentResponse responseModel = new PaymentResponse();
		responseModel.setVendor("PAYTM");
		// A key that is present but maps to null makes toString throw, so every present key is
		// expected to carry a value.
		if (data.containsKey("GATEWAYNAME")) {
			responseModel.setGatewayName(data.get("GATEWAYNAME").toString());
		}
		if (data.containsKey("PAYMENTMODE")) {
			responseModel.setPaymentMode(data.get("PAYMENTMODE").toString());
		}
		if (data.containsKey("TXNDATE")) {
			responseModel.setTxnDate(data.get("TXNDATE").toString());
		}
		if (data.containsKey("STATUS")) {
			responseModel.setStatus(data.get("STATUS").toString());
		}
		if (data.containsKey("REFUNDAMT")) {
			responseModel.setRefundAmount(data.get("REFUNDAMT").toString());
		}
		if (data.containsKey("MID")) {
			responseModel.setMid(data.get("MID").toString());
		}
		if (data.containsKey("TXNTYPE")) {
			responseModel.setTxnType(data.get("TXNTYPE").toString());
		}
		if (data.containsKey("ORDERID")) {
			responseModel.setOrderId(data.get("ORDERID").toString());
		}
		if (data.containsKey("CURRENCY")) {
			responseModel.setCurrency(data.get("CURRENCY").toString());
		}
		if (data.containsKey("")) {
			responseModel.setTxnId(data.get("").toString());
		}
		if (data.containsKey("TXNAMOUNT")) {
			responseModel.setTxnAmount(data.get("TXNAMOUNT").toString());
		}
		if (data.containsKey("IS_CHECKSUM_VALID")) {
			responseModel.setIsChecksumValid(data.get("IS_CHECKSUM_VALID")
					.toString());
		}
		if (data.containsKey("BANKTXNID")) {
			responseModel.setBankTxnId(data.get("BANKTXNID").toString());
		}
		if (data.containsKey("BANKNAME")) {
			responseModel.setBankName(data.get("BANKNAME").toString());
		}
		if (data.containsKey("RESPMSG")) {
			responseModel.setRespMsg(data.get("RESPMSG").toString());
		}
		if (data.containsKey("RESPCODE")) {
			responseModel.setRespCode(data.get("RESPCODE").toString());
		}

		// When the bundle carries ORDER_ID instead of ORDERID, the record is forced to a failure:
		// status, message and order id are overwritten, and the response code takes the orderId
		// argument instead of any RESPCODE value.
		if (data.containsKey("ORDER_ID")) {
			responseModel.setOrderId(data.get("ORDER_ID").toString());
			responseModel.setRespMsg("You may have accidentally pressed the back button.");
			responseModel.setStatus("TXN_FAILURE");
			responseModel.setRespCode(orderId);
		}
		// TXN_AMOUNT is read after TXNAMOUNT, so it wins when both keys are present.
		if (data.containsKey("TXN_AMOUNT")) {
			responseModel.setTxnAmount(data.get("TXN_AMOUNT").toString());
		}

		return responseModel;
	}

	/**
	 * Builds a failure record that carries only the order id, amount, merchant id and response
	 * code. All other text fields are blank, so a failed attempt can still be saved in the same
	 * shape as a real result.
	 */
	@SuppressWarnings("unused")
	PaymentResponse buildFailureResponse(String xOrderId,
			String xAmount, String respCode) {
		PaymentResponse responseModel = new PaymentResponse();
		responseModel.setVendor("PAYTM");
		responseModel.setGatewayName("");
		responseModel.setPaymentMode("");
		responseModel.setTxnDate("");
		responseModel.setStatus("TXN_FAILURE");
		responseModel.setRefundAmount("");
		responseModel.setMid(AppConfig.paytmMid);
		responseModel.setTxnType("");
		responseModel.setOrderId(xOrderId);
		responseModel.setCurrency("");
		responseModel.setTxnId("");
		responseModel.setTxnAmount(xAmount);
		responseModel.setIsChecksumValid("");
		responseModel.setBankTxnId("");
		responseModel.setBankName("");
		responseModel.setRespMsg("");
		responseModel.setRespCode(respCode);
		return responseModel;
	}

	/**
	 * Saves one response on PaymentSaveTask, the same task the UPI callbacks use for their
	 * records.
	 */
	@SuppressWarnings("unused")
	void submitPaymentResponse(PaymentResponse responseModel) {
		new PaymentSaveTask(this, "")
				.execute(new PaymentResponse[] { responseModel });
	}

	/**
	 * Inserts each list entry as a new row. Null entries are skipped. A row that fails is logged,
	 * and the loop carries on, so one bad entry does not stop the rest. Only a failure to get the
	 * DAO aborts the whole batch.
	 */
	private void bulkInsertLcn(ArrayList<LCN_ORM> xLcnList) {
		Log.d("DB Bulk insert", "continue");
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<LCN_ORM, String> dao = null;
		int i = 0;
		try {
			dao = dbHelper.getDao(LCN_ORM.class);
			for (LCN_ORM lcn : xLcnList) {
				try {

					// The counter advances before the insert and also for null entries, so the
					// logged number counts attempts, not rows written.
					Log.d("DB  insert", "Done" + i++);
					if (lcn != null) {
						dao.create(lcn);
					}
				} catch (SQLException ex) {
					ex.printStackTrace();
					Log.d("unable to save ", "");
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Works like bulkInsertLcn but uses createOrUpdate, which updates the row whose id already
	 * exists and inserts otherwise. This makes it the path for refreshing a stored channel list
	 * without duplicates.
	 */
	private void bulkUpdateLcn(ArrayList<LCN_ORM> xLcnList) {
		Log.d("DB Bulk update", "continue");
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<LCN_ORM, String> dao = null;
		int i = 0;
		try {
			dao = dbHelper.getDao(LCN_ORM.class);
			for (LCN_ORM lcn : xLcnList) {
				try {

					Log.d("DB  update", "Done" + i++);
					if (lcn != null) {
						dao.createOrUpdate(lcn);
					}
				} catch (SQLException ex) {
					ex.printStackTrace();
					Log.d("unable to save ", "");
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a full-screen dialog whose WebView loads the wallet checkout. The request URL carries
	 * an HMAC checksum that HmacSigner computes over the cell number, email, amount, order id,
	 * redirect URL and merchant id using the configured secret key.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	void showPaymentWebDialog(final String amount, final String cellNo) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// A Dialog's window features must be requested before setContentView, so title removal has
		// to stay ahead of the layout call.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mobikwik_wallet);
		Window window = dialog.getWindow();
		// Setting the layout after setContentView stretches the window to match the screen in both
		// directions.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		dialog.setTitle("");
		ProgressBar mProgressBar = (ProgressBar) dialog
				.findViewById(R.id.loadProgressBar);
		WebView mWebView = (WebView) dialog.findViewById(R.id.mWebView);
		ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
		String requestUrl = "";
		try {

			HmacSigner hmacSigner = new HmacSigner();
			String email = AppConfig.email;
			System.out.println("######### Email is: " + email);
			// Reads the activity's orderId field, not a parameter, so callers must assign it
			// before opening this dialog.
			String orderId = this.orderId;
			String redirectUrl = AppConfig.mobikwikRedirectUrl;
			String mid = AppConfig.mobikwikMid;
			String secretKey = AppConfig.mobikwikSecretKey;
			// The checksum covers exactly these six values, so every value placed in the URL below
			// must be the same text that was signed.
			String data = hmacSigner.buildChecksumData(cellNo, email, amount,
					orderId, redirectUrl, mid);
			System.out.println(data);

			String checkSum = hmacSigner.calculateChecksum(data, secretKey);
			System.out.println("checksum:" + checkSum);
			// The values are appended in the order the endpoint expects, with version fixed at 2;
			// the checksum goes first and the other values follow it.
			requestUrl = AppConfig.mobikwikUrl + "checksum="
					+ checkSum + "&cell=" + cellNo + "&email=" + email
					+ "&amount=" + amount + "&redirecturl=" + redirectUrl
					+ "&mid=" + mid + "&orderid=" + orderId + "&version="
					+ "2";
			System.out.println("######### Request is: " + requestUrl);
			WebSettings webSettings = mWebView.getSettings();

			// JavaScript and DOM storage are turned on for the checkout page, and zoom controls
			// let the user enlarge the form.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			// Sends a fixed mobile browser user-agent instead of the WebView default, so the page
			// is served as it would be to that browser.
			webSettings
					.setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.2; C1905 Build/15.1.C.2.8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.114 Mobile Safari/537.36");

			mWebView.setWebViewClient(new PaymentWebViewClient(this));
			mWebView.loadUrl(requestUrl);
			// The close button gets the dialog, WebView, redirect URL and amount, so it can work
			// with the page's state when the user leaves.
			btnClose.setOnClickListener(new PaymentResultListener(this, dialog, mWebView, redirectUrl, amount));
		} catch (Exception e) {
			// When signing or setup throws, the exception is only printed and the dialog below is
			// still shown, possibly with an empty WebView.
			e.printStackTrace();
		}

		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * Keeps the last ten characters and prefixes the country code 91. For example, "+910123456789"
	 * (13 characters) becomes "910123456789", while a 5-character input is kept whole and becomes
	 * 91 followed by those five. A null argument throws.
	 */
	private String formatMobileNumber(String mobileNo) {
		String number = mobileNo;
		String cNo = "";
		if (number.length() > 10) {
			cNo = number.substring((number.length() - 10), number.length());
		} else {
			cNo = number;
		}
		return "91" + cNo;
	}

	/**
	 * Shows a message whose positive button is wired to NavigateListener with both activities, so
	 * navigation waits for the user's tap.
	 */
	public void showMessageThenNavigate(String message, Context fromActivity,
			Class<?> toActivity) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(true)
				.setPositiveButton("",
						new NavigateListener(this, fromActivity, toActivity));
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show() can throw if the activity's window is no longer valid, for example when it is
		// finishing, so the failure is printed instead of crashing.
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Configures and shows a dialog that the caller owns: indeterminate spinner, not cancelable.
	 * The back key cannot close it, so the caller must dismiss it itself.
	 */
	public void showProgress(String message, ProgressDialog pdialog) {
		pdialog.setMessage(message);
		pdialog.setCancelable(false);
		pdialog.setIndeterminate(true);
		pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pdialog.show();
	}

	/**
	 * currentActivity only supplies the Context for the explicit Intent, while this activity
	 * starts it and applies the transition.
	 */
	public void navigateTo(Context currentActivity, Class<?> nextActivity) {
		Intent intent = new Intent(currentActivity, nextActivity);
		startActivity(intent);
		// overridePendingTransition must come right after startActivity to replace the default
		// animation for that launch.
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}

	/**
	 * Same as navigateTo but adds the given Intent flags first, for example
	 * FLAG_ACTIVITY_CLEAR_TOP to drop activities above an existing instance.
	 */
	public void navigateToWithFlags(Context currentActivity,
			Class<?> nextActivity, int flags) {
		Intent intent = new Intent(currentActivity, nextActivity);
		intent.addFlags(flags);
		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}

	/**
	 * Recursively enables or disables a view and, for a ViewGroup, every descendant depth-first. A
	 * null view is ignored.
	 */
	public void setViewsEnabled(View vw, boolean flag) {
		if (vw != null) {
			vw.setEnabled(flag);
			if (vw instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) vw;
				for (int i = 0; i < vg.getChildCount(); i++) {
					setViewsEnabled(vg.getChildAt(i), flag);
				}
			}

			// Disabling alone leaves an EditText able to take focus, so focus is removed too.
			// setFocusableInTouchMode(true) makes it focusable again on re-enable.
			if (vw instanceof EditText) {
				EditText etxt = ((EditText) vw);
				if (!flag) {
					etxt.setFocusable(false);
				} else {
					etxt.setFocusableInTouchMode(true);
				}
			}

		}

	}

	/**
	 * Shows a cancelable message whose Update button gets OpenUrlListener with the given link.
	 */
	public void showUpdateDialog(String message, String link) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(message).setCancelable(true)
				.setPositiveButton("Update", new OpenUrlListener(this, link));

		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the user how to continue after a WebView SSL error. Both buttons get the same
	 * SslErrorHandler the WebView is holding its load on, and the dialog is shown without a try
	 * block, unlike the other alerts.
	 */
	protected void showSslErrorDialog(SslErrorHandler handler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Recharge is not successful, want to proceed..");
		builder
				.setPositiveButton("continue", new SslProceedListener(this,
						handler));
		builder.setNegativeButton("cancel", new SslCancelListener(this,
				handler));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Deletes offer package rows matching vcNo when all is 0. Any other value leaves the builder
	 * unfiltered and clears the whole table, which is how logout calls it with 1.
	 */
	public void deleteOfferPackages(String vcNo, int all) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<OfferPackageDetail_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(OfferPackageDetail_ORM.class);
			DeleteBuilder<OfferPackageDetail_ORM, String> db = dao
					.deleteBuilder();
			if (all == 0) {
				db.where().eq("", vcNo);
			}
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts RechargeTask with one positional array of 27 strings. The three branches share that
	 * layout, so the order of entries must stay aligned across them. Numbers are turned into text
	 * by concatenation, and the mobile number is normalised by formatMobileNumber.
	 */
	public void startRecharge(String customerMobileNo, String pkgType,
			String vcNo, int price, int day, int month, String name,
			String allalCartePackage, String regionalPackage,
			String superRegionalPackage, float grandTotal, String sms,
			String ussd, int lockin, int remainingLockin,
			String packagePcode, String packageName, String productCode,
			String smsID, String pkgCategory, String offerPcode,
			int startduration, double lat, double lng, String UDID, int sync,
			ApiRequestSender apiRequest, String Url, int isOfferPackage) {

		// Stored before any task starts, so code reading the field during the recharge sees this
		// call's value.
		this.isOfferPackage = isOfferPackage;
		// Package type matching ignores case. For CURRENT, slots 4 to 9 are blank and the day,
		// month, name and package-list arguments are not sent.
		if (pkgType.equalsIgnoreCase("CURRENT")) {
			new RechargeTask(this).execute(
					new String[] {
							pkgType,
							vcNo,
							price + "",
							"",
							"",
							"",
							"",
							"",
							"",
							grandTotal + "",
							sms,
							ussd,
							lockin + "",
							remainingLockin + "",
							packagePcode,
							packageName,
							productCode,
							smsID + "",
							pkgCategory,
							offerPcode + "",
							startduration + "",
							lat + "",
							lng + "",
							UDID,
							sync + "",
							formatMobileNumber(customerMobileNo),
							Url,
					});
		} else if (pkgType.equalsIgnoreCase("ALACARTE")) {

			// For ALACARTE, slots 4 to 8 are blank but slot 9 still carries superRegionalPackage.
			new RechargeTask(this).execute(new String[] {
					pkgType,
					vcNo,
					price + "",
					"",
					"",
					"",
					"",
					"",
					superRegionalPackage,
					grandTotal + "",
					sms,
					ussd,
					lockin + "",
					remainingLockin + "",
					packagePcode,
					packageName,
					productCode,
					smsID + "",
					pkgCategory,
					offerPcode + "",
					startduration + "",
					lat + "",
					lng + "",
					UDID,
					sync + "",
					formatMobileNumber(customerMobileNo), Url,
			});
		} else {
			// Any other type fills every slot, including day, month, name and all three package
			// lists.
			new RechargeTask(this)
					.execute(new String[] {
							pkgType,
							vcNo,
							price + "",
							day + "",
							month + "",
							name,
							allalCartePackage,
							regionalPackage,
							superRegionalPackage,
							grandTotal + "",
							sms,
							ussd,
							lockin + "",
							remainingLockin + "",
							packagePcode,
							packageName,
							productCode,
							smsID + "",
							pkgCategory,
							offerPcode + "",
							startduration + "",
							lat + "",
							lng + "",
							UDID,
							sync + "",
							formatMobileNumber(customerMobileNo),
							Url
					});
		}

	}

	/**
	 * Builds the GenerateChecksum request for a Paytm order and runs it on ChecksumTask.
	 */
	public void startChecksumRequest(String orderId, String amount,
			String authMode, String paymentTypeId) {
		String serviceUrl = "";
		String websiteName = "";
		// Only this one website name gets a per-order callback with the order id appended and sets
		// isZaldelioApp; any other website uses the bare callback URL.
		if (AppConfig.paytmWebsite.equals("dishtvapp")) {
			isZaldelioApp = true;
			serviceUrl = AppConfig.paytmCallbackUrl + orderId;

		} else {
			isZaldelioApp = false;
			serviceUrl = AppConfig.paytmCallbackUrl;

		}
		websiteName = AppConfig.paytmWebsite;
		// The same keys and constants appear in the map built by startPaytmTransaction, which
		// sends a CHECKSUMHASH alongside them, so changes here must be mirrored there.
		GenerateChecksum checksumData = new GenerateChecksum();
		checksumData.setOrderId(orderId);
		checksumData.setCustId(AppConfig.vcNo);
		checksumData.setTxnAmount(amount);
		checksumData.setMid(AppConfig.paytmMid);
		checksumData.setChannelId("");
		checksumData.setIndustryTypeId("Retail");
		checksumData.setWebsite(websiteName);
		checksumData.setCallbackUrl(serviceUrl);
		checksumData.setPaymentModeOnly("YES");
		checksumData.setAuthMode(authMode);
		checksumData.setPaymentTypeId(paymentTypeId);

		// All inputs travel inside the model object given to the constructor, so the execute
		// arguments are empty.
		new ChecksumTask(this, checksumData).execute(new String[] {});
	}

	/**
	 * Passes the five values to OfferOrderTask in this fixed order.
	 */
	public void startZaldelioRequest(String orderId, String status,
			String response, String rechargeId, String pcode) {
		if (pcode.equalsIgnoreCase("ALACARTE")) {
			new OfferOrderTask(this).execute(new String[] { orderId, status,
					response, rechargeId, pcode });
		} else {
			new OfferOrderTask(this).execute(new String[] { orderId, status,
					response, rechargeId, pcode });
		}

	}

	/**
	 * Writes a channel list inside one ORMLite thread connection: mode 1 inserts every entry, and
	 * any other mode uses createOrUpdate. Getting the DAO or the connection can throw SQLException
	 * out of this method.
	 */
	public void saveLcnList(ArrayList<LCN_ORM> xLcnList, int mode)
			throws SQLException {
		Log.d("DB Bulk insert/Update", "Begin");
		Savepoint savePoint = null;
		final long startTime = System.nanoTime();
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<LCN_ORM, String> dao = dbHelper.getDao(LCN_ORM.class);
		// ORMLite keeps this connection for the current thread, so statements that the bulk
		// helpers issue on this thread through the same helper use it.
		DatabaseConnection conn = dao.startThreadConnection();
		try {
			// A null name lets the connection choose the savepoint's name.
			savePoint = conn.setSavePoint(null);
			if (mode == 1) {
				bulkInsertLcn(xLcnList);
			} else {
				bulkUpdateLcn(xLcnList);
			}

		} finally {
			// The commit is in finally, so rows written before a failure are still committed. The
			// connection is released afterwards either way.
			conn.commit(savePoint);
			dao.endThreadConnection(conn);
		}
		// Multiplying elapsed nanoseconds by 1e-9 gives seconds; for example, 2,500,000,000 ns
		// logs 2.5.
		final double millis = (double) (System.nanoTime() - startTime) * 1.0E-9;
		Log.d("Total time to insert", String.valueOf(millis));
	}

	/**
	 * Sends 22 values to SubmitPaymentTask as a positional string array, with the validation model
	 * passed to the constructor. sessionId and sessionID are separate parameters in separate
	 * slots, so their positions must not be swapped.
	 */
	public void validatePayment(int customerType, String vcNo, int stateId,
			int zoneId, String schemeName, String languageCode,
			int authChannel, int productCode, String sessionId,
			int createdByChannel, String channelID,
			String referenceTransactionId, String createdBy, int sms,
			String authTransactionCharges, String authServiceTax,
			int totalAmount, String paymentMode, String authTransactionCode,
			String authBankName, SubscriberAppPaymentValidation spv,
			String Url, String sessionID) {
		new SubmitPaymentTask(this, spv).execute(new String[] { customerType
				+ "", vcNo, stateId + "", zoneId + "", schemeName,
				languageCode, authChannel + "", productCode + "", sessionId + "",
				createdByChannel + "", channelID, referenceTransactionId,
				createdBy, sms + "", authTransactionCharges,
				authServiceTax + "", totalAmount + "", paymentMode,
				authTransactionCode,
				authBankName, Url,
				sessionID });
	}

	/**
	 * Builds the Paytm order parameter map and starts the SDK payment with this activity.
	 * PaytmCallback receives the order id and amount so it can record the outcome.
	 */
	public void startPaytmTransaction(boolean status, String orderIDInner,
			String CHECKSUMHASHInner, String callbackURLInner,
			String AUTH_MODEInner, String PAYMENT_TYPE_IDInner,
			String TXN_AMOUNT) {
		// status decides which of the two factory methods supplies the service.
		if (status) {
			paytmService = PaytmPGService.c();
		} else {
			paytmService = PaytmPGService.b();
		}

		// These keys and constants must match those set in startChecksumRequest, because the
		// CHECKSUMHASH passed in is sent together with them.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("MID", "" + AppConfig.paytmMid);
		paramMap.put("ORDER_ID", "" + orderIDInner);
		paramMap.put("CUST_ID", "" + AppConfig.vcNo);
		paramMap.put("INDUSTRY_TYPE_ID", "Retail");
		paramMap.put("CHANNEL_ID", "");
		paramMap.put("TXN_AMOUNT", "" + TXN_AMOUNT);
		paramMap.put("WEBSITE", "" + AppConfig.paytmWebsite);
		paramMap.put("CALLBACK_URL", "" + callbackURLInner);
		paramMap.put("CHECKSUMHASH", "" + CHECKSUMHASHInner);
		paramMap.put("PAYMENT_MODE_ONLY", "YES");
		paramMap.put("AUTH_MODE", "" + AUTH_MODEInner);
		paramMap.put("PAYMENT_TYPE_ID", "" + PAYMENT_TYPE_IDInner);
		PaytmOrder order = new PaytmOrder(paramMap);

		// initialize must run before startPaymentTransaction; the null second argument means no
		// client certificate is supplied.
		paytmService.initialize(order, null);
		paytmService.startPaymentTransaction(this, false, false, new PaytmCallback(this, orderIDInner,
				TXN_AMOUNT));

	}

	/**
	 * An id of 0 marks an object that has never been stored, so it is inserted; any other id
	 * updates the existing row. Errors are only logged.
	 */
	public void saveOfferPackage(OfferPackageDetail_ORM offerPackage) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<OfferPackageDetail_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(OfferPackageDetail_ORM.class);
			if (offerPackage.get_id() == 0) {
				dao.create(offerPackage);
			} else {
				dao.update(offerPackage);
			}
			Log.d("DB insert", "Done");
		} catch (SQLException e) {
			Log.d("DB insert", e.getMessage());
		}

	}

	/**
	 * Delegates to requestPaytmChecksum. Callers must still handle the three declared checked
	 * exceptions, even though that method declares none.
	 */
	public void startPaytm(String orderIDInner, String TXN_AMOUNT)
			throws IllegalBlockSizeException, BadPaddingException,
			NoSuchAlgorithmException {
		requestPaytmChecksum(orderIDInner, TXN_AMOUNT);

	}

	/**
	 * Starts a UPI payment through IsdkInitializer, with this activity as the callback.
	 */
	public void startUpiPayment(String ORDER_ID, String TXN_AMOUNT) {
		// The order id and amount are saved before the SDK is initialised, because reset, onSelect
		// and onFormResult take them from these fields.
		upiOrderId = ORDER_ID;
		upiAmount = TXN_AMOUNT;
		Log.i("upi amount", "=" + upiOrderId + "," + upiAmount);
		IsdkInitializer.initSdk(this, AppConfig.upiApiKey,
				AppConfig.upiMerchantId,
				AppConfig.upiCallbackUrl,
				this);
	}

	/**
	 * Rejects a missing or blank order id first, then a missing or blank amount, each with its own
	 * failure popup. Only when both pass does it start the UPI payment with the saved values,
	 * again passing this activity for callbacks.
	 */
	@Override
	public void reset() {
		Log.i("", "success");
		if (upiOrderId == null || upiOrderId.equalsIgnoreCase("")) {
			String msgString = "Transaction Failed!";
			String statusString = "Invalid OrderId";
			showPopupWithHeader(msgString, statusString);
		} else if (upiAmount == null || upiAmount.equalsIgnoreCase("")) {
			String msgString = "Transaction Failed!";
			String statusString = "Invalid Transaction Amount";
			showPopupWithHeader(msgString, statusString);
		} else {
			IsdkInitializer.makeUpiPayment(this, upiOrderId, upiAmount, "",
					"",
					"",
					"",
					this);
		}
	}

	/**
	 * Reports the attempt as cancelled by the user; no PaymentResponse is saved on this path.
	 */
	@Override
	public void retry() {
		showPopupWithHeader("Transaction failed!", "Cancelled by user.");
	}

	/**
	 * Saves a TXN_FAILURE record for the saved UPI order and amount through PaymentSaveTask. The
	 * argument is not used.
	 */
	@Override
	public void onSelect(int arg0) {
		PaymentResponse responseModel = new PaymentResponse();
		responseModel.setVendor("ICICI UPI");
		responseModel.setGatewayName("");
		responseModel.setPaymentMode("");
		responseModel.setTxnDate("");
		responseModel.setStatus("TXN_FAILURE");
		responseModel.setRefundAmount("");
		responseModel.setMid(AppConfig.upiMerchantId);
		responseModel.setTxnType("");
		responseModel.setOrderId(upiOrderId);
		responseModel.setCurrency("");
		responseModel.setTxnId("");
		responseModel.setTxnAmount(upiAmount);
		responseModel.setIsChecksumValid("");
		responseModel.setBankTxnId("");
		responseModel.setBankName("");
		responseModel.setRespMsg("");
		responseModel.setRespCode("");

		new PaymentSaveTask(this, "ICICI UPI")
				.execute(new PaymentResponse[] { responseModel });
	}

	/**
	 * Shows a connection-failure popup only; nothing is saved.
	 */
	@Override
	public void selectOption(int arg0) {
		String msgString = "Connection Failed!";
		String statusString = "Couldnot connect to UPI";
		Log.i("UPI Problem", "failed");
		showPopupWithHeader(msgString, statusString);
	}

	/**
	 * Saves a TXN_SUCCESS record through PaymentSaveTask. The amount comes from the saved
	 * upiAmount field, not from the SDK.
	 */
	@Override
	public void onFormResult(String icicitxn_ref_id, String transactionType,
			String iciciTid, String iciciMerchantTxnId) {
		System.out
				.println("## paymnet  paymentSuccessful transactionDateTime is-->"
						+ transactionType);
		PaymentResponse responseModel = new PaymentResponse();
		responseModel.setVendor("ICICI UPI");
		responseModel.setGatewayName("");
		// Parameters map to fields with different names: the merchant transaction id goes to
		// payment mode, the transaction type goes to transaction date, the reference id to order
		// id, and the SDK's tid to transaction id.
		responseModel.setPaymentMode(iciciMerchantTxnId);
		responseModel.setTxnDate(transactionType);
		responseModel.setStatus("TXN_SUCCESS");
		responseModel.setRefundAmount("");
		responseModel.setMid(AppConfig.upiMerchantId);
		responseModel.setTxnType("");
		responseModel.setOrderId(icicitxn_ref_id);
		responseModel.setCurrency("");
		responseModel.setTxnId(iciciTid);
		responseModel.setTxnAmount(upiAmount);
		responseModel.setIsChecksumValid("");
		responseModel.setBankTxnId("");
		responseModel.setBankName("");
		responseModel.setRespMsg("");
		responseModel.setRespCode("");

		new PaymentSaveTask(this, "ICICI UPI")
				.execute(new PaymentResponse[] { responseModel });
	}

	/**
	 * Matcher.matches requires the whole string to fit the pattern, not just a substring. A null
	 * argument throws. The two methods below follow the same shape.
	 */
	public boolean matchesPattern(String str) {
		Pattern p = Pattern
				.compile("");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public boolean isValidInput(String str) {
		Pattern p = Pattern
				.compile("");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public boolean isValidFormat(String str) {
		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * An id of 0 inserts a new ChildVC_ORM row and any other id updates the existing one; errors
	 * are logged, not thrown.
	 */
	public void saveChildVc(ChildVC_ORM subscriber) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<ChildVC_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(ChildVC_ORM.class);
			if (subscriber.getId() == 0) {
				dao.create(subscriber);
			} else {
				dao.update(subscriber);
			}
			Log.d("DB ChildVC_ORM insert", "Done");
		} catch (SQLException e) {
			Log.d("DB  ChildVC_ORM insert", e.getMessage());
		}

	}

	/**
	 * Restores the logged-in subscriber from the Subscriber preferences into both AppConstants and
	 * AppConfig. It returns true only when a VC number is stored.
	 */
	public boolean loadSubscriberPrefs() {
		boolean isProfileStored = false;
		String actionName = "Subscriber";
		SharedPreferences prefs = getSharedPreferences(
				actionName, Context.MODE_PRIVATE);
		String vcNumber = prefs.getString("", "");

		int smsID = prefs.getInt("smsID", 0);
		System.out.println("preference vcNo is-->" + vcNumber
				+ "and smsid is-->" + smsID);

		// A missing VC number falls back to the default, which this check treats as no stored
		// profile, so nothing is copied and false is returned.
		if (!vcNumber.equalsIgnoreCase("")) {
			AppConstants.loginVcNo = vcNumber;
			AppConstants.loginSubscriberName = prefs.getString("subscriberName",
					"");
			AppConstants.loginMobileNo = prefs.getString("mobileNo", "");

			// Each value is written twice because some code reads the login fields of AppConstants
			// and other code reads AppConfig.
			AppConstants.loginSmsId = prefs.getInt("smsID", 0);
			// Static values of Config
			AppConfig.vcNo = vcNumber;
			AppConfig.subscriberName = prefs.getString("subscriberName", "");
			AppConfig.mobileNo = prefs.getString("mobileNo", "");

			AppConfig.smsId = prefs.getInt("smsID", 0);
			isProfileStored = true;
		}

		return isProfileStored;
	}

	/**
	 * Removes the keys that saveSubscriberPrefs writes, plus LCNLastUpdateDate, from the
	 * Subscriber preferences.
	 */
	public void clearSubscriberPrefs() {
		String actionName = "Subscriber";
		SharedPreferences prefs = getSharedPreferences(
				actionName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove("");
		edit.remove("subscriberName");
		edit.remove("mobileNo");
		edit.remove("LCNLastUpdateDate");
		edit.remove("smsID");
		edit.commit();
		// The whole popup preference file is cleared, not selected keys.
		String prefName = "popup";
		getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear()
				.commit();
	}

	/**
	 * Persists the AppConstants login fields so loadSubscriberPrefs can restore them on a later
	 * launch. Those fields must be filled before the call.
	 */
	public void saveSubscriberPrefs() {
		String actionName = "Subscriber";
		SharedPreferences prefs = getSharedPreferences(
				actionName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("", AppConstants.loginVcNo);
		edit.putString("subscriberName", AppConstants.loginSubscriberName);
		edit.putString("mobileNo", AppConstants.loginMobileNo);
		edit.putInt("smsID", AppConstants.loginSmsId);
		// commit writes synchronously and returns only when the values are on disk.
		edit.commit();
	}
	
	/**
	 * An id of 0 inserts a new subscriber row and any other id updates it. SQL errors are logged
	 * rather than thrown.
	 */
	public void saveSubscriber(Subscriber_ORM subscriber) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<Subscriber_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(Subscriber_ORM.class);
			if (subscriber.getId() == 0) {
				dao.create(subscriber);
			} else {
				dao.update(subscriber);
			}
			Log.d("DB insert", "Done");
		} catch (SQLException e) {
			Log.d("DB insert", e.getMessage());
		}

	}

	/**
	 * Opens a chooser with a send intent addressed to the given email, with subject and body
	 * supplied as extras.
	 */
	public void sendEmail(String email) {
		String subject = "";
		String body = "";
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);
		// The message/rfc822 type limits the chooser to apps that handle email messages.
		emailIntent.setType("message/rfc822");
		String prompt = "Choose an Email client :";
		startActivity(Intent.createChooser(emailIntent, prompt));
	}

	/**
	 * ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws a
	 * SecurityException, which the catch only logs.
	 */
	@SuppressWarnings("unused")
	public void dialNumber(String phoneNo) {
		try {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("" + phoneNo));
			startActivity(callIntent);
		} catch (Exception e) {
			Log.i("CallException", e.toString());
		}
	}

	/**
	 * Returns the offer packages whose filter column equals vcNo, as a new ArrayList.
	 */
	public ArrayList<OfferPackageDetail_ORM> getOfferPackages(String vcNo) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<OfferPackageDetail_ORM, String> dao = null;
		List<OfferPackageDetail_ORM> packages = null;
		ArrayList<OfferPackageDetail_ORM> list = null;
		try {
			Log.d("subscriberList", "get subscriberList");
			dao = dbHelper.getDao(OfferPackageDetail_ORM.class);
			QueryBuilder<OfferPackageDetail_ORM, String> qb = dao.queryBuilder();
			qb.where().eq("", vcNo);
			packages = qb.query();
			// No match gives an empty list, but an SQLException leaves the result null, so callers
			// must check for both.
			if (packages != null && packages.size() > 0) {
				list = new ArrayList<OfferPackageDetail_ORM>(packages.size());
				list.addAll(packages);
			} else {
				list = new ArrayList<OfferPackageDetail_ORM>();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Ends the session: static login fields are reset, local tables are cleared, preferences are
	 * wiped, and the login screen opens.
	 */
	public void logout() {
		AppConfig.vcNo = "";
		AppConfig.subscriberName = "";
		AppConfig.mobileNo = "";

		AppConstants.loginVcNo = "";
		AppConstants.loginSubscriberName = "";
		AppConstants.loginMobileNo = "";

		AppConfig.loginStatus = 0;

		// Passing 1 as the all flag deletes every row of these tables regardless of the VC number.
		// LCN rows are kept.
		deleteChildVcs("", 1);
		deleteSliderImages();
		this.deleteSubscribers("", 1);
		this.deleteOfferPackages("", 1);
		this.deleteNotifications("", 1);

		clearSubscriberPrefs();
		// finish after starting the login activity removes this screen, so back does not return to
		// the logged-out session.
		navigateTo(this, LoginActivity2.class);
		finish();
	}

	/**
	 * Deletes child VC rows matching vcNo when all is 0, or every row for any other value.
	 */
	public void deleteChildVcs(String vcNo, int all) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<ChildVC_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(ChildVC_ORM.class);
			DeleteBuilder<ChildVC_ORM, String> db = dao.deleteBuilder();
			if (all == 0) {
				db.where().eq("", vcNo);
			}
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes subscriber rows matching vcNo when all is 0, or every subscriber row otherwise.
	 */
	public void deleteSubscribers(String vcNo, int all) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<Subscriber_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(Subscriber_ORM.class);
			DeleteBuilder<Subscriber_ORM, String> db = dao.deleteBuilder();
			if (all == 0) {
				db.where().eq("", vcNo);
			}
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes notification rows matching vcNo when all is 0, or all notifications otherwise.
	 */
	public void deleteNotifications(String vcNo, int all) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<NotificationMsg, String> dao = null;
		try {
			dao = dbHelper.getDao(NotificationMsg.class);
			DeleteBuilder<NotificationMsg, String> db = dao.deleteBuilder();
			if (all == 0) {
				db.where().eq("", vcNo);
			}
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears the whole channel table with an unfiltered delete.
	 */
	public void deleteAllLcn() {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<LCN_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(LCN_ORM.class);
			DeleteBuilder<LCN_ORM, String> db = dao.deleteBuilder();
			db.delete();
			Log.d("DB Delete", "Done");
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears every stored slider image row.
	 */
	public void deleteSliderImages() {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<SliderImge_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(SliderImge_ORM.class);
			DeleteBuilder<SliderImge_ORM, String> db = dao.deleteBuilder();
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * For each entry whose isActive is 0, deletes the stored rows with the same channelID. Active
	 * entries are ignored, and a failure stops the remaining deletes.
	 */
	public void deleteInactiveLcn(ArrayList<LCN_ORM> xLcnList) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<LCN_ORM, String> dao = null;
		int i = 0;
		try {
			dao = dbHelper.getDao(LCN_ORM.class);
			DeleteBuilder<LCN_ORM, String> db = dao.deleteBuilder();
			for (i = 0; i < xLcnList.size(); i++) {
				if (xLcnList.get(i).getIsActive() == 0) {
					// where() starts a fresh clause on each call, so each delete filters only on
					// the current entry's channel.
					db.where().eq("channelID", xLcnList.get(i).getChannelID());
					db.delete();
					Log.d("DB Delete", "Done");

				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * For each entry, updates the stored row with the same channelID, setting name and two more
	 * columns from the entry. It updates only; it never inserts.
	 */
	public void updateLcnList(ArrayList<LCN_ORM> xLcnList) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<LCN_ORM, String> dao = null;
		int i = 0;
		try {
			dao = dbHelper.getDao(LCN_ORM.class);
			UpdateBuilder<LCN_ORM, String> ubd = dao.updateBuilder();
			for (i = 0; i < xLcnList.size(); i++) {
				ubd.where().eq("channelID", xLcnList.get(i).getChannelID());
				ubd.updateColumnValue("name", xLcnList.get(i).getName());
				ubd.updateColumnValue("", xLcnList.get(i).getNewLCN());
				ubd.updateColumnValue("", xLcnList.get(i).getCategory());
				ubd.update();
				Log.d("DB Update", "Done");

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns every stored channel row, or null when the query throws.
	 */
	@SuppressWarnings("null")
	public ArrayList<LCN_ORM> getLcnList() {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		ArrayList<LCN_ORM> data = null;

		try {
			data = (ArrayList<LCN_ORM>) dbHelper.getDao(LCN_ORM.class)
					.queryBuilder().query();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Loads every slider image row and returns them as a new ArrayList; the count is only logged.
	 */
	public ArrayList<SliderImge_ORM> getSliderImages() {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<SliderImge_ORM, String> dao = null;
		List<SliderImge_ORM> subscriber = null;
		ArrayList<SliderImge_ORM> list = null;
		try {
			Log.d("subscriberList", "get subscriberList");
			dao = dbHelper.getDao(SliderImge_ORM.class);
			QueryBuilder<SliderImge_ORM, String> qb = dao.queryBuilder();

			subscriber = qb.query();

			if (subscriber != null && subscriber.size() > 0) {
				Log.d("SliderImage count",
						subscriber.size() + "");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		list = new ArrayList<SliderImge_ORM>(subscriber.size());
		list.addAll(subscriber);
		return list;
	}

	/**
	 * An id of 0 inserts the image row and any other id updates it.
	 */
	public void saveSliderImage(SliderImge_ORM offerPackage) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<SliderImge_ORM, String> dao = null;
		try {
			dao = dbHelper.getDao(SliderImge_ORM.class);
			if (offerPackage.getId() == 0) {
				dao.create(offerPackage);
			} else {
				dao.update(offerPackage);
			}
			Log.d("DB Image insert", "Done");
		} catch (SQLException e) {
			Log.d("DB insert", e.getMessage());
		}

	}

	/**
	 * Returns true whenever looking up the active network completes without an exception. With no
	 * active network the chained call throws, and the catch turns that into false.
	 */
	public Boolean isNetworkAvailable() {
		Boolean isNetworkAvailable = Boolean.valueOf(false);
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			cm.getActiveNetworkInfo().isConnectedOrConnecting();

			isNetworkAvailable = Boolean.valueOf(true);
		} catch (Exception e) {
			isNetworkAvailable = Boolean.valueOf(false);
		}
		return isNetworkAvailable;
	}

	/**
	 * Runs NetworkCheckCallable on a one-thread executor and returns its answer. If the task is
	 * interrupted or fails, it returns false.
	 */
	public Boolean isServerReachable() {
		Boolean isNetworkAvailable = Boolean.valueOf(false);
		ExecutorService es = Executors.newFixedThreadPool(1);
		Callable<Boolean> networkTask = new NetworkCheckCallable(this);

		Future<Boolean> futureTask = es.submit(networkTask);
		try {
			// get blocks the calling thread until the check finishes.
			isNetworkAvailable = (Boolean) futureTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		// shutdownNow stops the pool so its thread does not outlive the call.
		es.shutdownNow();
		return isNetworkAvailable;
	}

	public void openUrl(String url) {
		String newUrl = url;
		if (!(url.startsWith("http://")) && !(url.startsWith("https://"))) {
			newUrl = "http://" + url;
		}
		try {
			Intent intnt = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
			startActivity(intnt);
		} catch (ActivityNotFoundException e) {
			// ActivityNotFoundException means no installed app handles ACTION_VIEW for the URL, so
			// the user is told to install a browser.
			showToast("Please install a web browser to complete this action.");
			e.printStackTrace();
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Asks before calling. The dialog is not cancelable, so one of its two buttons must be
	 * pressed, and the positive button gets the phone number through CallClickListener.
	 */
	public void confirmCall(final String phoneNo) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder
				.setMessage("Are you sure to call?")
				.setCancelable(false)
				.setNegativeButton("",
						new CancelDialogListener(this))
				.setPositiveButton("Yes", new CallClickListener(this, phoneNo));

		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Cancelable message whose positive button uses CloseActivityListener.
	 */
	public void showSuccessMessage(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(message).setCancelable(true)
				.setPositiveButton("", new CloseActivityListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Not cancelable, so the positive button with ShowMyAccountListener is the only way out.
	 */
	public void showFailureAlert(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("",
						new ShowMyAccountListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Not cancelable, so back cannot dismiss it and only its single button,
	 * AlertCancelDialogListener, closes it.
	 */
	public void showAlert(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("",
						new AlertCancelDialogListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns every ChildVC_ORM row as a new list: empty when there are none, null when the query
	 * throws.
	 */
	public ArrayList<ChildVC_ORM> getChildVcList(String vcNo) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<ChildVC_ORM, String> dao = null;
		List<ChildVC_ORM> subscriber = null;
		ArrayList<ChildVC_ORM> list = null;
		try {
			Log.d("ChildVC_ORMlist", "get subscriberList");
			dao = dbHelper.getDao(ChildVC_ORM.class);
			QueryBuilder<ChildVC_ORM, String> qb = dao.queryBuilder();
			subscriber = qb.query();
			if (subscriber != null && subscriber.size() > 0) {
				list = new ArrayList<ChildVC_ORM>(subscriber.size());
				list.addAll(subscriber);
			} else {
				list = new ArrayList<ChildVC_ORM>();
			}
			Log.d("ChildVC_ORMlist", subscriber.size() + "");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void showMessage(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(message).setCancelable(true)
				.setPositiveButton("", new MessageDismissDialogListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first subscriber row whose filter column equals vcNo, or null when there is none
	 * or the query fails.
	 */
	public Subscriber_ORM getSubscriber(String vcNo) {
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);
		Dao<Subscriber_ORM, String> dao = null;
		List<Subscriber_ORM> subscriber = null;
		try {
			Log.d("subscriberList", "get subscriberList");
			dao = dbHelper.getDao(Subscriber_ORM.class);

			QueryBuilder<Subscriber_ORM, String> qb = dao.queryBuilder();
			qb.where().eq("", vcNo);

			subscriber = qb.query();
			if (subscriber.size() > 0) {
				Log.d("subscriberList count", subscriber.size() + "");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (subscriber != null && subscriber.size() > 0) {
			return subscriber.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns four entries in fixed order: manufacturer, model, subscriber id, device id. The last
	 * two may be null.
	 */
	public String[] getDeviceDetails() {
		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String stBrand = Build.MANUFACTURER;
		String stModel = Build.MODEL;
		// Both reads are refused to ordinary apps on Android 10 and later; they stay null then.
		String stImsi = null, stMdn = null;
		try {
			stImsi = tManager.getSubscriberId();
			stMdn = tManager.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		return new String[] { stBrand, stModel, stImsi, stMdn };
	}

	/**
	 * Same four values as getDeviceDetails joined with pipes. Null values appear as the text null,
	 * for example brand|model|null|null.
	 */
	public String getDeviceInfo() {
		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String stBrand = Build.MANUFACTURER;
		String stModel = Build.MODEL;
		// Both reads are refused to ordinary apps on Android 10 and later; they stay null then.
		String stImsi = null, stMdn = null;
		try {
			stImsi = tManager.getSubscriberId();
			stMdn = tManager.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return stBrand + "|" + stModel + "|" + stImsi + "|" + stMdn;
	}

	/**
	 * Shows the popup layout with the message; its button closes it through
	 * DialogCancelClickListener, and back also closes it.
	 */
	public void showPopup(String message) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup);

		TextView txt = (TextView) dialog.findViewById(R.id.txtMesssage);
		Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
		txt.setText(message);
		btnSubmit.setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Header dialog: the header gets msgString and the body gets statusString, the reverse of the
	 * parameter order.
	 */
	public void showPopupWithHeader(String msgString, String statusString) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popupwithheader);

		TextView header = (TextView) dialog.findViewById(R.id.txtheader);
		TextView txt = (TextView) dialog.findViewById(R.id.txtMesssage);
		Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
		txt.setText(statusString);
		header.setText(msgString);
		btnSubmit.setOnClickListener(new PopupWithHeaderDismissListener(this, dialog));
		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * Uses the same layout as showPopupWithHeader but gives the button DismissAndHomeListener.
	 */
	public void showInfoPopup(String msgString, String statusString) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popupwithheader);

		TextView header = (TextView) dialog.findViewById(R.id.txtheader);
		TextView txt = (TextView) dialog.findViewById(R.id.txtMesssage);
		Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
		txt.setText(statusString);
		header.setText(msgString);
		btnSubmit.setOnClickListener(new DismissAndHomeListener(this, dialog));
		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * Renders the given HTML in a WebView dialog. JavaScript stays at the WebView default, which
	 * is off.
	 */
	public void showWebPopup(String html) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_webview);

		WebView txt = (WebView) dialog.findViewById(R.id.txtMesssage);
		Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
		txt.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		btnSubmit.setOnClickListener(new DialogCancelViewListener(this,
				dialog));
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * On API 11 and later, enables the action bar home button with a back-arrow icon, so taps
	 * reach the home case of onOptionsItemSelected.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setupActionBar() {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(false);
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setIcon(R.drawable.ic_arrow_back_white_24dp);
		}
	}

	/**
	 * Cancelable message whose positive button uses ReturnHomeListener.
	 */
	public void showDialogOk(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(message).setCancelable(true)
				.setPositiveButton("", new ReturnHomeListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Not cancelable; the only exit is the button wired to PopBackStackListener.
	 */
	public void showErrorAlert(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("",
						new PopBackStackListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prepares the encrypted payment request and sends it on PaymentTask. The request string is
	 * encrypted with a fresh random key, that key is encrypted with the merchant key, and the
	 * encrypted data is hashed. All three go out with the order id and amount.
	 */
	public void requestPaytmChecksum(String paytmOrderId, String TXNAMOUNT) {
		String requestString = "" + AppConfig.upiCallbackUrl
				+ "&SDKVersion=1.8&Package="
				+ getPackageName() + "&OrderId=" + paytmOrderId + "&MID="
				+ AppConfig.upiMerchantId + "" + TXNAMOUNT
				+ "&Currency=INR&CustomField1=&CustomField2=&CustomField3=";
		String merchantKey = AppConfig.upiMerchantKey;

		// A new key is made per request, and the same key must encrypt the data and be wrapped
		// below, so the receiver can unwrap it and decrypt.
		String randomId = generateRandomId();

		String encryptData = encryptAes(randomId, requestString);
		// The merchant key must have a valid AES key length, or this value is null and is still
		// passed on.
		String encyptRandomId = encryptAes(merchantKey, randomId);

		// The hash is taken over the encrypted, URL-encoded text, not over the plain request.
		String encrptCheckHash = hashString(encryptData);
		PaymentTask myTask = (PaymentTask) new PaymentTask(
				this);

		// PaymentTask receives six strings in this order: endpoint URL, encrypted data, wrapped
		// key, hash, order id, amount.
		myTask.execute(new String[] {
				AppConfig.upiPaymentUrl,
				encryptData,
				encyptRandomId,
				encrptCheckHash,
				paytmOrderId,
				TXNAMOUNT
				});
	}

	/**
	 * Gets the tracker for the tracking id in resources and sends one hit built from a parameter
	 * map that includes the screen name.
	 */
	public void callGoogleAnalytics(String screenName) {
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(
				getResources().getString(R.string.Google_TrackingId));
		Log.i("callGoogleAnalytics", "==" + screenName);
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("", "appview");
		hitParameters.put("", screenName);
		tracker.send(hitParameters);
		tracker.set("", null);

	}

	/**
	 * The home button opens a new BaseNavigationActivity without finishing this one; every other
	 * item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent ii = new Intent(this, BaseNavigationActivity.class);
			startActivity(ii);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The argument is a SimpleDateFormat pattern, not a date. The current time is formatted with
	 * it, so "dd-MM-yyyy" returns today's date in that form. An invalid pattern throws
	 * IllegalArgumentException.
	 */
	public String formatDate(String dd) {
		String formatedDate = dd;
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat(dd);
		formatedDate = formatter.format(calendar.getTime());
		return formatedDate;
	}

	/**
	 * Every subclass that calls super.onCreate records the same BasePack screen name.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callGoogleAnalytics("BasePack");
	}

}
