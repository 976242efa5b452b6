/*
 * Shows the channels a subscriber can add while modifying a pack, as an expandable list grouped by
 * colour with HD packs in a group of their own, and passes the running selection on to the next
 * screen. onCreate reads the pack state from the arguments. onCreateView inflates the layout once
 * and starts OfferPackagesLoadTask when the network is up. onResume hands pendingPacks, when
 * non-empty, to loadPacks, which groups them through groupPacks and builds the adapter. The search
 * view filters that adapter by name, and navigateTo puts the totals and selected lists into a
 * Bundle for the target fragment, switching to it only while this fragment is resumed. Checked
 * state is shared with the adapter through its static selectedPackages list.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.OfferPackageExpandableAdapter;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.Subscriber;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment that shows a channel list for adding channels to a pack
 */
public class AddChannelFragment extends Fragment implements SearchView.OnQueryTextListener {

	private ExpandableListView channelListView;

	private Button continueButton;

	private Typeface rupeeTypeface;

	/**
	 * Set in onCreate; view setup, resources, analytics and the fragment manager are all reached
	 * through it, so initViews must not run before onCreate.
	 */
	BaseNavigationActivity activity;
	private Bundle arguments;
	private View rootView;
	private TextView notAvailableText;
	private OfferPackagesLoadTask loadTask = null;

	/**
	 * Packs waiting to be shown; onResume passes them to loadPacks whenever the list is non-empty,
	 * so the channel list is rebuilt on every resume.
	 */
	List<OfferPackageDetail> pendingPacks = new ArrayList<OfferPackageDetail>();
	/**
	 * Rebuilt by loadPacks on each call: pendingPacks without the EP and RP entries.
	 */
	ArrayList<OfferPackageDetail> filteredPacks = null;

	Subscriber subscriber = new Subscriber();

	private String rechargeType = "";
	private String optionalFlag = "";

	private String extraParam = "";
	private String subscriberSchemeName = "";
	private String langZoneName = "";
	private String selectedAdditionalPackages = "";
	String selectedOptionalAlacarte = "";

	private int offerPackageId = 0;
	private int offerId = 0;
	private int basePackPrice = 0;
	private int offerType = 0;
	private String rechargeOfferType = "";
	private int isMultiConnection = 0;

	/**
	 * When false, navigateTo also pops the ModifySelPackDetails back-stack entry before showing
	 * the next fragment.
	 */
	boolean keepSelPackDetails = false;

	// variables for Mera Apna Pack
	private ArrayList<OfferPackageDetail> paidAddOnPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack> alaCartePacks = new ArrayList<AlacartePack>();
	private ArrayList<OfferPackageDetail> hdRegionalPacks = new ArrayList<OfferPackageDetail>();
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	
	private ArrayList<OfferPackageDetail> extraPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> entPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> regionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> activeServices;

	int subscriberSchemeId;
	int langZoneId;

	private int zonalPackId;
	private int totalAmount;

	private String alacartePackList;
	private Button checkoutButton;
	private Button backButton;
	
	ImageButton getHdButton;
	ImageButton basePackButton;
	ImageButton addOnButton;
	ImageButton adChannelButton;
	ImageButton activeServiceButton;
	
	RelativeLayout basePackLayout;
	RelativeLayout getHdLayout;
	RelativeLayout addOnLayout;
	RelativeLayout adChannelLayout;
	RelativeLayout activeServiceLayout;
	
	private int optionalAlacarteAmount;

	String fromScreen = "";
	int amount = 0;

	private boolean checkoutForBasePackChange;
	private String activatedPackList;
	private String optionalAlacarteName;

