/*
 * Shows the account summary of the subscriber keyed by AppConfig.vcNo and opens the popups behind
 * its buttons. onCreate caches the host BaseNavigationActivity, which must be set before
 * onCreateView calls bindViews, because bindViews reads the subscriber and offer packages through
 * it. bindViews fills the labels, splits the packages into an add-on list and a base list, and
 * attaches one listener object per button. Those listeners call back into the show methods, each
 * of which builds a fresh Dialog; only showEditRmnDialog keeps its dialog and progress bar in
 * fields, since its cancel and submit listeners reach them through the fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Account screen for the subscriber keyed by AppConfig.vcNo. The root view is inflated and
 * bound once, and the click listeners in this package read its package-private fields directly.
 */
public class ManageAccountFragment extends Fragment {

	/**
	 * Subscriber shown on screen, replaced in bindViews and read by the listeners; the refresh,
	 * modify and submit listeners treat null as no subscriber loaded.
	 */
	Subscriber_ORM recharge = new Subscriber_ORM();
	private ArrayList<OfferPackageDetail_ORM> offerPackages = new ArrayList<OfferPackageDetail_ORM>();
	private int totalAlacartePrice = 0;
	private List<Subscriber_ORM> responses = null;
	private View rootView;
	private Bundle arguments;
	BaseNavigationActivity activity;
	private TextView name;
	private TextView smsID;
	private TextView rmnNo;
	private TextView email;
	private TextView switchOffDate;
	private TextView rechargeDate;
	private TextView subscribedPack;
	private TextView txtPackPrice;
	private TextView txtAlacarte;
	private TextView txtMonthlyRecharge;
	private TextView txtBonusPoints;
	private TextView txtAccountBalance;
	private TextView gstNumberText;

	private Button viewPack, editRmn, editRmn2, modifyPack, btnAlaCarteMonetory,btnAddAddOn,basePackPrice;
	private ImageButton btnRefresh;
	/**
	 * Sums built by showBasePackPriceDialog from ZONAL packages; package-private so the dismiss
	 * listener can reset them.
	 */
	double childPrice = 0, parentPrice = 0;
	/**
	 * Holds only the edit RMN/email popup; the other popups keep their dialogs in locals.
	 */
	Dialog dialog;
	/**
	 * Progress bar inside the edit RMN/email popup, made visible by the submit listener while its
	 * request runs.
	 */
	ProgressBar progressBar;

	private TextView PackPrice;

	/**
	 * Runs once per inflated root view and needs activity already set by onCreate, since every
	 * data read goes through it.
	 */
	private void bindViews(View root) {

		name = (TextView) root.findViewById(R.id.name);
		smsID = (TextView) root.findViewById(R.id.vcno);
		rmnNo = (TextView) root.findViewById(R.id.mobile);
		email = (TextView) root.findViewById(R.id.email);
		switchOffDate = (TextView) root.findViewById(R.id.switchoffdate);
		rechargeDate = (TextView) root.findViewById(R.id.rechargedate);
		subscribedPack = (TextView) root.findViewById(R.id.subscribedpack);
		subscribedPack.setSelected(true);
		txtPackPrice = (TextView) root.findViewById(R.id.packprice);
		txtAlacarte = (TextView) root.findViewById(R.id.alacarte);
		txtAlacarte.setSelected(true);
		txtMonthlyRecharge = (TextView) root.findViewById(R.id.monthlyrecharge);
		txtMonthlyRecharge.setSelected(true);
		txtBonusPoints = (TextView) root.findViewById(R.id.bonuspoints);
		txtAccountBalance = (TextView) root.findViewById(R.id.txtAccountbalance);
		btnRefresh = (ImageButton) root.findViewById(R.id.btnRefresh);

		btnAlaCarteMonetory = (Button) root.findViewById(R.id.viewAlacarte);
		btnAddAddOn = (Button) root.findViewById(R.id.addAlacarte);
		basePackPrice = (Button) root.findViewById(R.id.btnBasePackPrice);

		viewPack = (Button) root.findViewById(R.id.viewPackDetails);
		editRmn = (Button) root.findViewById(R.id.editRMN);
		editRmn2 = (Button) root.findViewById(R.id.editRMN1);
		modifyPack = (Button) root.findViewById(R.id.changePack);
		LinearLayout layoutTax = (LinearLayout) root.findViewById(R.id.layoutTax);
		LinearLayout layoutNoTax = (LinearLayout) root.findViewById(R.id.layoutNoTax);

		PackPrice = (TextView) root.findViewById(R.id.PackprizeDetails);
		TextView line1 = (TextView) root.findViewById(R.id.line1);
		TextView line2 = (TextView) root.findViewById(R.id.line2);

		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);
		gstNumberText = (TextView) root.findViewById(R.id.gstnumber);
		/**
		 * Show or Hide layout on the basis of Tax Lbl or no Tax Lbl
		 */

