/*
 * Shows account details as a stack of cards. onCreate hides the card container and starts two
 * tasks, one loading the subscriber and one loading slider images. showSubscriberDetails turns the
 * subscriber into eight label/value pairs, and showPaymentWebDialog appends each pair to mainTable
 * as an inflated card. onResume closes the screen when no vcNo is held, as after logout.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyacInfoActivity2 extends GenActionBarActivity {

	LinearLayout progressBox;
	ScrollView scrollBlock;
	LinearLayout mainTable;
	ArrayList<OfferPackageDetail> offerPackages = null;
	private Handler handler;
	private boolean fromDashboard;

	/**
	 * Starts at the first page of the image pager.
	 */
	private int pageIndex = 0;
	ArrayList<Bitmap> images = new ArrayList<Bitmap>();
	private RelativeLayout imageGallery;
	private ViewPager imagePager;

	/**
	 * Shows the edit RMN/Email dialog at the bottom of the screen.
	 */
	final void showEditRmnDialog() {

		final Dialog dialog = new Dialog(this);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// Gravity BOTTOM anchors the dialog to the bottom edge; assigning flags replaces any flags
		// the window had with FLAG_DIM_BEHIND alone.
		wlp.gravity = Gravity.BOTTOM;
		wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		dialog.setContentView(R.layout.popup_edit_rmn);
		dialog.setTitle("Edit RMN/Email");
		((TextView) dialog.findViewById(R.id.header)).setText("Edit RMN/Email");
		// Cancelable, so Back dismisses the dialog.
		dialog.setCancelable(true);
		dialog.show();
	}

	private void initViews() {
		handler = new Handler();
		progressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		scrollBlock = (ScrollView) findViewById(R.id.scrollblock);
		mainTable = (LinearLayout) findViewById(R.id.mainTableLayout);
		initImageGallery();
	}

	/**
	 * Each call appends eight more cards and never removes any, so a second call shows every card
	 * twice.
	 */
	void showSubscriberDetails(Subscriber subscriber) {
		// The (int) cast drops any fraction, e.g. 199 + 50.5 gives "Rs. 249", while the add-on
		// line below shows the unrounded add-on price.
		int totalPrice = (int) (subscriber.getPayTerm() + subscriber
				.getTotalAlacartePrice());

		AppConfig.subscriberStatus = subscriber.getTax();

		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// Active/Deactive comes from getTax() parsed as an integer, where 1 means Active; a
		// non-numeric value throws NumberFormatException.
		showPaymentWebDialog(
				"VC No.",
				subscriber.getMobileNo().trim()
						+ " ["
						+ (Integer.parseInt(subscriber.getTax()) == 1 ? "Active"
								: "Deactive") + "]");

		showPaymentWebDialog("Switch off Date",
				format.format(subscriber.getSwitchOffDate()).trim());

		showPaymentWebDialog("RMN", subscriber.getStatus().trim());

		showPaymentWebDialog("Total Monthly Recharge", "Rs. " + totalPrice);

		showPaymentWebDialog("Subscribed Pack", subscriber.getName().trim());

		showPaymentWebDialog("Subscribed Add-On Pack(s)", subscriber
				.getVcNo().trim());

		showPaymentWebDialog("Total Add-On Pack(s) Price", "Rs. "
				+ subscriber.getTotalAlacartePrice());

		showPaymentWebDialog("Our Contact No.", "1800-000-0000");

	}

	@SuppressLint("WrongViewCast")
	private void initImageGallery() {
		imageGallery = (RelativeLayout) findViewById(R.id.imageGallery);
		imagePager = (ViewPager) findViewById(R.id.imageviewPager);
		images = new ArrayList<Bitmap>();
		images.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.dish_sliderimage5));

		imagePager.setCurrentItem(0);
	}

	/**
	 * Despite its name, opens no dialog: it inflates one card, sets its two lines and adds it to
	 * the bottom of mainTable.
	 */
	public void showPaymentWebDialog(String label, String value) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.card_home, null);
		TextView textView1 = (TextView) rootView.findViewById(R.id.line1);
		TextView textView2 = (TextView) rootView.findViewById(R.id.line2);
		Button more = (Button) rootView.findViewById(R.id.btnMore);

		// Every card's More button gets its own listener bound to this activity, not to the card's
		// label.
		more.setOnClickListener(new MyacInfo2ClickListener(this));

		textView1.setText(label);
		textView2.setText(value);

		mainTable.addView(rootView);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_myac_info);

		initViews();
		setupActionBar();

		this.fromDashboard = getIntent().getBooleanExtra("isFrmDashbrd", false);
		// Both tasks start together, so the subscriber cards and the slider images load
		// independently.
		MyacInfo2SubscriberLoadTask task = new MyacInfo2SubscriberLoadTask(this);
		task.execute();
		MyacInfo2SliderLoadTask task2 = new MyacInfo2SliderLoadTask(this);
		task2.execute();

		// The container stays invisible, the scroll block disabled and the progress box visible
		// while the tasks run.
		mainTable.setVisibility(View.INVISIBLE);
		setViewsEnabled(scrollBlock, false);
		progressBox.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppConfig.vcNo == null) {
			finish();
		} else if (AppConfig.vcNo.equalsIgnoreCase("")) {
			finish();
		}
	}

}