	/**
	 * Filled by groupPacks: groupNames gives the display order with "HD Channels" first,
	 * packsByGroup maps each non-empty group to its packs, and unfilteredPacksByGroup keeps every
	 * group, empty ones included; both maps hold the same list objects.
	 */
	List<String> groupNames;
	HashMap<String, ArrayList<OfferPackageDetail>> packsByGroup;
	HashMap<String, ArrayList<OfferPackageDetail>> unfilteredPacksByGroup;
	OfferPackageExpandableAdapter adapter;
	public static Set<Pair<Long, Long>> selectedChannelPairs = new HashSet<>();
	MenuItem yourSelectedPackItem;
	LinearLayout loadProgressBox;
	public ArrayList<OfferPackageDetail> meraApnaPacks = new ArrayList<OfferPackageDetail>();

	SearchView searchView;

	private int pendingGroupIndex = -1;

	/**
	 * True between onResume and onPause; navigateTo commits no fragment transaction while it is
	 * false.
	 */
	boolean resumed = false;

	private double price = 0;


	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; all
	 * state arrives through setArguments and is read in onCreate.
	 */
	public AddChannelFragment() {
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;

		activity.callGoogleAnalytics("Modify Pack - Add Channel");

		// Rebuilding on each resume re-runs groupPacks, which appends any default pack not yet in
		// the shared selection.
		if (pendingPacks != null && pendingPacks.size() > 0) {
			loadPacks(pendingPacks);
		}
	}

	private void initViews(View rootView) {
		rupeeTypeface = Typeface.createFromAsset(getResources().getAssets(), "Rupee_Foradian.ttf");

		channelListView = (ExpandableListView) rootView.findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);

		basePackButton = (ImageButton)rootView.findViewById(R.id.basepackview);
		getHdButton = (ImageButton)rootView.findViewById(R.id.gethdview);
		addOnButton = (ImageButton)rootView.findViewById(R.id.addonview);
		adChannelButton = (ImageButton)rootView.findViewById(R.id.adchannelview);
		activeServiceButton = (ImageButton)rootView.findViewById(R.id.activeserviceview);
	
		basePackLayout = (RelativeLayout) rootView.findViewById(R.id.basepacklayout);
		getHdLayout = (RelativeLayout) rootView.findViewById(R.id.gethdviewlayout);
		addOnLayout = (RelativeLayout) rootView.findViewById(R.id.addonviewlayout);
		adChannelLayout = (RelativeLayout) rootView.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout = (RelativeLayout) rootView.findViewById(R.id.activeserviceviewlayout);

		// The Add Channel tab is drawn as the current one: its button gets the selected drawable
		// and its layout the highlight colour, while the other four tabs stay grey.
		adChannelButton.setBackground(getResources().getDrawable(R.drawable.sel_apna_pack));

		getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		adChannelLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		notAvailableText = (TextView) rootView.findViewById(R.id.hdtxtNotAvailable);
		continueButton = (Button) rootView.findViewById(R.id.btnContinue);

		SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
		searchView = (SearchView) rootView.findViewById(R.id.search);
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setQueryHint(activity.getResources().getString(R.string.search_hint_channel));

		continueButton.setOnClickListener(new AddChannelContinueClickListener(this));

		// The framework's close icon is looked up by name at run time; its listener replaces
		// SearchView's own handling, so clearing the query also resets the adapter filter and
		// collapses the groups.
		int id = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
		ImageView closeButton = (ImageView) searchView.findViewById(id);
		closeButton.setOnClickListener(new SearchCloseClickListener(this));