		if (AppConfig.retryLimit == 0) {
			// A retryLimit of 0 selects the no-tax layout; any other value shows the tax layout
			// and hides the no-tax one.
			layoutTax.setVisibility(View.GONE);
			layoutNoTax.setVisibility(View.VISIBLE);
		} else {
			layoutTax.setVisibility(View.VISIBLE);
			layoutNoTax.setVisibility(View.GONE);
		}
		recharge = new Subscriber_ORM();
		offerPackages = new ArrayList<OfferPackageDetail_ORM>();

		// getInt returns 0 when the key is missing, so totalAlacartePrice stays 0 with or without
		// arguments that lack it.
		arguments = getArguments();
		if (arguments != null) {
			totalAlacartePrice = arguments.getInt("totalAlacartePrice");
		}
		// Both lookups use the global VC number rather than an argument, so the screen shows
		// whichever subscriber AppConfig.vcNo points at when the view is first built.
		recharge = activity.getSubscriber(AppConfig.vcNo);

		offerPackages = activity.getOfferPackages(AppConfig.vcNo);

		// With no subscriber the labels keep their layout text, yet the listeners below are still
		// attached; offerPackages is iterated further down without a null check, so
		// getOfferPackages must return a list.
		if (recharge != null) {
			DecimalFormat df = new DecimalFormat();
			df.setDecimalSeparatorAlwaysShown(false);
			// Dates show as day, abbreviated month and two-digit year.
			DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
			System.out.println("#subscriber name is-->" + recharge.getName());
			name.setText(recharge.getName());
			smsID.setText(recharge.getVcNo());
			rmnNo.setText(recharge.getMobileNo());
			email.setText(recharge.getEmail());
			txtAccountBalance.setText("Rs." + recharge.getAccountbalance());
			switchOffDate.setText(dateFormat.format(recharge.getSwitchOffDate()));
			rechargeDate.setText(dateFormat.format(recharge.getNextRechargeDate()));
			// A hint only shows while the field text is empty; a null mobile or email falls back
			// to "Not updated" as the hint.
			rmnNo.setHint(recharge.getMobileNo() != null ? recharge.getMobileNo() : "Not updated");
			email.setHint(recharge.getEmail() != null ? recharge.getEmail() : "Not updated");
			subscribedPack.setText(recharge.getPackageName());

			// "NA" in any letter case is shown upper-cased, e.g. "na" becomes "NA"; any other
			// value is shown as it is.
			txtAlacarte.setText(recharge.getAlaCartePckg().equalsIgnoreCase("NA") ? recharge.getAlaCartePckg().toUpperCase() : recharge.getAlaCartePckg());
			String totalMonthlyRecharge = "Total Monthly Recharge";
			// An annual flag of 1 switches the caption to "Annual Recharge"; any other value keeps
			// the monthly caption.
			if (recharge.getIsAnuualPackSub() == 1) {
				totalMonthlyRecharge = "Annual Recharge";
			}

			TextView txtMonthlyrecharge = (TextView) root.findViewById(R.id.txtMonthlyrecharge);
			txtMonthlyrecharge.setText(totalMonthlyRecharge);

			Double totalAmnt = recharge.getPackagePrice() + recharge.getTotalAlacartePrice();

			Double totalWithoutTAx = recharge.getPackagePriceWithoutTax() + recharge.getTotalAlaCartePriceWithoutTax();

			int totAlacartePrice = (int) (double) totalAmnt;

			// Half-even rounding to a whole number, e.g. 2.5 gives 2 and 3.5 gives 4; the bonus
			// label is set again below from getKittyPoints, so that value is the one left on
			// screen.
			BigDecimal bd = new BigDecimal(recharge.getKittyBalance()).setScale(0, BigDecimal.ROUND_HALF_EVEN);
			txtBonusPoints.setText(String.valueOf(bd));

			// Recharge amount and pack price are shown as the preformatted strings held on the
			// subscriber record.
			txtMonthlyRecharge.setText(recharge.getRechargeAmountWithTax());
			txtPackPrice.setText(recharge.getPackPriceWithTax());
			txtBonusPoints.setText(String.valueOf(BaseNavigationActivity.roundTo(recharge.getKittyPoints(), 2)));
			String gstString = recharge.getGstNumber();
			System.out.println("responseSoapObject.getProperty(GSTNumber).toString()" + gstString);
			System.out.println("responseSoapObject.getProperty(GSTNumber).toString()" + gstString.length());

			// gstString must not be null, since length() is called on it; an empty GSTIN shows a
			// mail link instead of a number.
			if (gstString.length() > 0) {
				gstNumberText.setText(gstString);
				// A non-empty GSTIN is also kept in AppConfig.gstNumber. The empty case leaves
				// the session value as it was.
				AppConfig.gstNumber = gstString;
			} else {
				// The mailto link uses the address from resources, with a subject made of the
				// subject string followed by the VC number.
				String gstNo = "Write to <u><font color='blue'><a href=\"mailto:" + getString(R.string.email) + "?subject=" + getString(R.string.email_subject) + AppConfig.vcNo
						+ "\" >" + getString(R.string.email) + "</a></font></u> to update your GSTIN.";
				// Html.fromHtml turns the markup into spans, and LinkMovementMethod makes the
				// anchor respond to taps.
				gstNumberText.setText(Html.fromHtml(gstNo), TextView.BufferType.SPANNABLE);
				gstNumberText.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

		// The refresh and modify listeners check fragment.recharge for null themselves, so
		// attaching them without a subscriber is allowed.
		btnRefresh.setOnClickListener(new RefreshSubscriberClickListener(this));

		editRmn.setOnClickListener(new EditMobileClickListener(this));

		editRmn2.setOnClickListener(new EditEmailClickListener(this));

		modifyPack.setOnClickListener(new ModifyPackClickListener(this));
		

		// Two independent passes: add-ons are packages typed DTH_ALACARTE in any case, base packs
		// are those with an id above zero, so one package can land in both lists.
		ArrayList<OfferPackageDetail_ORM> alacartePackegeList = new ArrayList<OfferPackageDetail_ORM>();
		ArrayList<OfferPackageDetail_ORM> basePackegeList = new ArrayList<OfferPackageDetail_ORM>();

		for (int i = 0; i < offerPackages.size(); i++) {

			if (offerPackages.get(i).getPackageType().equalsIgnoreCase("DTH_ALACARTE")) {

				alacartePackegeList.add(offerPackages.get(i));
			}
		}

		for (int i = 0; i < offerPackages.size(); i++) {

			if (offerPackages.get(i).getPackageId() > 0) {

				basePackegeList.add(offerPackages.get(i));
			}
		}

		// With no add-ons the view button gives way to the add button, and the label gets fresh
		// params filling the parent width with a 10 px right margin, which drops any relative
		// rules set in the layout.
		if (alacartePackegeList.size() == 0) {

			txtAlacarte.setText("You haven't subscribed to any Add-On Pack");
			btnAlaCarteMonetory.setVisibility(View.GONE);
			btnAddAddOn.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 10, 0);
			txtAlacarte.setLayoutParams(params);

		} else {

			btnAddAddOn.setVisibility(View.GONE);
			btnAlaCarteMonetory.setVisibility(View.VISIBLE);

			// e.g. three add-ons show "3 Add-On Pack(s)".
			txtAlacarte.setText(alacartePackegeList.size() + " Add-On Pack(s)");

		}

		// The view-pack button and the price label both receive the base list; the add button and
		// the base price button lead to upgrade listeners that take no list.
		viewPack.setOnClickListener(new BasePackPriceClickListener(this, basePackegeList));


		btnAlaCarteMonetory.setOnClickListener(new AlacartePackClickListener(this, alacartePackegeList));

		PackPrice.setOnClickListener(new BasePrizeClickListener(this, basePackegeList));

		btnAddAddOn.setOnClickListener(new UpgradeClickListener(this));

		basePackPrice.setOnClickListener(new UpgradeNameClickListener(this));

	}

