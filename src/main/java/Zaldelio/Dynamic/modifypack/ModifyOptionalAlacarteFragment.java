/*
 * Screen for choosing one optional à-la-carte offer while modifying a subscription. bindViews
 * copies the incoming Bundle into fields and attaches the tab, grid and close listeners. Each
 * onResume restyles the Get HD tab and starts LoadOptionalAlacartePacksTask, which is expected to
 * fill the grid. A grid tap records selectedIndex, and for package ids 2 and 4 it calls
 * openFragment. openFragment writes the carried state back into a new Bundle and replaces the
 * frame container, but only while this fragment is resumed.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackValidationDetails;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ModifyOptionalAlacarteFragment extends Fragment {

	GridView gridView;
	LinearLayout loadProgressBox;
	/**
	 * Read in onCreate and read again in bindViews; only the copy read in bindViews feeds the
	 * fields.
	 */
	private 	 Bundle arguments;
	private Button continueButton;
	private Button cancelButton;
	RelativeLayout mainBlock;
	/**
	 * Static, so it is shared by every instance. bindViews overwrites it from the arguments, and
	 * buildSelectionSummary overwrites it only when a selection exists.
	 */
	public static String optionalAlacarteSummary;
	MenuItem yourSelectedPackItem;
	Button checkoutButton;
	Button backButton;
	private String optionalAlacarteLabel;
	/**
	 * Price of the chosen optional offer. It comes from the arguments, then updateOptionalAmount
	 * or a grid tap replaces it, and openFragment forwards it as "optionalAlacarteAmount".
	 */
	int optionalAlacartePrice;
	/**
	 * Grid positions index straight into this list (selectedIndex and PackItemClickListener), so
	 * its order must match the adapter's items.
	 */
	public ArrayList<OfferPackageDetail> selectedOfferPacks;
	private View rootView;
	BaseNavigationActivity activity;
	/**
	 * Chooses between the checkout and your-pack icons in onCreateOptionsMenu and is forwarded as
	 * "flagCheckoutForBasePackChange".
	 */
	boolean checkoutForBasePackChange;
	ListView channelListView;
	ImageButton basePackButton;
	ImageButton addOnButton;
	ImageButton getHdButton;
	ImageButton activeServiceButton;
	ImageButton adChannelButton;
	RelativeLayout basePackLayout;
	RelativeLayout addOnLayout;
	RelativeLayout getHdLayout;
	RelativeLayout adChannelLayout;
	RelativeLayout activeServiceLayout;

	private String subscriberSchemeName;
	private String langZoneName;
	private int totalAmount;
	String selectedAdditionalPackages;
	String rechargeType;

	int subscriberSchemeId;
	int langZoneId = 0;
	int zonalPackId;
	private String optionalFlag = "";

	private int basePackPrice = 0;
	boolean isDish99Pack = false;
	private String rechargeOfferType = "";
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	private int offerPackageId = 0;
	private int offerId = 0;
	private int multiConnection = 0;
	/**
	 * -1 means no offer is picked; buildSelectionSummary and updateOptionalAmount then skip the
	 * list lookup.
	 */
	public int selectedIndex = -1;
	/**
	 * Both values are recomputed by buildSelectionSummary from the selected item, and both are 0
	 * when nothing is selected.
	 */
	private int hdRegionalType=0;
	private int minimumHdRegionalCount=0;

	ArrayList<OfferPackageDetail> optionAlacarteList = new ArrayList<OfferPackageDetail>();
	PackListAdapter offerAdapter;
	private ArrayList<OfferPackageDetail> paidAddOnPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> entPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> regionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> apnaPacks = new ArrayList<OfferPackageDetail>();
	private String activatedPackList;
	/**
	 * Unlike the other pack lists it has no empty default, so it stays null unless the
	 * "selectedActiveServices" argument is present.
	 */
	private ArrayList<OfferPackageDetail> activeServices;
	private ArrayList<OfferPackageDetail> activeServicesBackup = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> hdRegionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack> alacartePacks = new ArrayList<AlacartePack>();
	String optionalAlacarteName;
	private LinearLayout taxLayout;
	private LinearLayout noTaxLayout;


	/**
	 * Starts by resetting both HD-regional fields to 0. With a selection, it returns the item's
	 * offerId plus a comma (offer 57 gives "57,") and copies the item's package id and offer
	 * package detail id into the two fields. With no selection it returns "0," and leaves the
	 * static summary as it was.
	 */
	final String buildSelectionSummary() {
		hdRegionalType=0;
		minimumHdRegionalCount=0;
		String result = "";
		if (selectedOfferPacks != null
				&& selectedOfferPacks.size() > 0 && selectedIndex != -1) {
			result = result + selectedOfferPacks.get(selectedIndex).offerId + ",";
			hdRegionalType = selectedOfferPacks.get(selectedIndex).getPackageId();
			minimumHdRegionalCount = selectedOfferPacks.get(selectedIndex).getOfferPackageDetailId();
		}
		if (result.contentEquals("")) {
			result = "0,";
		} else {
			ModifyOptionalAlacarteFragment.optionalAlacarteSummary = result;
		}
		return result;
	}

	/**
	 * Recomputes the price from zero. Only the selected item counts, and only if its isDefault
	 * flag is set: price 150 with isDefault true gives 150, and false gives 0. It returns true on
	 * every path.
	 */
	final boolean updateOptionalAmount() {
		optionalAlacartePrice = 0;
		if (selectedOfferPacks != null
				&& selectedOfferPacks.size() > 0) {
			if (selectedIndex != -1) {
				if (selectedOfferPacks.get(selectedIndex).getIsDefault()) {
					optionalAlacartePrice += selectedOfferPacks.get(selectedIndex).getPrice();
				}
			}
		}
		return true;
	}

	/**
	 * Packs every carried field into a new Bundle for nextFragment. It recomputes
	 * checkoutForBasePackChange and then swaps nextFragment into frame_container, using title as
	 * both its tag and its back-stack name.
	 */
	final void openFragment(Fragment nextFragment, String title) {
		Bundle pack = new Bundle();
		pack.putInt("subscriberSchemeID", subscriberSchemeId);
		pack.putString("subscriberSchemeName", subscriberSchemeName);
		pack.putInt("langZoneID", langZoneId);
		pack.putString("langZoneName", langZoneName);
		pack.putInt("zonalPackID", zonalPackId);
		pack.putString("selectedAdditionalPackageList",
				selectedAdditionalPackages);
		pack.putString("rechargeType", rechargeType);
		pack.putInt("totalAmnt", basePackPrice);
		pack.putInt("BasePackPrice", basePackPrice);
		// Must stay above the HDRegionalType and MinimumHDRegionalCount puts, because this call is
		// what sets those two fields.
		pack.putString("selectedOptionalAlacarte", buildSelectionSummary());
		pack.putString("optionalFlag", optionalFlag);

		pack.putBoolean("isDish99PackFlag", isDish99Pack);
		pack.putString("rechargeOfferType", rechargeOfferType);
		pack.putParcelable("mPackagePriceDetails", packagePriceDetails);
		pack.putInt("offerID", offerId);
		pack.putInt("offerPackageID", offerPackageId);
		pack.putInt("IsMulitConnection", multiConnection);
		pack.putInt("HDRegionalType", hdRegionalType);
		pack.putInt("MinimumHDRegionalCount", minimumHdRegionalCount);
		pack.putInt("optionalAlacarteAmount", optionalAlacartePrice);
        pack.putSerializable("selectedEntPack",entPacks);
        pack.putSerializable("selectedPaidAddOnPack",paidAddOnPacks);
        pack.putSerializable("selectedRegionalPack", regionalPacks);
        pack.putSerializable("selectedHDRegionalPack", hdRegionalPacks);
        pack.putParcelableArrayList("selectedAlaCartePack", alacartePacks);
        pack.putSerializable("selectedMeraApnaPack", apnaPacks);
        pack.putSerializable("selectedActiveServices", activeServices);
		pack.putString("activatedPackList",activatedPackList);
		pack.putString("optionalAlacarteName",optionalAlacarteName);


		// The flag is recomputed only when offers exist: true if any offer has group id 0,
		// otherwise false. For example, group ids [3,0,5] stop at index 1 with true. A null or
		// empty list keeps the earlier value.
		if(selectedOfferPacks!=null && selectedOfferPacks.size()>0)
		{
			checkoutForBasePackChange=false;
			for (int i = 0; i <selectedOfferPacks.size() ; i++) {
				if(selectedOfferPacks.get(i).getGroupId()==0)
				{
					checkoutForBasePackChange=true;
					break;
				}
			}
		}

		pack.putBoolean("flagCheckoutForBasePackChange",checkoutForBasePackChange);
		nextFragment.setArguments(pack);
		FragmentManager fragmentManager = activity.getFragmentManager();

		// Does nothing while paused, so a click arriving after onPause neither builds a
		// transaction nor touches the back stack.
		if (fragmentManager != null && resumed) {
			// Removes any earlier "ModifyOptPack" entry and everything above it, so repeated opens
			// do not pile up on the back stack.
			fragmentManager.popBackStack("ModifyOptPack",
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			// Tab listeners set tabChanged, so a tab switch keeps the "ModifySelPackDetails"
			// entry; other callers pop it too.
			if(!tabChanged)
			{
				fragmentManager.popBackStack("ModifySelPackDetails",
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.frame_container, nextFragment,
					title);
			fragmentTransaction.addToBackStack(title);
			// commitAllowingStateLoss still commits after the activity has saved its state, but
			// the transaction may be lost if the activity is then restored.
			fragmentTransaction.commitAllowingStateLoss();
			activity.overridePendingTransition(R.anim.nav_anim_next,R.anim.nav_anim_exit);
		}
	}

	private TextView topBarText;
	boolean tabChanged=false;
	/**
	 * True only between onResume and onPause; openFragment checks it.
	 */
	boolean resumed = false;
	PackValidationDetails packValidationDetails = null;

	/**
	 * Finds all views, loads the arguments into fields, attaches the listeners, and finally
	 * disables mainBlock through setViewsEnabled.
	 */
	private void bindViews(View root) {
		loadProgressBox = (LinearLayout) root
				.findViewById(R.id.loadProgressBarBox);

		mainBlock = (RelativeLayout) root
				.findViewById(R.id.mainblock);

		continueButton = (Button) root.findViewById(R.id.btnContinue);
		cancelButton = (Button) root.findViewById(R.id.btnCancel);
		channelListView = (ListView) root.findViewById(R.id.channelBlock);
		topBarText = (TextView) root.findViewById(R.id.topBar);
		gridView = (GridView) root.findViewById(R.id.gridview);

		basePackButton = (ImageButton) root.findViewById(R.id.basepackview);
		getHdButton = (ImageButton) root.findViewById(R.id.gethdview);
		addOnButton = (ImageButton) root.findViewById(R.id.addonview);
		adChannelButton=(ImageButton)root.findViewById(R.id.adchannelview);
		activeServiceButton = (ImageButton) root.findViewById(R.id.activeserviceview);

		basePackLayout = (RelativeLayout) root.findViewById(R.id.basepacklayout);
		getHdLayout = (RelativeLayout) root.findViewById(R.id.gethdviewlayout);
		addOnLayout = (RelativeLayout) root.findViewById(R.id.addonviewlayout);
		adChannelLayout=(RelativeLayout)root.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout = (RelativeLayout) root.findViewById(R.id.activeserviceviewlayout);
		arguments = getArguments();

		taxLayout = (LinearLayout) root.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout)root.findViewById(R.id.layoutNoTax);

		TextView TaxText1=(TextView)root.findViewById(R.id.line1);
		TextView TaxText2=(TextView)root.findViewById(R.id.line2);
		// The two tax notice lines take their text from static AppConfig values rather than from
		// the arguments.
		TaxText1.setText(AppConfig.stateText5);
		TaxText2.setText(AppConfig.stateText6);

		// Without arguments every field keeps its declared default, but the listeners are still
		// attached below.
		if (arguments != null) {
			rechargeType = arguments.getString("rechargeType");

			optionalFlag = arguments.getString("optionalFlag");
			langZoneId = arguments.getInt("langZoneID");
			langZoneName = arguments.getString("langZoneName");


			subscriberSchemeId = arguments.getInt("subscriberSchemeID");
			subscriberSchemeName = arguments
					.getString("subscriberSchemeName");

			zonalPackId = arguments.getInt("zonalPackID");

			totalAmount = arguments.getInt("totalAmnt");
			basePackPrice = arguments.getInt("BasePackPrice", 0);

			selectedAdditionalPackages = arguments
					.getString("selectedAdditionalPackageList");

			offerPackageId = arguments.getInt("offerPackageID", 0);
			offerId = arguments.getInt("offerID", 0);
			optionalAlacartePrice = arguments.getInt("optionalAlacarteAmount", 0);
			// The static summary is reset here from the arguments; a missing value is turned into
			// "" a few lines below.
			optionalAlacarteSummary = arguments.getString("selectedOptionalAlacarte");

			Log.i("schemeID", "schemeID=="	+ subscriberSchemeId);

			activatedPackList=arguments.getString("activatedPackList");
			optionalAlacarteName=arguments.getString("optionalAlacarteName");
			// Replaces the empty default list and can therefore leave the field null when the key
			// is absent.
			optionAlacarteList = (ArrayList<OfferPackageDetail>) arguments.getSerializable("OptionAlacarteList");


			// Null falls back to "" and to a new PackagePriceDetails, so openFragment never
			// forwards null for these two keys.
			rechargeOfferType = arguments.getString("rechargeOfferType") == null ? ""
					: arguments.getString("rechargeOfferType");
			packagePriceDetails = arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
					: (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");
			multiConnection = arguments.getInt("IsMulitConnection", 0);
            // Each list argument replaces its empty default only when present, so a missing key
            // leaves an empty list rather than null.
            if(arguments.getSerializable("selectedEntPack")!=null)
            {
                entPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedEntPack");
            }
            if(arguments.getSerializable("selectedPaidAddOnPack")!=null)
            {
                paidAddOnPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedPaidAddOnPack");
            }

            if(arguments.getParcelableArrayList("selectedAlaCartePack")!=null){
                alacartePacks=arguments.getParcelableArrayList("selectedAlaCartePack");
            }

            if(arguments.getSerializable("selectedMeraApnaPack")!=null)
            {
                apnaPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedMeraApnaPack");
            }

            if(arguments.getSerializable("selectedRegionalPack")!=null)
            {
                regionalPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedRegionalPack");
            }
            if(arguments.getSerializable("selectedHDRegionalPack")!=null)
            {
                hdRegionalPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedHDRegionalPack");
            }

            if(arguments.getSerializable("selectedActiveServices")!=null)
            {
                activeServices=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedActiveServices");
            }

			selectedAdditionalPackages = selectedAdditionalPackages == null ? ""
					: selectedAdditionalPackages;
			optionalAlacarteSummary = optionalAlacarteSummary == null ? ""
					: optionalAlacarteSummary;
			optionalAlacarteLabel = optionalAlacarteLabel == null ? ""
					: optionalAlacarteLabel;
			optionalAlacartePrice = arguments.getInt("optionalAlacarteAmount", 0);

			// getBoolean yields false when the key is missing.
			checkoutForBasePackChange=arguments.getBoolean("flagCheckoutForBasePackChange");

		}
		gridView.setOnItemClickListener(new PackItemClickListener(this));
		basePackButton.setOnClickListener(new BasePackTabListener(this));
		getHdButton.setOnClickListener(new GetHdTabListener(this));

		addOnButton.setOnClickListener(new AddOnTabListener(this));
		adChannelButton.setOnClickListener(new OptionalAlacarteAddChannelClickListener(this));
		activeServiceButton.setOnClickListener(new OptionalAlacarteActiveServicesClickListener(this));
		activity.setViewsEnabled(mainBlock, false);

	}
	/**
	 * Shows a popup with no title and a fully transparent window background (ColorDrawable(0)). A
	 * JavaScript-enabled WebView loads descriptionUrl while ProgressWebViewClient drives the
	 * progress bar. The close icon cancels the dialog, and because the dialog is cancelable, back
	 * also dismisses it.
	 */
	protected void showPackDescription(String descriptionUrl) {

		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// requestWindowFeature has to be called before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_pack_description);
		ProgressBar progressBar= (ProgressBar)dialog.findViewById(R.id.loadProgressBar);
		WebView packDescWebView=(WebView)dialog.findViewById(R.id.packDescWebView);
		ImageView closeDialog=(ImageView)dialog.findViewById(R.id.btnClose);
		packDescWebView.getSettings().setJavaScriptEnabled(true);
		System.out.println("SDS Selected resultantUrl is-->"+descriptionUrl);
		packDescWebView.setWebViewClient(new ProgressWebViewClient(this, progressBar));
		packDescWebView.loadUrl(descriptionUrl);
		closeDialog.setOnClickListener(new DialogCloseListener(this, dialog));

		dialog.setCancelable(true);
		dialog.show();


	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		// The cast throws ClassCastException if the host activity is not a BaseNavigationActivity;
		// later code relies on this cached reference.
		activity = (BaseNavigationActivity) getActivity();

		ActionBar mActionBar = activity.getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.c(false);
			mActionBar.b(false);
			mActionBar.a(false);

		}

		// Without this, onCreateOptionsMenu is never called for this fragment.
		setHasOptionsMenu(true);
	}

	/**
	 * Builds the custom action view: a "Modify Pack" heading, a checkout button whose icon follows
	 * checkoutForBasePackChange, and a back button, each wired to its own listener.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.your_selected_pack, menu);

		yourSelectedPackItem = menu.findItem(R.id.yourSelectedPack);
		RelativeLayout layout = (RelativeLayout)yourSelectedPackItem.getActionView();

		checkoutButton = (Button) layout.findViewById(R.id.checkout);
		backButton=(Button) layout.findViewById(R.id.backbtn);

		TextView heading=(TextView) layout.findViewById(R.id.heading);
		heading.setText("Modify Pack");

		if(checkoutForBasePackChange)
		{
			// Clearing the background first makes sure the old drawable is dropped before the new
			// one is set.
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		}
		else
		{
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}

		checkoutButton
				.setOnClickListener(new ModifySelPackDetailsClickListener(this));
		backButton
				.setOnClickListener(new ModifySelPackDetailsAltClickListener(this));
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated and bound only once, so returning to this fragment reuses the views
		// and does not read the arguments again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.modify_optional_alacarte_fragment, container,
					false);
			bindViews(rootView);
			activity.callGoogleAnalytics("Modify Pack - Get HD");


		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Runs on every resume: it sets resumed, re-highlights the Get HD tab and, when the network is
	 * up, starts a fresh load.
	 */
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		activity.callGoogleAnalytics("Modify Pack - Get HD");

		getHdButton.setBackground(getResources().getDrawable(R.drawable.sel_get_hd));

		getHdLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		if(activity.isNetworkAvailable()) {
			// While loading, the channel list is disabled, the grid is hidden and the progress box
			// is shown; the load task is expected to reverse this.
			activity.setViewsEnabled(channelListView, false);
			gridView.setVisibility(View.GONE);
			// An AsyncTask can execute only once, so a new task is created on each resume.
			LoadOptionalAlacartePacksTask loadPacksTask2 = new LoadOptionalAlacartePacksTask(this);
			loadPacksTask2.execute();
			loadProgressBox.setVisibility(View.VISIBLE);
		}else {
			// With no network no load starts, so the grid keeps whatever state it had before.
			activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
		}
	}
}
