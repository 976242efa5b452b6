/*
 * Collects a star rating and feedback after a payment. onCreate reads the order id, the
 * wish-to-pay value and the transaction date from the intent extras, and shows the transaction id.
 * It then attaches one touch listener per star level and a click listener on the submit button;
 * each listener gets this activity. Info popups use a custom header layout whose button goes to
 * OpenNavigationClickListener.
 */
package Zaldelio.Dynamic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RechargeRatingActivity extends GenActionBarActivity {
	private Bundle extras;
	Context context;
	private TextView transactionIdView;
	TextView ratingStatusView;
	ImageView firstStarView;
	ImageView secondStarView;
	ImageView thirdStarView;
	ImageView fourthStarView;
	ImageView fifthStarView;
	EditText feedbackEdit;
	private Button submitButton;
	int selectedRating;
	private String wishToPay;
	private String transactionDate;
	/**
	 * Whole-number part of the wishToPay extra; it stays 0 when that extra is missing or empty.
	 */
	int wishToPayAmount = 0;
	String unusedNote;
	private FetchAddOnsTask ratingListener = null;
	RelativeLayout offerLayout;
	LinearLayout loadingBox;
	String orderId2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_rating);

		extras = getIntent().getExtras();
		context = this;
		if(extras!=null){
			orderId2 =extras.getString("OrderID");
			wishToPay =extras.getString("wishToPay");
			transactionDate = extras.getString("PaymentTtransactionDate");
		}
		if(wishToPay!=null && !wishToPay.equalsIgnoreCase("")){
			// The cast truncates toward zero, so "149.99" becomes 149.
			wishToPayAmount =(int)Double.parseDouble(wishToPay);
		}
		feedbackEdit = (EditText)findViewById(R.id.feedbackedittext);
		transactionIdView = (TextView)findViewById(R.id.transactionidmsg);
		ratingStatusView =(TextView)findViewById(R.id.ratingstatustext);

		firstStarView =(ImageView)findViewById(R.id.firstratingview);
		secondStarView =(ImageView)findViewById(R.id.secondratingview);
		thirdStarView =(ImageView)findViewById(R.id.thirdratingview);
		fourthStarView =(ImageView)findViewById(R.id.forthratingview);
		fifthStarView =(ImageView)findViewById(R.id.fivthratingview);
		submitButton =(Button)findViewById(R.id.submitrating);
		offerLayout = (RelativeLayout)findViewById(R.id.offerlayout);
		loadingBox = (LinearLayout)findViewById(R.id.loadProgressBarBox);

		// orderId2 is set only when the intent carries extras.
		transactionIdView.setText("Your transaction id is "+orderId2);

		// The up arrow is turned off, while the home button stays clickable and shows a back-arrow
		// icon in its place.
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_arrow_back_white_24dp);

		// Each star has its own listener class, one per rating level from poor to excellent.
		firstStarView.setOnTouchListener(new RatingPoorTouchListener(this));
		secondStarView.setOnTouchListener(new RatingBelowAverageTouchListener(this));
		thirdStarView.setOnTouchListener(new RatingAverageTouchListener(this));
		fourthStarView.setOnTouchListener(new RatingGoodTouchListener(this));
		fifthStarView.setOnTouchListener(new RatingExcellentTouchListener(this));
		submitButton.setOnClickListener(new SubmitRatingClickListener(this));

	}

	@Override
	public void showInfoPopup(String value, String message) {

		final Dialog dialog = new Dialog(this);
		// A transparent window background lets the popup layout draw its own frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Android requires window features to be requested before content is set, so this call
		// must stay ahead of setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popupwithheader);
		dialog.setCancelable(true);
		TextView txtheader = (TextView)dialog.findViewById(R.id.txtheader);
		TextView txtMesssage =(TextView)dialog.findViewById(R.id.txtMesssage);
		Button btnsubmit=(Button)dialog.findViewById(R.id.btnSubmit);
		txtMesssage.setText(message);
		txtheader.setText(value);

		// The popup's button receives both the activity and the dialog.
		btnsubmit.setOnClickListener(new OpenNavigationClickListener(this,dialog));
		dialog.show();

	}
}