	/**
	 * Status "M" focuses the mobile field and any other value focuses email. Each call builds a
	 * new dialog and progress bar and stores them in the fields, replacing the previous ones.
	 */
	void showEditRmnDialog(String status) {
		dialog = new Dialog(activity);
		// ColorDrawable(0) is fully transparent, so the window draws no background of its own
		// behind the inflated layout.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// requestWindowFeature must run before setContentView, or Android throws once content is
		// set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_edit_rmn);
		dialog.setTitle("Edit RMN/Email");

		TextView txtHeader = (TextView) dialog.findViewById(R.id.header);
		EditText edtMobileNo = (EditText) dialog.findViewById(R.id.edtMobile);
		EditText edtEmailNo = (EditText) dialog.findViewById(R.id.edtEmail);
		Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
		progressBar = (ProgressBar) dialog.findViewById(R.id.loadProgressBar);
		ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btnClose);

		if (status.equals("M")) {
			edtMobileNo.requestFocus();
		} else {
			edtEmailNo.requestFocus();

		}
		// The fields start with the stored values, which lets the submit listener spot an
		// unchanged entry and send it as empty.
		if (recharge != null) {
			edtMobileNo.setText(recharge.getMobileNo());
			edtEmailNo.setText(recharge.getEmail());
		}
		btnSubmit.setOnClickListener(new SubmitRmnEmailClickListener(this, edtMobileNo, edtEmailNo, btnSubmit));