		basePackButton.setOnClickListener(new RechargeTabClickListener(this));
		getHdButton.setOnClickListener(new ModifyOptPackTabClickListener(this));
		addOnButton.setOnClickListener(new AddOnTabClickListener(this));
		adChannelButton.setOnClickListener(new ApnaPackTabClickListener(this));
		activeServiceButton.setOnClickListener(new ActiveServicesTabClickListener(this));
}

	/**
	 * Filters out EP and RP packs, groups the rest through groupPacks and, when at least one group
	 * survives, shows them through a new OfferPackageExpandableAdapter; otherwise hides the list
	 * and shows the no-channel message. The adapter receives continueButton and checkoutButton as
	 * they are at that moment.
	 */
	private void loadPacks(List<OfferPackageDetail> pendingPacks) {

		// leaving out EP and RP packs
		filteredPacks = new ArrayList<OfferPackageDetail>();
    	for (int i=0; i<pendingPacks.size(); i++) {
			// Names are compared ignoring case, so "ep" and "Rp" are dropped as well.
			if (!pendingPacks.get(i).getAlaCarteName().equalsIgnoreCase("EP") && !pendingPacks.get(i).getAlaCarteName().equalsIgnoreCase("RP"))
			filteredPacks.add(pendingPacks.get(i));
		}

		groupPacks(filteredPacks);

		if (packsByGroup != null && packsByGroup.size() > 0) {
			// sorting the groups based on groups' names
			List<String> groupNames = new ArrayList<String>(packsByGroup.keySet());
			Collections.sort(groupNames);
		}

		// groupNames here is the field groupPacks just filled, already sorted, with "HD Channels"
		// at index 0 unless that group was empty and removed.
		if (groupNames != null && groupNames.size() > 0) {
			channelListView.setVisibility(View.VISIBLE);
			notAvailableText.setVisibility(View.GONE);

			adapter = new OfferPackageExpandableAdapter(activity, groupNames,
					packsByGroup,continueButton,checkoutButton);

			channelListView.setAdapter(adapter);
		} else {
			channelListView.setVisibility(View.GONE);
			notAvailableText.setVisibility(View.VISIBLE);
			notAvailableText.setText(activity.getResources().getString(R.string.blank_sd_channel_msg));
		}
	}

	/**
	 * Expands all the groups in the channel list
	 */
	final private void expandAllGroups() {
		// Does nothing until loadPacks has created the adapter.
		if (adapter != null) {
			int groupCount = adapter.getGroupCount();
			for (int pos = 0; pos < groupCount; ++pos) {
				channelListView.expandGroup(pos);
			}
		}
	}

	/**
	 * Groups the packs by their type
	 */
	void groupPacks(ArrayList<OfferPackageDetail> activatedOfferPackageIDs) {
		// initialising our return list utilities
		groupNames = new ArrayList<String>();
		packsByGroup = new HashMap<String, ArrayList<OfferPackageDetail>>();
		unfilteredPacksByGroup = new HashMap<String, ArrayList<OfferPackageDetail>>();

		// ids of the packs that are already selected
		ArrayList<Integer> activatedAlacartePackIDs = new ArrayList<Integer>();

		// Offer ids are collected once, without duplicates, so the membership checks below see the
		// selection as it stood before this call, plus the HD packs this call adds.
		if (OfferPackageExpandableAdapter.selectedPackages != null
				&& OfferPackageExpandableAdapter.selectedPackages.size() > 0) {
			for (int i = 0; i < OfferPackageExpandableAdapter.selectedPackages.size(); i++) {
				if(!activatedAlacartePackIDs.contains(OfferPackageExpandableAdapter.selectedPackages.get(i).getOfferId()))
					activatedAlacartePackIDs.add(OfferPackageExpandableAdapter.selectedPackages.get(i).getOfferId());
			}
		}

		// collecting the group names of the non-HD packs
		for (int packIndex = 0; packIndex < activatedOfferPackageIDs.size(); packIndex++) {
			// A ppv count of zero marks a non-HD pack; only those contribute a group name, their
			// a-la-carte colour, each colour added once.
			if (groupNames != null && activatedOfferPackageIDs.get(packIndex).getPpvCount() == 0) {
				if(!groupNames.contains(activatedOfferPackageIDs.get(packIndex).getAlaCarteColour()))
				groupNames.add(activatedOfferPackageIDs.get(packIndex).getAlaCarteColour());
			}
		}

		if (groupNames != null && groupNames.size() > 0) {
			// sorting the groups by name
			Collections.sort(groupNames);
		}

		// Inserted after sorting so the HD group always heads the list; it is removed again below
		// when no pack has a non-zero ppv count.
		groupNames.add(0, "HD Channels");

		// Each pass walks every pack: non-HD packs whose colour matches this group name go to
		// tempPack, and every HD pack is copied into hdPack on every pass, though only the hdPack
		// built on the "HD Channels" pass is stored. Example: packs coloured Red and Blue with ppv
		// 0 plus one pack with ppv 2 give groups [HD Channels, Blue, Red], each holding one pack.
		for (int i = 0; i < groupNames.size(); i++) {
			// just create children list and put it in the map with
			// corresponding key
			ArrayList<OfferPackageDetail> tempPack = new ArrayList<OfferPackageDetail>();
			// HD packs go into a separate group
			ArrayList<OfferPackageDetail> hdPack = new ArrayList<OfferPackageDetail>();

			for (int j = 0; j < activatedOfferPackageIDs.size(); j++) {
				// The list holds fresh copies so isDefault can be set for display without touching
				// the source pack.
				OfferPackageDetail o = new OfferPackageDetail();
				if (activatedOfferPackageIDs.get(j).getPpvCount() == 0) {

					if (activatedOfferPackageIDs.get(j).getAlaCarteColour().equalsIgnoreCase(groupNames.get(i))) {

						o.setRegionalCount(activatedOfferPackageIDs.get(j).getRegionalCount());
						o.setAlaCarteColour(activatedOfferPackageIDs.get(j).getAlaCarteColour());
						o.setPackageName(activatedOfferPackageIDs.get(j).getPackageName());
						o.setOfferId(activatedOfferPackageIDs.get(j).getOfferId());
						o.setPrice(activatedOfferPackageIDs.get(j).getPrice());
						o.setSubscriptionCharge(activatedOfferPackageIDs.get(j).getSubscriptionCharge());
						o.setPriority(activatedOfferPackageIDs.get(j).getPackageRank());

						o.setAlaCarteId(activatedOfferPackageIDs.get(j).getAlaCarteId());
						o.setSubscriptionCount(activatedOfferPackageIDs.get(j).getSubscriptionCount());
						o.setLockinDays(activatedOfferPackageIDs.get(j).getLockinDays());

						// here we'll ensure that if the id is already activated
						// it'll always be checked
						if (activatedAlacartePackIDs.contains(activatedOfferPackageIDs.get(j).getOfferId()) || activatedOfferPackageIDs.get(j).getIsDefault()) {
							o.setIsDefault(true);
							// A default pack that is not yet selected is appended to the shared
							// selectedPackages as the source object, not the copy.
							if(!activatedAlacartePackIDs.contains(activatedOfferPackageIDs.get(j).getOfferId()))
								OfferPackageExpandableAdapter.selectedPackages.add(activatedOfferPackageIDs.get(j));
						} else
							o.setIsDefault(false);

						tempPack.add(o);// listing only data belonging to
										// particular group
					}
				} else {// HD packs
					o.setRegionalCount(activatedOfferPackageIDs.get(j).getRegionalCount());
					o.setAlaCarteColour("HD Channels");
					o.setPackageName(activatedOfferPackageIDs.get(j).getPackageName());
					o.setOfferId(activatedOfferPackageIDs.get(j).getOfferId());
					o.setPrice(activatedOfferPackageIDs.get(j).getPrice());
					o.setSubscriptionCharge(activatedOfferPackageIDs.get(j).getSubscriptionCharge());
					o.setPriority(activatedOfferPackageIDs.get(j).getPackageRank());
					o.setLockinDays(activatedOfferPackageIDs.get(j).getLockinDays());
					o.setAlaCarteId(activatedOfferPackageIDs.get(j).getAlaCarteId());
					o.setSubscriptionCount(activatedOfferPackageIDs.get(j).getSubscriptionCount());

					// here we'll ensure that if the id is already activated it'll always be checked
					if (activatedAlacartePackIDs.contains(activatedOfferPackageIDs.get(j).getOfferId()) || activatedOfferPackageIDs.get(j).getIsDefault()) {
						o.setIsDefault(true);
						if(!activatedAlacartePackIDs.contains(activatedOfferPackageIDs.get(j).getOfferId())) {
							OfferPackageExpandableAdapter.selectedPackages.add(activatedOfferPackageIDs.get(j));
							// Recording the id stops the later group passes, which copy the same
							// HD pack again, from adding it to selectedPackages a second time.
							activatedAlacartePackIDs.add(activatedOfferPackageIDs.get(j).getOfferId());
						}
					} else
						o.setIsDefault(false);

					hdPack.add(o);
				}
			}

			// putting values in map according to their keys both for filtered
			// and unfiltered values
			if (!groupNames.get(i).equalsIgnoreCase("HD Channels")) {
				// Both maps get the same list object, so a change made through one map's list
				// shows in the other.
				packsByGroup.put(groupNames.get(i), tempPack);
				unfilteredPacksByGroup.put(groupNames.get(i), tempPack);
			} else {
				packsByGroup.put("HD Channels", hdPack);
				unfilteredPacksByGroup.put("HD Channels", hdPack);
			}
		}

		// removing keys having empty children
		for (Map.Entry<String, ArrayList<OfferPackageDetail>> entry : unfilteredPacksByGroup.entrySet()) {
			String key = entry.getKey();
			ArrayList<OfferPackageDetail> value = entry.getValue();
			// Empty groups leave packsByGroup and groupNames but stay in unfilteredPacksByGroup;
			// the loop walks the unfiltered map, so removing from the other two does not disturb
			// the iteration.
			if (value != null && value.size() == 0) {
				packsByGroup.remove(key);
				int valIndex = groupNames.indexOf(key);
				groupNames.remove(valIndex);
			}
			Log.d(entry.getKey(), entry.getValue().toString());
		}
	}

	/**
	 * Called by the search close listener; does nothing before the adapter exists.
	 */
	final void collapseAllGroups() {
		if (adapter != null) {
			int groupCount = adapter.getGroupCount();
			for (int pos = 0; pos < groupCount; ++pos) {
				channelListView.collapseGroup(pos);
			}
		}
	}

	/**
	 * Joins the offer ids of the ent, regional, paid add-on and HD regional packs, the a-la-carte
	 * pack types and the active service ids, in that order, into one comma-separated string
	 * without a trailing comma. A null or empty list adds nothing, and all empty gives "".
	 * Example: ent ids 5 and 9 plus regional id 12 give "5,9,12".
	 */
	final String getSelectedPackIds() {
		String selectedList = "";

	 	// Adding Ent Packs
		if (entPacks != null && entPacks.size() > 0) {
	 		for (int i = 0; i < entPacks.size(); i++) {
				selectedList += entPacks.get(i).offerId + ",";
			}
		} 

		// Adding Regional Packs
		if (regionalPacks != null && regionalPacks.size() > 0) {
			for (int i = 0; i < regionalPacks.size(); i++) {
				selectedList += regionalPacks.get(i).offerId + ",";
			}
		}

		// Adding AddOn Packs
		if (paidAddOnPacks != null && paidAddOnPacks.size() > 0) {
			for (int i = 0; i < paidAddOnPacks.size(); i++) {
				selectedList += paidAddOnPacks.get(i).offerId + ",";
			}
		}

		// Adding HD Packs
		if (hdRegionalPacks != null && hdRegionalPacks.size() > 0) {
			for (int i = 0; i < hdRegionalPacks.size(); i++) {
				selectedList += hdRegionalPacks.get(i).getOfferId() + ",";
			}
		}

		// Adding AlaCarte Packs
		if (alaCartePacks != null && alaCartePacks.size() > 0) {
			for (int i = 0; i < alaCartePacks.size(); i++) {
				selectedList += alaCartePacks.get(i).getType() + ",";
			}
		}
		
		// Adding Active Services 
		if (activeServices != null && activeServices.size() > 0) {
			for (int i = 0; i < activeServices.size(); i++) {
				selectedList += activeServices.get(i).offerId + ",";
			}
		}

		if (selectedList.endsWith(","))
			selectedList = selectedList.substring(0, selectedList.length()-1);

		return selectedList;
	}

	/**
	 * Builds the argument Bundle for f from this fragment's state plus the adapter's current
	 * selection, then, only while resumed, replaces the content frame with f and adds it to the
	 * back stack under fragmentName.
	 */
	protected void navigateTo(Fragment f, String fragmentName) {
		Fragment fragment = f;

		// code for placing selected amount
		int selectedAmount = totalAmount;
		if (adapter != null) {
			if (rechargeOfferType.equals("L")) {
				selectedAmount += adapter.sumSelectedAmount() * packagePriceDetails.getChannelCount();
			} else {
				selectedAmount += adapter.sumSelectedAmount();
			}
		}

		Bundle args = new Bundle();		

		args.putInt("subscriberSchemeID", subscriberSchemeId);
		args.putString("subscriberSchemeName", subscriberSchemeName);
		args.putInt("langZoneID", langZoneId);
		args.putString("langZoneName", langZoneName);
		args.putInt("zonalPackID", zonalPackId);
		args.putString("selectedAdditionalPackageList", selectedAdditionalPackages);

		args.putString("rechargeType", rechargeType);
		args.putString("optionalFlag", optionalFlag);

		// Only the pack summary shows totalAmnt as the total; the tabs and the checkout add the
		// selected channels to the base pack price themselves.
		args.putInt("totalAmnt", fragment instanceof ModifyPackFragment ? selectedAmount : basePackPrice);
		args.putInt("BasePackPrice", (int) basePackPrice);
		args.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
		args.putInt("optionalAlacarteAmount", (int) optionalAlacarteAmount);

        List<OfferPackageDetail> selectedAlacartePacks = new ArrayList<OfferPackageDetail>();
		
		// Once the adapter exists its selection replaces meraApnaPacks; until then the list read
		// from the arguments is passed on.
		if (adapter != null) {
			adapter.getSelectedSummary();
			meraApnaPacks = adapter.getSelectedList();
			adapter.getSelectedSummary();
		}

		// copying the selected packs without duplicate offer ids
		List<OfferPackageDetail> currentPacks = meraApnaPacks;
		if(currentPacks != null && currentPacks.size() > 0) {
			for (OfferPackageDetail selectedPack : currentPacks) {
				boolean isPresent = false;
				
				for (OfferPackageDetail pack : selectedAlacartePacks) {
					// Keeps the first pack seen for each offer id, in selection order, by scanning
					// the list built so far.
					if(pack.getOfferId() == selectedPack.getOfferId()) {
						isPresent = true;
						break;
					}
				}	
				
				if(!isPresent)	
					selectedAlacartePacks.add(selectedPack);
			}	
		}
		
		// Any selected pack with group id 0 turns on base-pack-change checkout; with nothing
		// selected the flag keeps the value read from the arguments.
		if(selectedAlacartePacks != null && selectedAlacartePacks.size() > 0) {
			checkoutForBasePackChange = false;
			for(int i = 0; i < selectedAlacartePacks.size(); i++){
				if(selectedAlacartePacks.get(i).getGroupId() == 0){
					checkoutForBasePackChange = true;
					break;
				}
			}
		}
		
		// set common stuff
		args.putString("activatedPackList", activatedPackList);
		args.putString("optionalAlacarteName", optionalAlacarteName);
		args.putBoolean("flagCheckoutForBasePackChange", checkoutForBasePackChange);
		args.putString("alacartePackList", alacartePackList);
		args.putString("rechargeOfferType", rechargeOfferType);

	 	// These lists are forwarded under the same keys onCreate reads, so the selections reach
	 	// the next screen; activeServices may be null here.
	 	args.putSerializable("selectedEntPack", (ArrayList<OfferPackageDetail>) entPacks);
	 	args.putSerializable("selectedPaidAddOnPack", (ArrayList<OfferPackageDetail>) paidAddOnPacks);
	 	args.putSerializable("selectedRegionalPack", (ArrayList<OfferPackageDetail>) regionalPacks);
	 	args.putSerializable("selectedHDRegionalPack", (ArrayList<OfferPackageDetail>) hdRegionalPacks);
	 	args.putParcelableArrayList("selectedAlaCartePack", (ArrayList<AlacartePack>) alaCartePacks);
		args.putSerializable("selectedMeraApnaPack", (ArrayList<OfferPackageDetail>) selectedAlacartePacks);
		args.putSerializable("selectedActiveServices", (ArrayList<OfferPackageDetail>) activeServices);
	 	args.putParcelable("mPackagePriceDetails", packagePriceDetails);

	 	args.putInt("offerID", offerId);
	 	args.putInt("offerPackageID", offerPackageId);
		// The key spelling must match the one onCreate reads, or the value falls back to 0.
		args.putInt("IsMulitConnection", isMultiConnection);

		fragment.setArguments(args);

		FragmentManager frgManager = activity.getFragmentManager();

		// Without a resumed fragment nothing is committed, so a call after onPause builds the
		// arguments but does not navigate.
		if (frgManager != null && resumed) {
			// destroy prev. fragments and load a new one
			frgManager.popBackStack("ModifyAddChannel", FragmentManager.POP_BACK_STACK_INCLUSIVE);

			if(!keepSelPackDetails){
				frgManager.popBackStack("ModifySelPackDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}

			FragmentTransaction ft = frgManager.beginTransaction();
			ft.replace(R.id.frame_container, fragment, fragmentName);
			ft.addToBackStack(fragmentName);
			// Lets the transaction go through even if the activity's state has already been saved,
			// at the cost of it being lost on restore.
			ft.commitAllowingStateLoss();

			activity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();

		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);
		}

		// Missing int keys default to 0; optionalFlag, rechargeOfferType and the three
		// package-list strings become empty strings when absent, while rechargeType, the scheme
		// and zone names, activatedPackList and optionalAlacarteName may stay null.
		if (arguments != null) {

			if (arguments.getString("fromScreen") != null)
				fromScreen = arguments.getString("fromScreen");
			else
				fromScreen = "";

			rechargeType = arguments.getString("rechargeType");
			optionalFlag = arguments.getString("optionalFlag") == null ? "" : arguments.getString("optionalFlag");
			subscriberSchemeId = arguments.getInt("subscriberSchemeID", 0);
			subscriberSchemeName = arguments.getString("subscriberSchemeName");
			langZoneId = arguments.getInt("langZoneID", 0);
			langZoneName = arguments.getString("langZoneName");
			offerPackageId = arguments.getInt("offerPackageID", 0);
			offerId = arguments.getInt("offerID", 0);

			zonalPackId = arguments.getInt("zonalPackID", 0);
			selectedAdditionalPackages = arguments.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = arguments.getString("selectedOptionalAlacarte");
			alacartePackList = arguments.getString("alacartePackList");
			totalAmount = arguments.getInt("totalAmnt", 0);
			basePackPrice = arguments.getInt("BasePackPrice", 0);
			offerType = arguments.getInt("OfferType", 0);
			isMultiConnection = arguments.getInt("IsMulitConnection", 0);
			optionalAlacarteAmount = arguments.getInt("optionalAlacarteAmount", 0);

			checkoutForBasePackChange = arguments.getBoolean("flagCheckoutForBasePackChange");
			activatedPackList = arguments.getString("activatedPackList");
			optionalAlacarteName = arguments.getString("optionalAlacarteName");
			
			rechargeOfferType = arguments.getString("rechargeOfferType") == null ? "" : arguments.getString("rechargeOfferType");
			
			// A missing price-details parcel is replaced by an empty PackagePriceDetails, so
			// navigateTo always has an object to read the channel count from.
			packagePriceDetails = arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails() : (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");

			// Each list keeps its empty default unless its key is present; activeServices has no
			// default and stays null.
			if (arguments.getSerializable("selectedEntPack") != null) {
				entPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedEntPack");
			}
	
			if (arguments.getSerializable("selectedPaidAddOnPack") != null) {
				paidAddOnPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedPaidAddOnPack");
			}
	
			if (arguments.getParcelableArrayList("selectedAlaCartePack") != null) {
				alaCartePacks = arguments.getParcelableArrayList("selectedAlaCartePack");
			}
	
			if (arguments.getSerializable("selectedMeraApnaPack") != null) {
				meraApnaPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedMeraApnaPack");
			}

			if (arguments.getSerializable("selectedRegionalPack") != null) {
				regionalPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedRegionalPack");
			}

			if (arguments.getSerializable("selectedHDRegionalPack") != null) {
				hdRegionalPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedHDRegionalPack");
			}		

			if (arguments.getSerializable("selectedActiveServices") != null) {
				activeServices = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedActiveServices");
			}

			selectedAdditionalPackages = selectedAdditionalPackages == null ? "" : selectedAdditionalPackages;
			selectedOptionalAlacarte = selectedOptionalAlacarte == null ? "" : selectedOptionalAlacarte;
			alacartePackList = alacartePackList == null ? "" : alacartePackList;
		}
		
		// Required for onCreateOptionsMenu to be called, which is where the checkout and back
		// buttons are created.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.your_selected_pack, menu);
		yourSelectedPackItem = menu.findItem(R.id.yourSelectedPack);
		// The menu item's action view holds this screen's title, checkout button and back button.
		RelativeLayout relativeLayout = (RelativeLayout) yourSelectedPackItem.getActionView();

		checkoutButton = (Button) relativeLayout.findViewById(R.id.checkout);
		backButton = (Button) relativeLayout.findViewById(R.id.backbtn);
		TextView titleText = (TextView) relativeLayout.findViewById(R.id.heading);
		titleText.setText("Mera Apna Pack");
		// The checkout icon follows checkoutForBasePackChange as it stands when the menu is
		// created.
		if(checkoutForBasePackChange) {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		}
		else {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}
		// checkoutButton is set only in this method, so an adapter that loadPacks built before the
		// menu existed received null for it.
		checkoutButton.setOnClickListener(new SelPackDetailsClickListener(this));

		backButton.setOnClickListener(new SelPackDetailsButtonClickListener(this));

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView and reused when the view is created again, as on
		// return from the back stack, so initViews and the load task run once per fragment
		// instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.modify_add_channel_fragment, container, false);

			initViews(rootView);

			activity.callGoogleAnalytics("Modify Pack - Add Channel");

			// Without a network only a message is shown; this fragment does not retry the load.
			if (activity.isNetworkAvailable()) {
				new OfferPackagesLoadTask(this).execute();
				loadProgressBox.setVisibility(View.VISIBLE);
			}
			else {
				activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
			}
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	/**
	 * Filters on every keystroke; a non-empty query expands all groups so matches are visible,
	 * while an empty one leaves them as they are. Returning false keeps the SearchView's default
	 * handling.
	 */
	@Override
	public boolean onQueryTextChange(String query) {
		System.out.println("filter onQueryTextChange called!!!");
		if (adapter != null) {
			adapter.filterByName(query);
		}

		if (query != null) {
			if (!query.equalsIgnoreCase("")) {
				expandAllGroups();
			}
		}
		return false;
	}

	/**
	 * Applies the same filtering to the submitted query; returning false lets the SearchView run
	 * its default submit action.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		System.out.println("filter onQueryTextSubmit called!!!");
		if (adapter != null) {
			adapter.filterByName(query);
		}

		if (query != null) {
			if (!query.equalsIgnoreCase("")) {
				expandAllGroups();
			}
		}
		return false;
	}



}
