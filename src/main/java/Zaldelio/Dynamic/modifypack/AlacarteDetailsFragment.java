/*
 * Shows the a-la-carte packs passed in its arguments in a dialog, lets the user pick packs through
 * AlacarteDetailsAdapter, and on checkout opens a payment screen with the total and the chosen
 * packs grouped by category. onCreate keeps the hosting BaseNavigationActivity, onCreateView
 * inflates the layout once, and initViews reads the arguments, binds the adapter and wires the
 * click listeners. proceedToPayment depends on activity, adapter and categories having been set by
 * those earlier steps. The checkout gate reads the global AppConfig.subscriberStatus.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.AlacarteDetailsAdapter;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlacarteDetailsFragment extends DialogFragment {
	 private ListView detailsList;
	 public List<AlacartePack> alacartePacks;
	private List<AlacarteCategory> categories;
	AlacarteDetailsAdapter adapter;
	private BaseNavigationActivity activity;
	 private View rootView;
	 private Bundle bundle;
	/**
	 * Cart total, taken from the adapter each time checkout runs rather than kept up to date as
	 * packs change.
	 */
	private double total = 0.0;
	 private TextView titleTextView, totalTextView, gotoCart;
	 private String categoryName = "";
	 private LinearLayout loadProgressBox, taxLayout,	notaxLayout;
	 private ImageView closeButton;

	
	/**
	 * Requires an active subscriber (subscriberStatus equal to "1") and a positive cart total before
	 * opening payment.
	 */
	final void proceedToPayment() {
		// The total is reset and read again from the adapter, so a value from an earlier checkout
		// is never reused.
		total = 0.0;
		total = adapter.getTotalAmount();
		// The subscriber check runs first, so an inactive subscriber gets the failure alert even
		// when packs are selected.
		if (!AppConfig.subscriberStatus.trim()
				.equalsIgnoreCase("1")) {
			activity.showFailureAlert("Deactive subscriber not allowed. Please recharge your account first.");
		} else if (total > 0) {
			Fragment fragment = new PaymentFragment();
			Bundle bundle = new Bundle();
			bundle.putString("fromScreen", "");
			bundle.putString("rechargeType", "ALACARTE");
			// The payment screen gets both the total and the categories narrowed by
			// buildSelectedCategories to selected packs only.
			bundle.putDouble("totalAmnt", total);
			bundle.putParcelableArrayList("alacartePackList",
					(ArrayList<? extends Parcelable>) buildSelectedCategories());
			fragment.setArguments(bundle);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.frame_container, fragment, "Payment");
			ft.addToBackStack("Payment");
			// The back stack entry lets back return to this list, and committing with state loss
			// allowed stops the commit from throwing after the activity has saved its state.
			ft.commitAllowingStateLoss();
		} else {
			activity.showMessage("Please select the any Add-On Pack.");
		}
	}

	 private void initViews(View view) {
		detailsList = (ListView) view.findViewById(R.id.listView_details);

		titleTextView = (TextView) view.findViewById(R.id.txv_title);

		totalTextView = (TextView) view.findViewById(R.id.totalPriceView);
		gotoCart = (TextView) view.findViewById(R.id.checkOutView);
		loadProgressBox = (LinearLayout)view. findViewById(R.id.loadProgressBarBox);
		taxLayout = (LinearLayout) view.findViewById(R.id.layoutTax);
		notaxLayout= (LinearLayout)view. findViewById(R.id.layoutNoTax);
		closeButton = (ImageView) view.findViewById(R.id.btnClose);
		TextView line1 = (TextView) view.findViewById(R.id.line1);
		TextView line2 = (TextView) view.findViewById(R.id.line2);

		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);
		// A retryLimit of 0 shows the no-tax layout, and any other value shows the tax layout, so
		// only one of the two is ever visible.
		if (AppConfig.retryLimit == 0) {
			taxLayout.setVisibility(View.GONE);
			notaxLayout.setVisibility(View.VISIBLE);
		} else {
			taxLayout.setVisibility(View.VISIBLE);
			notaxLayout.setVisibility(View.GONE);
		}

		// Without arguments, categoryName stays "" and alacartePacks stays null when it is handed
		// to the adapter.
		bundle = getArguments();
		if (bundle != null) {
			categoryName = bundle.getString("CATEGORY_NAME");
			alacartePacks = (List<AlacartePack>) bundle
					.getSerializable("alacartePacks");
			categories = bundle.getParcelableArrayList("alacarteCategory");

		}
		titleTextView.setText(categoryName);
		adapter = new AlacarteDetailsAdapter(activity, alacartePacks);
		detailsList.setAdapter(adapter);
		closeButton.setOnClickListener(new DialogDismissListener(this));
		detailsList.setOnItemClickListener(new NoOpItemClickListener(this));

		// The total label starts at zero, and nothing in this class updates it.
		totalTextView.setText("TOTAL: ` 0");
		gotoCart.setOnClickListener(new ButtonClickListener(this));
	}

	/**
	 * Builds a fresh category for each source category that holds only its selected packs, and
	 * drops categories with nothing selected. For example, A(p1 selected, p2 not) and B(nothing
	 * selected) give [A(p1)] with A's id and name. It needs categories to have come from the
	 * "alacarteCategory" argument.
	 */
	private List<AlacarteCategory> buildSelectedCategories() {
		List<AlacarteCategory> filteredCategories = new ArrayList<AlacarteCategory>();

		AlacarteCategory category;

		for (int i = 0; i < categories.size(); i++) {
			category = new AlacarteCategory();
			List<AlacartePack> packs = categories.get(i).getPacks();

			for (int j = 0; j < packs.size(); j++) {
				if (packs.get(j).getSelected()) {
					category.addPack(packs.get(j));
				}
			}

			// Id and name are copied only after filtering, so an empty category is never added.
			if (category.getPacks().size() > 0) {
				category.setId(categories.get(i).getId());
				category.setName(categories.get(i).getName());
				filteredCategories.add(category);
			}
		}

		return filteredCategories;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedBundle) {
		super.onCreate(savedBundle);
		bundle = getArguments();
		activity = (BaseNavigationActivity) getActivity();

		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);
		}
		this.activity.callGoogleAnalytics("A-la-carte list");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is cached, so when the view is created again the same rows and selections are
		// reused and initViews runs only once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.addalacarte_details_activity,
					container, false);
			initViews(rootView);
			// Removes the dialog title and makes the window background transparent, so only the
			// layout's own drawing shows.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog()
					.getWindow()
					.setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics is reported on every resume as well as once in onCreate.
		this.activity.callGoogleAnalytics("A-la-carte list");
	}
}