		btnCancel.setOnClickListener(new CancelRmnEmailClickListener(this));

		txtHeader.setText("Edit RMN/Email");
		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * Only pack "basePackPrize" fills the header, name and price rows; any other value shows the
	 * bare layout. Both sums are zeroed first so reopening does not add onto the last totals.
	 */
	final void showBasePackPriceDialog(ArrayList<OfferPackageDetail_ORM> offerPackages, String pack) {

		parentPrice = 0;
		childPrice = 0;

		Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_alacarte_base_pack);

		TextView txtHeader = (TextView) dialog.findViewById(R.id.header);
		TableRow parentrow = (TableRow) dialog.findViewById(R.id.parentRow);
		TableRow childrow = (TableRow) dialog.findViewById(R.id.childRow);

		TextView txtParentPrice = (TextView) dialog.findViewById(R.id.parentprice);
		TextView txtChildPrice = (TextView) dialog.findViewById(R.id.childprice);

		TextView txtPackName = (TextView) dialog.findViewById(R.id.packname);

		ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btnClose);

		ArrayList<OfferPackageDetail_ORM> offerPackageDetail = new ArrayList<OfferPackageDetail_ORM>();

		if (pack.equalsIgnoreCase("basePackPrize")) {
			txtHeader.setText("Base Pack Price");
			// The pack name comes from the first entry, so the list must not be empty in this
			// mode.
			txtPackName.setText(offerPackages.get(0).getDisplayName());
			parentrow.setVisibility(View.VISIBLE);
			childrow.setVisibility(View.VISIBLE);

			for (int i = 0; i < offerPackages.size(); i++) {

				if (offerPackages.get(i).getPackageType().equalsIgnoreCase("ZONAL")) {
					// Parent price takes the last P package by assignment while child price adds
					// every C package, e.g. P 200, C 50 and C 30 give 200 and 80.
					if (offerPackages.get(i).getParentChild().equalsIgnoreCase("P")) {
						parentPrice = offerPackages.get(i).getPrice();

					}

					else if (offerPackages.get(i).getParentChild().equalsIgnoreCase("C")) {
						childPrice += offerPackages.get(i).getPrice();

					}
				}
			}
			txtParentPrice.setText(activity.getResources().getString(R.string.Rs) + " " + parentPrice);
			txtChildPrice.setText(activity.getResources().getString(R.string.Rs) + " " + childPrice);

			// The child row hides when the summed child price is zero or below.
			if (childPrice <= 0) {
				childrow.setVisibility(View.GONE);
			}
		}

		// The dismiss listener also zeroes parentPrice and childPrice after cancelling.
		btnCancel.setOnClickListener(new DismissBasePackPriceClickListener(this, dialog));

		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * A null or empty list shows the no-list text in place of the adapter. The submit button is
	 * made visible only for pack "alacarte", but its listener is attached whatever the mode.
	 */
	final void showAlacarteDialog(ArrayList<OfferPackageDetail_ORM> definedPackage, String pack) {

		Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		System.out.println("#list alacarte db " + definedPackage);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_alacarte);

		TextView txtHeader = (TextView) dialog.findViewById(R.id.header);
		TextView noList = (TextView) dialog.findViewById(R.id.nolist);
		ListView listAlacarte = (ListView) dialog.findViewById(R.id.listAlacarte);
		Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
		ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btnClose);

		ArrayList<OfferPackageDetail_ORM> offerPackageDetail = new ArrayList<OfferPackageDetail_ORM>();

		AddonAlacarteAdapter datas;

		if (pack.equalsIgnoreCase("alacarte")) {
			txtHeader.setText("Add-On Pack(s)");
			btnSubmit.setVisibility(View.VISIBLE);

		}
		if (definedPackage != null) {
			if (definedPackage.size() > 0) {
				// The adapter receives the fragment as well as the activity, together with the
				// mode string.
				datas = new AddonAlacarteAdapter(this, activity, definedPackage, pack);
				listAlacarte.setAdapter(datas);

			} else {
				noList.setVisibility(View.VISIBLE);
				noList.setText("You have not subscribed any Add-On Pack");
			}
		} else {
			noList.setText("You have not subscribed any Add-On Pack");
			noList.setVisibility(View.VISIBLE);
		}
		// Submit cancels this dialog and moves on to the upgrade screen.
		btnSubmit.setOnClickListener(new UpgradeFromAlacarteClickListener(this, dialog));

		btnCancel.setOnClickListener(new CloseAlacarteDialogClickListener(this, dialog));

		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * Splits the packages into parent, child and other lists, each shown in its own section. The
	 * lists hold new objects carrying price and id; child copies also carry the type, which the
	 * ZONAL reordering below reads.
	 */
	final void showMonthlyRechargeDialog(ArrayList<OfferPackageDetail_ORM> offerPackages, String pack) {

		Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_alacarte_monthly_recharge);

		TextView noList = (TextView) dialog.findViewById(R.id.nolist);
		ListView listParentOld = (ListView) dialog.findViewById(R.id.listParent);
		ListView listChildOld = (ListView) dialog.findViewById(R.id.listChild);
		ListView listOthers = (ListView) dialog.findViewById(R.id.listothers);
		ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btnClose);

		LinearLayout layoutParent = (LinearLayout) dialog.findViewById(R.id.parentlayout);
		LinearLayout layoutChild = (LinearLayout) dialog.findViewById(R.id.childlayout);
		LinearLayout layoutOthers = (LinearLayout) dialog.findViewById(R.id.otherslayout);

		ArrayList<OfferPackageDetail_ORM> parent = new ArrayList<OfferPackageDetail_ORM>();
		ArrayList<OfferPackageDetail_ORM> child = new ArrayList<OfferPackageDetail_ORM>();
		ArrayList<OfferPackageDetail_ORM> other = new ArrayList<OfferPackageDetail_ORM>();

		for (int i = 0; i < offerPackages.size(); i++) {

			// ZONAL and DTH_ALACARTE packages are sorted by their P or C flag, and one with
			// neither flag is dropped; every other type goes to the other list.
			if (offerPackages.get(i).getPackageType().equalsIgnoreCase("ZONAL") || offerPackages.get(i).getPackageType().equalsIgnoreCase("DTH_ALACARTE")) {
				if (offerPackages.get(i).getParentChild().equalsIgnoreCase("P")) {

					OfferPackageDetail_ORM offerPackage = new OfferPackageDetail_ORM();
					offerPackage.setPrice(offerPackages.get(i).getPrice());
					offerPackage.setPackageId(offerPackages.get(i).getPackageId());
					parent.add(offerPackage);

				} else if (offerPackages.get(i).getParentChild().equalsIgnoreCase("C")) {

					OfferPackageDetail_ORM offerPackage = new OfferPackageDetail_ORM();
					offerPackage.setPrice(offerPackages.get(i).getPrice());
					offerPackage.setPackageId(offerPackages.get(i).getPackageId());
					offerPackage.setPackageType(offerPackages.get(i).getPackageType());
					child.add(offerPackage);
				}
			} else {
				OfferPackageDetail_ORM offerPackage = new OfferPackageDetail_ORM();
				offerPackage.setPrice(offerPackages.get(i).getPrice());
				offerPackage.setPackageId(offerPackages.get(i).getPackageId());
				other.add(offerPackage);
			}
		}

		if (offerPackages != null) {
			if (offerPackages.size() > 0) {

				if (parent != null && parent.size() > 0) {
					PopupAlacarteAdapter parentAlacartePackAdapter = new PopupAlacarteAdapter(this, activity, parent, pack);
					// Change List View Height according to list count.
					listParentOld.setAdapter(parentAlacartePackAdapter);
					// A list of more than 3 rows is fixed at 5.5 times the first row's measured
					// height, e.g. a 40 px row gives 220 px, so about five and a half rows show
					// and the rest scroll; measure(0, 0) passes unspecified specs so the row
					// reports its natural height.
					int totalCount = 3;
					if (parentAlacartePackAdapter.getCount() > totalCount) {
						View item = parentAlacartePackAdapter.getView(0, null, listParentOld);
						item.measure(0, 0);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (item.getMeasuredHeight() * 5.5));
						listParentOld.setLayoutParams(params);
					}
				} else {
					layoutParent.setVisibility(View.GONE);
				}
				if (child != null && child.size() > 0) {

					// Moves the first ZONAL child to index 0 so the zonal pack heads the child
					// list; the element that was at 0 takes its old place.
					for (int i = 0; i < child.size(); i++) {
						if (child.get(i).getPackageType().equalsIgnoreCase("ZONAL")) {
							Collections.swap(child, 0, child.indexOf(child.get(i)));
							break;
						}
					}

					PopupAlacarteAdapter alacartePackAdapter = new PopupAlacarteAdapter(this, activity, child, pack);
					// Change List View Height according to list count.
					listChildOld.setAdapter(alacartePackAdapter);
					int totalCount = 3;
					if (alacartePackAdapter.getCount() > totalCount) {
						View item = alacartePackAdapter.getView(0, null, listChildOld);
						item.measure(0, 0);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (item.getMeasuredHeight() * 5.5));
						listChildOld.setLayoutParams(params);
					}
				} else {
					layoutChild.setVisibility(View.GONE);
				}
				if (other != null && other.size() > 0) {

					PopupAlacarteAdapter otherPackAdapter = new PopupAlacarteAdapter(this, activity, other, pack);
					// Change List View Height according to list count.
					listOthers.setAdapter(otherPackAdapter);
					int totalCount = 3;
					if (otherPackAdapter.getCount() > totalCount) {
						View item = otherPackAdapter.getView(0, null, listOthers);
						item.measure(0, 0);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (item.getMeasuredHeight() * 5.5));
						listOthers.setLayoutParams(params);
					}
				} else {
					layoutOthers.setVisibility(View.GONE);
				}

			} else {
				// With an empty package list the no-list text shows and the three section layouts
				// stay as inflated.
				noList.setVisibility(View.VISIBLE);
				noList.setText("You have not subscribed any Add-On Pack");
			}
		} else {
			noList.setText("You have not subscribed any Add-On Pack");
			noList.setVisibility(View.VISIBLE);
		}

		btnCancel.setOnClickListener(new CloseMonthlyRechargeDialogClickListener(this, dialog));

		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * The host must be a BaseNavigationActivity or the cast throws; onCreate runs before
	 * onCreateView, so bindViews can rely on activity being set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();
		activity.hashString("Manage Account");
		activity.callGoogleAnalytics("Manage Account");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept across view recreation, e.g. when returning through the back
		// stack, so bindViews and its data reads run only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_manageaccount, container, false);
			bindViews(rootView);
		}

		return rootView;
	}

	/**
	 * Reports the screen again on each resume, on top of the report sent from onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		activity.callGoogleAnalytics("Manage Account");
	}
}
