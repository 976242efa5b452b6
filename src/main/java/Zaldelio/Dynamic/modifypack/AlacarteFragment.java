/*
 * Shows the a-la-carte add-on packs, grouped by category, in an expandable list and carries the
 * user's modify-pack selection from screen to screen. onCreateView inflates the layout once, and
 * bindViews copies the incoming argument Bundle into fields and wires the five tab listeners.
 * showCategories turns the categories into fresh AlacartePack lists, pre-selects packs already
 * taken and installs an AlacarteExpandableAdapter, whose static selectedPacks list is shared with
 * this class. navigateTo, called from tab listeners such as AdChannelClickListener, writes the
 * fields plus the adapter's selection into a new Bundle and swaps the target fragment in, but only
 * while the visible flag set in onResume is still true.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.AlacarteExpandableAdapter;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.PackagePriceDetails;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlacarteFragment extends Fragment {

	/**
	 * Host activity cast in onCreate; it supplies the action bar, the network check and user
	 * messages used throughout this class.
	 */
	BaseNavigationActivity activity;
	private ExpandableListView listView;
	/**
	 * Category name to its pack list, rebuilt from scratch on every showCategories call and handed
	 * to the adapter.
	 */
	private HashMap<String, ArrayList<AlacartePack>> packsByCategory;
	private ArrayList<String> categoryNames;
	/**
	 * Rows of the five-tab strip; tab listeners recolour them directly, so they stay
	 * package-private.
	 */
	RelativeLayout getHdLayout, basePackLayout, addOnLayout, adChannelLayout,
			activeServiceLayout;
	ImageButton basePackView, getHdView, addOnView, adChannelView,
			activeServiceView;

	private String optionalAlacarteName;
	private Bundle arguments;
	Button checkoutButton, backButton;
	private String rechargeType;
	private int langZoneId = 0;
	private String langZoneName;
	private int subscriberSchemeId;
	private String subscriberSchemeName;
	private int zonalPackId;
	private String selectedOptionalAlacarte;
	private int totalAmount;
	public int selectedIndex = -1;
	private String selectedAdditionalPackages;
	private View rootView;
	LinearLayout loadProgressBox;
	LinearLayout taxLayout, noTaxLayout;
	AlacarteExpandableAdapter adapter;
	MenuItem yourSelectedPackItem;
	List<AlacarteCategory> categories;
	private String optionalFlag = "";
	boolean pendingChange = false;
	private String rechargeOfferType = "";
	private int offerPackageId = 0;
	private int offerId = 0;
    private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	private int basePackPrice = 0;
	private int multiConnection = 0;
	private String regionalAddOnPackList;
	private String alacartePackList;
	/**
	 * Guards showCategories so the regional and entertainment ids are appended to alacartePackList
	 * a single time, even though onResume calls it again on every resume.
	 */
	private boolean extraIdsAppended = false;
	private int optionalAlacarteAmount = 0;
	private ArrayList<OfferPackageDetail> selectedPaidAddOnPacks = new ArrayList<>();
	private ArrayList<OfferPackageDetail> selectedHdRegionalPacks = new ArrayList<>();
	private ArrayList<OfferPackageDetail> offerPackageList = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack> selectedAlacartePacks = new ArrayList<>();
	private ArrayList<OfferPackageDetail> selectedMeraApnaPacks = new ArrayList<>();
	
	private ArrayList<AlacartePack> alacartePackBuffer = new ArrayList<>();
	private ArrayList<OfferPackageDetail> selectedEntPacks = new ArrayList<>();
	private ArrayList<OfferPackageDetail> selectedRegionalPacks = new ArrayList<>();
	private String entAlacartePackList = "";
	private ArrayList<OfferPackageDetail> selectedActiveServices;
	public static Set<Pair<Long, Long>> selectedPairs = new HashSet<Pair<Long, Long>>();
	private String activatedPackList;
	/**
	 * Set by a tab click before navigateTo; while it is false, navigateTo also pops the
	 * "ModifySelPackDetails" entry.
	 */
	boolean sectionChosen = false;
	/**
	 * True between onResume and onPause; navigateTo runs no fragment transaction while it is
	 * false, so a tap handled while paused changes no screen.
	 */
	boolean visible = false;
	private ArrayList<OfferPackageDetail_ORM> offerPackageOrmList = new ArrayList<>();
	/**
	 * Read from the arguments and recomputed in navigateTo; it picks the checkout button icon in
	 * onCreateOptionsMenu and is passed on under "flagCheckoutForBasePackChange".
	 */
	private boolean checkoutForBasePackChange;
	public AlacarteFragment() {

	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		// The cast has no check, so attaching this fragment to any other activity type throws
		// ClassCastException here.
		activity = (BaseNavigationActivity) getActivity();
		activity.callGoogleAnalytics("A-la-carte category");
		final ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);
		}
		// Without this, onCreateOptionsMenu is not called and the checkout and back buttons are
		// never created.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.your_selected_pack, menu);
		yourSelectedPackItem = menu.findItem(R.id.yourSelectedPack);
		// The action view holds the heading and both buttons; showCategories passes whatever
		// checkoutButton holds to the adapter, so it is null there if the menu has not been
		// created yet.
		final RelativeLayout yourSelectedPackView = (RelativeLayout) yourSelectedPackItem
				.getActionView();
		checkoutButton = (Button) yourSelectedPackView
				.findViewById(R.id.checkout);
		backButton = (Button) yourSelectedPackView.findViewById(R.id.backbtn);
		TextView heading = (TextView) yourSelectedPackView
				.findViewById(R.id.heading);
		heading.setText("Modify Add-On Pack(s)");
		
		
		if (checkoutForBasePackChange) {
			// Resetting to 0 first drops the previous background before the chosen icon is
			// applied.
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		}
		else {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}

		checkoutButton.setOnClickListener(new AlacarteCheckoutClickListener(this));

		backButton.setOnClickListener(new AlacarteBackClickListener(this));
        super.onCreateOptionsMenu(menu, inflater);
	}

	

	/**
	 * Finds every view, then copies the argument Bundle into fields; most keys read here are the
	 * same keys navigateTo writes, so a Bundle built there can be read back by the next screen.
	 */
	private void bindViews(View view) {
		listView = (ExpandableListView) view.findViewById(R.id.listView);
		loadProgressBox = (LinearLayout) view
				.findViewById(R.id.loadProgressBarBox);

		taxLayout = (LinearLayout) view.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout) view.findViewById(R.id.layoutNoTax);

		basePackView = (ImageButton) view.findViewById(R.id.basepackview);
		getHdView = (ImageButton) view.findViewById(R.id.gethdview);
		addOnView = (ImageButton) view.findViewById(R.id.addonview);
		adChannelView = (ImageButton) view.findViewById(R.id.adchannelview);
		activeServiceView = (ImageButton) view
				.findViewById(R.id.activeserviceview);

		basePackLayout = (RelativeLayout) view
				.findViewById(R.id.basepacklayout);
		getHdLayout = (RelativeLayout) view.findViewById(R.id.gethdviewlayout);
		addOnLayout = (RelativeLayout) view.findViewById(R.id.addonviewlayout);
		adChannelLayout = (RelativeLayout) view
				.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout = (RelativeLayout) view
				.findViewById(R.id.activeserviceviewlayout);
		arguments = getArguments();
		if (arguments != null) {

			this.rechargeType = arguments.getString("rechargeType");
			this.optionalFlag = arguments.getString("optionalFlag");
			// getInt returns 0 for a missing key, so absent ids read as 0.
			this.langZoneId = arguments.getInt("langZoneID");
			this.langZoneName = arguments.getString("langZoneName");

			this.subscriberSchemeId = arguments.getInt("subscriberSchemeID");
			this.subscriberSchemeName = arguments.getString("subscriberSchemeName");
			this.zonalPackId = arguments.getInt("zonalPackID");
			this.totalAmount = arguments.getInt("totalAmnt");
			this.basePackPrice = arguments.getInt("BasePackPrice", 0);
			this.selectedAdditionalPackages = arguments
					.getString("selectedAdditionalPackageList");
			this.selectedOptionalAlacarte = arguments
					.getString("selectedOptionalAlacarte");
			this.offerPackageId = arguments.getInt("offerPackageID", 0);
			this.offerId = arguments.getInt("offerID", 0);
			this.regionalAddOnPackList = arguments
					.getString("RgnAddOnPackList");
			this.entAlacartePackList = arguments
					.getString("entAlacartePackList");
			// Left null when absent and replaced by "" below, since showCategories appends to it
			// and splits it.
			if (arguments.getString("alacartePackList") != null) {
				this.alacartePackList = arguments.getString("alacartePackList");
			}
			Log.i("schemeID", "schemeID==" + subscriberSchemeId);
			// A missing offer type becomes "" so later string use does not meet null.
			this.rechargeOfferType = arguments.getString("rechargeOfferType") == null ? ""
					: arguments.getString("rechargeOfferType");

			this.packagePriceDetails = arguments
					.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
					: (PackagePriceDetails) arguments
							.getParcelable("mPackagePriceDetails");

			this.multiConnection = arguments.getInt("IsMulitConnection", 0);
			this.packagePriceDetails = arguments
					.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
					: (PackagePriceDetails) arguments
							.getParcelable("mPackagePriceDetails");
			
			// Each list field keeps its empty starting list when its key is missing, so size() can
			// be called on it later; selectedActiveServices has no starting list and stays null in
			// that case.
			if (arguments.getSerializable("selectedEntPack")!=null) {
				this.selectedEntPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedEntPack");
			}
			if (arguments.getSerializable("selectedPaidAddOnPack")!=null) {
				this.selectedPaidAddOnPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedPaidAddOnPack");
			}
			if (arguments.getParcelableArrayList("selectedAlaCartePack")!=null) {
				this.selectedAlacartePacks = arguments
						.getParcelableArrayList("selectedAlaCartePack");
			}
			if (arguments.getSerializable("selectedMeraApnaPack")!=null) {
				this.selectedMeraApnaPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedMeraApnaPack");
			}
			if (arguments.getSerializable("selectedRegionalPack")!=null) {
				this.selectedRegionalPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedRegionalPack");
			}
			if (arguments.getSerializable("selectedHDRegionalPack")!=null) {
				this.selectedHdRegionalPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedHDRegionalPack");
			}
			if (arguments.getSerializable("selectedActiveServices")!=null) {
				this.selectedActiveServices = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedActiveServices");
			}
			
			// Normalised to "" so these keys are never written back as null; a null
			// alacartePackList would make the += in showCategories start the text with "null".
			this.selectedAdditionalPackages=selectedAdditionalPackages==null?"":selectedAdditionalPackages;
			this.selectedOptionalAlacarte=selectedOptionalAlacarte==null?"":selectedOptionalAlacarte;
			this.alacartePackList=alacartePackList==null?"":alacartePackList;
			this.optionalAlacarteAmount=this.arguments.getInt("optionalAlacarteAmount", 0);
			
			
			// getBoolean gives false when the key is absent, so the your-pack icon is the default.
			this.checkoutForBasePackChange=arguments.getBoolean("flagCheckoutForBasePackChange");
			this.activatedPackList=arguments.getString("activatedPackList");
			this.optionalAlacarteName=arguments.getString("optionalAlacarteName");
			
		}
		
		// Listeners are created only after the fields above are read, and each keeps a reference
		// to this fragment rather than a copy of its state.
		basePackView.setOnClickListener(new AlacarteBasePackClickListener(this));

		getHdView.setOnClickListener(new AlacarteGetHdClickListener(this));

		addOnView.setOnClickListener(new AlacarteAddOnClickListener(this));

		adChannelView.setOnClickListener(new AdChannelClickListener(this));

		activeServiceView
				.setOnClickListener(new AlacarteActiveServicesClickListener(this));

	}

	/**
	 * Category names are collected without duplicates in first-seen order, and the pack list for
	 * name i is taken from areas.get(i); the result replaces any previous adapter on the list.
	 */
	void showCategories(List<AlacarteCategory> areas) {
		categoryNames = new ArrayList<>();
		packsByCategory = new HashMap<>();

		ArrayList<Integer> activatedAlacartePackId = new ArrayList<>();
		// Each extra id list is joined on with a "0," separator. For example, "12," plus regional
		// "34" gives "12,0,34". This mutates the field, so it is done only on the first call.
		if (!extraIdsAppended) {
		if (regionalAddOnPackList != null) {
			alacartePackList += "0,";
			alacartePackList += regionalAddOnPackList;
		}
		if (entAlacartePackList != null) {
			alacartePackList += "0,";
			alacartePackList += entAlacartePackList;
		}
		// Drops one trailing comma; for example "12," with both extra lists null becomes "12".
		if (alacartePackList.endsWith(",")) {
			alacartePackList = alacartePackList.substring(0,
					alacartePackList.length() - 1);
		}
		extraIdsAppended = true;
		}
		if (AlacarteExpandableAdapter.selectedPacks != null) {
			if (AlacarteExpandableAdapter.selectedPacks.size() > 0) {
				for (int i = 0; i < AlacarteExpandableAdapter.selectedPacks
						.size(); i++) {
					if (!activatedAlacartePackId
							.contains(AlacarteExpandableAdapter.selectedPacks
									.get(i).getType())) {
						activatedAlacartePackId
								.add(AlacarteExpandableAdapter.selectedPacks
										.get(i).getType());
					}
				}
                }
		}

		for (int i = 0; i < areas.size(); i++) {
			if (categoryNames != null)
				if (!categoryNames.contains(areas.get(i).getName())) {
					categoryNames.add(areas.get(i).getName());
				}
		}
		// Each category gets a new list, so a repeat call never reuses the pack objects of an
		// earlier adapter.
		for (int i = 0; i < categoryNames.size(); i++) {
			ArrayList<AlacartePack> channels = new ArrayList<AlacartePack>();
			for (int k = 0; k < areas.get(i).getPacks().size(); k++) {
				// Packs are copied field by field into new objects, and every copy also gets the
				// whole category pack list as its sub-packs.
				AlacartePack alacartePack = new AlacartePack();
				alacartePack.setSubPacks(areas.get(i).getPacks());
				alacartePack.setChannels(areas.get(i).getPacks().get(k)
						.getChannels());
				alacartePack.setType(areas.get(i).getPacks().get(k).getType());
				alacartePack.setTitle(areas.get(i).getPacks().get(k).getTitle());
				alacartePack.setPrice(areas.get(i).getPacks().get(k).getPrice());
				alacartePack.setQuantity(areas.get(i).getPacks().get(k)
						.getQuantity());
				alacartePack
						.setMonths(areas.get(i).getPacks().get(k).getMonths());
				alacartePack.setValidity(areas.get(i).getPacks().get(k)
						.getValidity());
				alacartePack.setPosition(areas.get(i).getPacks().get(k)
						.getPosition());
				alacartePack.setDescription(areas.get(i).getPacks().get(k)
						.getDescription());
				// packs already taken or listed as active start out selected
				if (areas.get(i).getPacks().get(k).getQuantity() == 1
						|| listContainsId(alacartePackList,
								alacartePack.getType())) {
					// Limit 1 marks a pre-selected pack; navigateTo later treats any kept pack
					// with limit 0 as newly picked.
					alacartePack.setSelected(true);
					alacartePack.setLimit(1);
					// Only pre-selected packs whose description is "NP" are added to the adapter's
					// shared static selectedPacks list.
					if (alacartePack.getDescription()
							.equalsIgnoreCase("NP")){
							
							AlacarteExpandableAdapter.selectedPacks
								.add(alacartePack);}
				} else {
					alacartePack.setSelected(false);
					alacartePack.setLimit(0);
				}
				channels.add(alacartePack);
			}
			packsByCategory.put(categoryNames.get(i), channels);
		}
		// The adapter receives the id list with the extra ids appended, plus the checkout button.
		adapter = new AlacarteExpandableAdapter(activity, categoryNames,
				packsByCategory, categories, alacartePackList, checkoutButton);
		listView.setAdapter(adapter);
	}

	/**
	 * Matches the id as a whole comma-separated token after trimming, so 3 matches "12, 3" but not
	 * "13"; an empty list never matches.
	 */
	private static boolean listContainsId(String list, int id) {
		String idText = Integer.toString(id);
		for (String part : list.split(",")) {
			if (part.trim().equals(idText)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the next screen's arguments from this fragment's fields and the adapter's current
	 * selection, then replaces the frame container with f and records it on the back stack under
	 * tag.
	 */
	final void navigateTo(final Fragment f, String tag) {
		Bundle bundle = new Bundle();

		bundle.putInt("subscriberSchemeID", this.subscriberSchemeId);
		bundle.putString("subscriberSchemeName", this.subscriberSchemeName);
		bundle.putInt("langZoneID", this.langZoneId);
		bundle.putString("langZoneName", this.langZoneName);
		bundle.putInt("zonalPackID", this.zonalPackId);
		bundle.putString("selectedAdditionalPackageList",
				this.selectedAdditionalPackages);
		bundle.putString("rechargeType", this.rechargeType);
		bundle.putString("optionalFlag", this.optionalFlag);
		bundle.putInt("BasePackPrice", this.basePackPrice);
		bundle.putString("selectedAlacarte", "");
		bundle.putString("selectedOptionalAlacarte",
				this.selectedOptionalAlacarte);
		bundle.putString("rechargeOfferType", this.rechargeOfferType);
		bundle.putInt("optionalAlacarteAmount", optionalAlacarteAmount);
		String alacartePackSelectionList = "";
		List<AlacartePack> packList = new ArrayList<>();
		if (adapter != null) {
			// Adds the adapter's total to the field itself, so every call raises totalAmount by
			// the current selection total.
			this.totalAmount = this.totalAmount + adapter.getTotalAmount();
			// Element 0 of collectSelection is the selected id list that is sent on as
			// "alacartePackList".
			alacartePackSelectionList = adapter.collectSelection()[0];

			Log.i("selectedAlaCartePack", " before selectedAlaCartePack==="
					+ selectedAlacartePacks.size());
			
			// The field now holds the adapter's list, so the Bundle reflects the latest choices
			// rather than the incoming arguments.
			selectedAlacartePacks=adapter.getSelectedList();
			
			if (selectedAlacartePacks != null && selectedAlacartePacks.size() > 0) {

				// keep one entry per pack type
				for (AlacartePack selectedAlaCartePack : selectedAlacartePacks) {
					boolean packExists = false;
					for (AlacartePack listPack : packList) {
						if (listPack.getType() == selectedAlaCartePack.getType()) {
							packExists = true;
							break;
						}
					}
					if (!packExists)
						packList.add(selectedAlaCartePack);
				}
                }
		}
		// When regional add-ons were passed in, the extended alacartePackList, with its "0,"
		// separators, is appended to the selection string.
		if (regionalAddOnPackList != null
				&& !regionalAddOnPackList.equalsIgnoreCase("")
				&& regionalAddOnPackList.length() > 0) {
			alacartePackSelectionList += alacartePackList;
		}
		bundle.putInt("totalAmnt", this.basePackPrice);
		bundle.putString("alacartePackList", alacartePackSelectionList);
		bundle.putSerializable("selectedEntPack", selectedEntPacks);
		bundle.putSerializable("selectedPaidAddOnPack", selectedPaidAddOnPacks);
		bundle.putSerializable("selectedRegionalPack", selectedRegionalPacks);
		bundle.putSerializable("selectedHDRegionalPack", selectedHdRegionalPacks);
		bundle.putParcelableArrayList("selectedAlaCartePack", (ArrayList<AlacartePack>) packList);
		bundle.putSerializable("selectedMeraApnaPack", selectedMeraApnaPacks);
		bundle.putSerializable("selectedActiveServices", selectedActiveServices);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		bundle.putInt("IsMulitConnection", multiConnection);
		bundle.putInt("optionalAlacarteAmount", optionalAlacarteAmount);
		
		
		// Recomputed only when packs were kept: true if any has limit 0, so limits 1 and 0 give
		// true and limits 1 and 1 give false; with no packs the incoming value is kept.
		if (packList!=null && packList.size()>0) {
			checkoutForBasePackChange = false;
			for (int i = 0; i < packList.size(); i++) {
				if (packList.get(i).getLimit()==0) {
					checkoutForBasePackChange = true;
					break;
				}
			}
		}
		
		bundle.putString("activatedPackList", activatedPackList);
		bundle.putString("optionalAlacarteName", optionalAlacarteName);
		bundle.putBoolean("flagCheckoutForBasePackChange", checkoutForBasePackChange);
		f.setArguments(bundle);
		Log.i("", "");
		// getFragmentManager returns null once the fragment is detached; then no transaction runs,
		// but the progress box below is still hidden.
		FragmentManager fm = getFragmentManager();
		if (fm != null) {
			if (visible) {
				// Popping inclusively removes the "Add A-La-Carte" entry and everything above it,
				// so the new fragment takes that place rather than stacking on top.
				fm.popBackStack("Add A-La-Carte",
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
				if (!sectionChosen)
					fm.popBackStack("ModifySelPackDetails",
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.frame_container, f, tag);
				ft.addToBackStack(tag);
				// commitAllowingStateLoss still commits after the activity has saved its state, at
				// the cost of the change being lost on restore.
				ft.commitAllowingStateLoss();
				activity.overridePendingTransition(R.anim.nav_anim_next,
						R.anim.nav_anim_exit);
			}
		}
		loadProgressBox.setVisibility(View.GONE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so a later onCreateView after back navigation reuses it and
		// neither rereads the arguments nor starts another load.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.addalacarte_activity,
					container, false);
			bindViews(rootView);
			
			// Without a network only a message is shown, and the list stays empty until categories
			// are loaded.
			if (activity.isNetworkAvailable()) {
				new AlacarteCategoryLoadTask(this).execute();
			} else {
				activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
			}
		}
		return rootView;
	}

	@Override
	public void onPause() {

		super.onPause();
		visible = false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

	}

	@Override
	public void onResume() {

		super.onResume();
		// Must be set before any tab tap reaches navigateTo, which does nothing while the flag is
		// false.
		visible = true;
		activity.callGoogleAnalytics("A-la-carte category");
		// Puts the strip back to the add-on tab highlighted, undoing the colours a tab click set
		// before navigating away.
		addOnView.setBackground(getResources().getDrawable(
				R.drawable.sel_add_on));
		getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		addOnLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		// On resume the list is rebuilt from the loaded categories.
		if (categories != null && categories.size() > 0) {
			showCategories(categories);
		}
	}
}
