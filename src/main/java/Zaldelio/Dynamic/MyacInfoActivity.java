/*
 * Shows the subscriber's account details. onCreate hides the table, disables the scroll block and
 * shows the progress box, then starts MyacInfoLoadTask. showSubscriber fills the labels and sets
 * AppConfig.subscriberStatus. bulkInsertLcn shows the add-on packs in a dialog. onResume closes
 * the screen whenever no vcNo is held, so a logout elsewhere also closes it.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.AlacarteAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyacInfoActivity extends GenActionBarActivity {

	LinearLayout progressBox;
	ScrollView scrollBlock;
	TableLayout mainTable;
	private TextView nameView, vcNoView, rmnView, packView, packPriceView,
			alaCarteView, statusView, switchOffDateView, totalPriceView,
			nextRechargeDateView;
	private Handler handler;
	/**
	 * Set from the "isFrmDashbrd" extra; when true the Next button stays in its layout state.
	 */
	private boolean fromDashboard;
	private Button nextButton;
	private ImageView alaCarteImage;
	ArrayList<OfferPackageDetail> offerPackages = null;

	/**
	 * Both listeners get the activity itself so they can act on this screen.
	 */
	private void initViews() {
		handler = new Handler();

		progressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);

		nextRechargeDateView = (TextView) findViewById(R.id.txtAcntNextRechargeDate);
		alaCarteView = (TextView) findViewById(R.id.txtAcntAlaCarte);
		packPriceView = (TextView) findViewById(R.id.txtAcntPckPrice);
		packView = (TextView) findViewById(R.id.txtAcntPck);
		rmnView = (TextView) findViewById(R.id.txtAcntRMN);
		vcNoView = (TextView) findViewById(R.id.txtAcntVCNo);
		nameView = (TextView) findViewById(R.id.txtAcntName);
		scrollBlock = (ScrollView) findViewById(R.id.scrollblock);
		statusView = (TextView) findViewById(R.id.txtVCNoStatus);
		switchOffDateView = (TextView) findViewById(R.id.txtSwitchOffDate);
		totalPriceView = (TextView) findViewById(R.id.txtTotalMonthlyPrice);
		alaCarteImage = (ImageView) findViewById(R.id.imgShowAlacarte);
		mainTable = (TableLayout) findViewById(R.id.mainTableLayout);

		nextButton = (Button) findViewById(R.id.btnNext);

		nextButton.setOnClickListener(new GoToDashboardListener(this));
		alaCarteImage.setOnClickListener(new AlacarteClickListener(this));
	}

	/**
	 * Labels are filled from Subscriber getters as they stand: the name label takes getEmail(),
	 * the VC label getMobileNo(), the RMN label getStatus(), the pack label getName() and the
	 * add-on label getVcNo().
	 */
	void showSubscriber(Subscriber subscriber) {
		nameView.setText(subscriber.getEmail().trim());
		vcNoView.setText(subscriber.getMobileNo().trim());
		rmnView.setText(subscriber.getStatus().trim());

		packView.setText(subscriber.getName().trim());
		packPriceView.setText("Rs. " + subscriber.getPayTerm());
		alaCarteView.setText(subscriber.getVcNo().trim());
		// The (int) cast drops any fraction of the sum, e.g. 199 + 50.5 shows "Rs. 249".
		int totalPrice = (int) (subscriber.getPayTerm() + subscriber
				.getTotalAlacartePrice());

		totalPriceView.setText("Rs. " + totalPrice);
		// getTax() must parse as an integer: "1" gives green "Active", any other number gives red
		// "Deactive", and a non-numeric value throws NumberFormatException.
		statusView.setText(Integer.parseInt(subscriber.getTax()) == 1 ? "Active"
				: "Deactive");
		statusView.setTextColor(Color.GREEN);
		if (Integer.parseInt(subscriber.getTax()) != 1) {
			statusView.setTextColor(Color.RED);
		}

		// The raw tax string is kept in shared state, not the Active/Deactive text.
		AppConfig.subscriberStatus = subscriber.getTax();

		// Both dates use day/month/year with two-digit day and month.
		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		nextRechargeDateView.setText(format.format(
				subscriber.getNextRechargeDate()).trim());
		switchOffDateView.setText(format.format(subscriber.getSwitchOffDate())
				.trim());

		// Next is made visible only when the screen was not opened from the dashboard.
		if (!fromDashboard) {
			nextButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The parameter shadows the offerPackages field, so showing the dialog leaves the field
	 * unchanged.
	 */
	void bulkInsertLcn(ArrayList<OfferPackageDetail> offerPackages) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_listview, null);
		builder.setView(view);
		builder.setTitle("Existing Add-On Pack(s) List");
		ListView lv_dialog = (ListView) view
				.findViewById(R.id.attendeesListView);
		AlacarteAdapter lvaad = new AlacarteAdapter(this, offerPackages);
		lv_dialog.setAdapter(lvaad);
		// OK is handled by MyacDialogCancelListener, which gets this activity.
		builder.setPositiveButton("OK", new MyacDialogCancelListener(this));
		builder.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myac_info);
		initViews();
		setupActionBar();

		// The flag is read before showSubscriber can use it to decide whether Next is shown.
		this.fromDashboard = getIntent().getBooleanExtra("isFrmDashbrd", false);
		MyacInfoLoadTask task = new MyacInfoLoadTask(this);
		task.execute();

		// The table is hidden and the scroll block disabled while loading, with the progress box
		// shown in their place.
		mainTable.setVisibility(View.INVISIBLE);
		setViewsEnabled(scrollBlock, false);
		progressBox.setVisibility(View.VISIBLE);
	}

	/**
	 * An empty or null vcNo means no logged-in session (logout clears it), so the screen
	 * closes instead of showing stale data.
	 */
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
