/*
 * Shows a list of add-on channels grouped by genre, lets the user select and search them, and then
 * hands the selection and a recomputed amount to a ModifyPackFragment. onCreate reads the incoming
 * arguments and empties two static selection sets shared across instances. onCreateView inflates
 * the layout once and starts an OfferPackageLoader. setupChannelList filters a list of offers,
 * groupChannels splits it into genre buckets, and an OfferExpandableAdapter displays them. Search
 * text is forwarded to that adapter, and proceedToSummary builds the next fragment's Bundle from
 * the adapter's selection plus the carried-over arguments.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.OfferExpandableAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.Subscriber;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddGenreChannelFragment extends Fragment implements 
SearchView.OnQueryTextListener {

	/**
	 * Genre to offer list, with genres left empty by grouping removed; this is the map handed to
	 * the adapter.
	 */
	HashMap<String, ArrayList<OfferPackageDetail>> channelsByGenre;
	/**
	 * Same buckets as channelsByGenre, holding the very same list objects, but empty genres are
	 * kept; groupChannels iterates this map so it can remove entries from the other map safely.
	 */
	HashMap<String, ArrayList<OfferPackageDetail>> channelsByGenreOriginal;
	List<String> genres;
	OfferExpandableAdapter channelAdapter;
	private int lastExpandedGroup = -1;
	private ExpandableListView channelList;
	LinearLayout progressBarBox;
	private Bundle arguments;
	private View rootView;
	private TextView notAvailableText;
	private Button continueButton;
	SearchView searchView;
	int subscriberSchemeId;
	private double selectedPrice = 0;
	private OfferPackageLoader loadTask = null;
	List<OfferPackageDetail> allOffers = new ArrayList<OfferPackageDetail>();
	ArrayList<OfferPackageDetail> filteredOffers = null;
	Subscriber subscriber = new Subscriber();

	/**
	 * Static, so every instance of this fragment shares one set; onCreate clears it, which
	 * discards any selection from an earlier instance.
	 */
	public static Set<Pair<Long, Long>> selectedChannelPairs = new HashSet<Pair<Long, Long>>();
	private String rechargeType = "";
	private String optionalFlag = "";
	private String extraInfo = "";
	private String subscriberSchemeName = "";
	private String langZoneName = "";
	private String selectedAdditionalPackageList = "";
	String selectedOptionalAlacarte = "";
	int langZoneId;
	private int offerPackageId = 0, offerId = 0, zonalPackId;
	private int basePackPrice = 0, totalAmount;
	private int offerType = 0;
	private String rechargeOfferType = "";
	private int isMultiConnection = 0;
	BaseNavigationActivity activity;
	private ArrayList<OfferPackageDetail> selectedEntPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedAlaCartePacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedRegionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedHdRegionalPacks = new ArrayList<OfferPackageDetail>();
	private Typeface rupeeTypeface;
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	/**
	 * Shared default for all four selected-pack lists when an argument is missing, so they may all
	 * reference this one list.
	 */
	private ArrayList<OfferPackageDetail> emptyList = new ArrayList<OfferPackageDetail>();
	String alacartePackList;
	
	String fromScreen = "";
	int selectionCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are read once here; the fields below keep their initial values when the Bundle
		// is null.
		this.arguments = getArguments();
		this.activity = (BaseNavigationActivity) getActivity();
		this.activity.hashString(this.activity.getResources().getString(
				R.string.Mera_apna_pack_heading));

		// Both static selection holders are emptied so a fresh screen starts with nothing
		// selected.
		if (selectedChannelPairs != null && selectedChannelPairs.size() > 0) {
			selectedChannelPairs.clear();
		}

		if (OfferExpandableAdapter.selectedPackages != null
				&& OfferExpandableAdapter.selectedPackages.size() > 0) {
			OfferExpandableAdapter.selectedPackages.clear();
		}

		if (this.arguments != null) {
			if (this.arguments.getString("fromScreen") != null){
				fromScreen = this.arguments.getString("fromScreen");
			}
			else{
				fromScreen = "";
			}
			
			this.rechargeType = this.arguments.getString("rechargeType");

			// Absent string arguments become "" only where a default is given here; rechargeType,
			// scheme and zone names and the pack-list strings stay null when missing.
			this.optionalFlag = this.arguments.getString("optionalFlag") == null ? ""
					: this.arguments.getString("optionalFlag");
			// Integer keys default to 0 when absent; the key spellings, including
			// "IsMulitConnection" and "totalAmnt", must match exactly what the sender and
			// proceedToSummary use.
			subscriberSchemeId = this.arguments.getInt("subscriberSchemeID", 0);
			subscriberSchemeName = this.arguments
					.getString("subscriberSchemeName");
			langZoneId = this.arguments.getInt("langZoneID", 0);
			langZoneName = this.arguments.getString("langZoneName");
			this.offerPackageId = this.arguments.getInt("offerPackageID", 0);
			this.offerId = this.arguments.getInt("offerID", 0);
			zonalPackId = this.arguments.getInt("zonalPackID", 0);
			selectedAdditionalPackageList = this.arguments
					.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = this.arguments
					.getString("selectedOptionalAlacarte");
			alacartePackList = this.arguments.getString("alacartePackList");
			this.totalAmount = this.arguments.getInt("totalAmnt", 0);
			this.basePackPrice = this.arguments.getInt("BasePackPrice", 0);
			this.offerType = this.arguments.getInt("OfferType", 0);
			isMultiConnection = this.arguments.getInt("IsMulitConnection", 0);
			this.rechargeOfferType = this.arguments.getString("rechargeOfferType") == null ? ""
					: this.arguments.getString("rechargeOfferType");
			this.packagePriceDetails = (PackagePriceDetails) this.arguments
					.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
					: (PackagePriceDetails) this.arguments
							.getParcelable("mPackagePriceDetails");
			// Each unchecked cast assumes the caller stored an ArrayList of OfferPackageDetail
			// under this key.
			selectedEntPacks = (ArrayList<OfferPackageDetail>) this.arguments
					.getSerializable("selectedEntPack") == null ? emptyList
					: (ArrayList<OfferPackageDetail>) this.arguments
							.getSerializable("selectedEntPack");
			selectedAlaCartePacks = (ArrayList<OfferPackageDetail>) this.arguments
					.getSerializable("selectedAlaCartePack") == null ? emptyList
					: (ArrayList<OfferPackageDetail>) this.arguments
							.getSerializable("selectedAlaCartePack");
			selectedRegionalPacks = (ArrayList<OfferPackageDetail>) this.arguments
					.getSerializable("selectedRegionalPack") == null ? emptyList
					: (ArrayList<OfferPackageDetail>) this.arguments
							.getSerializable("selectedRegionalPack");
			selectedHdRegionalPacks = (ArrayList<OfferPackageDetail>) this.arguments
					.getSerializable("selectedHDRegionalPack") == null ? emptyList
					: (ArrayList<OfferPackageDetail>) this.arguments
							.getSerializable("selectedHDRegionalPack");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so on later calls (for example when returning from the back
		// stack) the loader is not started again and the existing list is reused.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.add_gener_channel, container,
					false);

			initViews(rootView);
			// Without a network the loader never runs, so the adapter stays null and the progress
			// box keeps its layout visibility.
			if (activity.isNetworkAvailable()) {

				new OfferPackageLoader(this).execute();

				progressBarBox.setVisibility(View.VISIBLE);
			} else {
				activity.showFailureAlert(activity.getResources().getString(
						R.string.net_prob_msg));
			}

		}
		return rootView;
	}

	private void initViews(View rootView) {
		// Loaded here, but nothing else in this class reads this typeface.
		rupeeTypeface = Typeface.createFromAsset(getResources().getAssets(),
				"Rupee_Foradian.ttf");
		channelList = (ExpandableListView) rootView
				.findViewById(R.id.channelBlock);

		progressBarBox = (LinearLayout) rootView
				.findViewById(R.id.loadProgressBarBox);
		notAvailableText = (TextView) rootView
				.findViewById(R.id.hdtxtNotAvailable);

		continueButton = (Button) rootView.findViewById(R.id.btnContinue);

		SearchManager searchManager = (SearchManager) activity
				.getSystemService(Context.SEARCH_SERVICE);

		searchView = (SearchView) rootView.findViewById(R.id.search);
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setQueryHint(this.activity.getResources().getString(
				R.string.search_hint_channel));
		
		continueButton.setOnClickListener(new AddChannelClickListener(
				AddGenreChannelFragment.this));
		// Looks up the platform SearchView's close button by resource name so a custom clear
		// listener can be attached to it.
		int id = searchView.getContext()
				.getResources()
				.getIdentifier("android:id/search_close_btn", null, null);
		ImageView closeButton = (ImageView) searchView.findViewById(id);

		// Set on click listener
		closeButton.setOnClickListener(new SearchClearClickListener(this));
	}

	/**
	 * Builds genres and both maps. Example: offers A(ppv 0, "News"), B(ppv 0, "Movies"), C(ppv 1,
	 * "Movies") give genres [HD Channels, Movies, News]. HD Channels holds a copy of C with its
	 * colour set to "HD Channels", Movies holds B, and News holds A.
	 */
	private void groupChannels(ArrayList<OfferPackageDetail> offers) {

		genres = new ArrayList<String>();

		channelsByGenre = new HashMap<String, ArrayList<OfferPackageDetail>>();
		channelsByGenreOriginal = new HashMap<String, ArrayList<OfferPackageDetail>>();

		for (int i = 0; i < offers.size(); i++) {
			// Only offers with a zero PPV count define genres. The contains check is
			// case-sensitive, so "News" and "news" become two genres, while the bucket matching
			// below ignores case.
			if (genres != null && offers.get(i).getPpvCount() == 0 && !genres.contains(offers.get(i).getAlaCarteColour())) {
				genres.add(offers.get(i).getAlaCarteColour());
			}
		}

		if (genres != null && genres.size() > 0) {
			Collections.sort(genres);
		}

		// HD Channels is always inserted first after sorting, so it heads the list whenever it
		// survives the empty-bucket pruning.
		genres.add(0, "HD Channels");

		int index;
		for (int i = 0; i < genres.size(); i++) {
			ArrayList<OfferPackageDetail> sdBucket = new ArrayList<OfferPackageDetail>();
			ArrayList<OfferPackageDetail> hdBucket = new ArrayList<OfferPackageDetail>();

			// Every genre rescans all offers. Any offer with a non-zero PPV count goes into
			// hdBucket whatever its genre, and only the bucket matching the current genre is
			// stored, so HD offers end up only under "HD Channels".
			for (int j = 0; j < offers.size(); j++) {
				// Each bucket holds new copies of the offers, with the genre stored through setAlaCarteColour()
				// and the other fields copied through the setters below.
				OfferPackageDetail offerData = new OfferPackageDetail();
				if (offers.get(j).getPpvCount() == 0) {
					if (offers.get(j).getAlaCarteColour()
							.equalsIgnoreCase(genres.get(i))) {
						offerData.setRegionalCount(offers.get(j).getRegionalCount());
						offerData.setAlaCarteColour(offers.get(j).getAlaCarteColour());
						offerData.setPackageName(offers.get(j).getPackageName());
						offerData.setOfferId(offers.get(j).getOfferId());
						offerData.setPrice(offers.get(j).getPrice());
						offerData.setSubscriptionCharge(offers.get(j).getSubscriptionCharge());
						// The copy's priority is taken from the source's package rank, not from a
						// priority field.
						offerData.setPriority(offers.get(j).getPackageRank());
						offerData.setAlaCarteId(offers.get(j).getAlaCarteId());
						offerData.setSubscriptionCount(offers.get(j).getSubscriptionCount());
						sdBucket.add(offerData);
						System.out.println("Offer Name: "
								+ offers.get(j).getPackageName()
								+ ":"
								+ offers.get(j).getPpvCount()
								+ " Genre: "
								+ offerData.getAlaCarteColour());
					}
				} else {

					offerData.setRegionalCount(offers.get(j).getRegionalCount());
					offerData.setAlaCarteColour("HD Channels");
					offerData.setPackageName(offers.get(j).getPackageName());
					offerData.setOfferId(offers.get(j).getOfferId());
					offerData.setPrice(offers.get(j).getPrice());
					offerData.setSubscriptionCharge(offers.get(j).getSubscriptionCharge());
					offerData.setPriority(offers.get(j).getPackageRank());
					offerData.setAlaCarteId(offers.get(j).getAlaCarteId());
					offerData.setSubscriptionCount(offers.get(j).getSubscriptionCount());
					hdBucket.add(offerData);
					System.out.println("Offer Name: "
							+ offers.get(j).getPackageName()
							+ ":"
							+ offers.get(j).getPpvCount()
							+ " Genre: "
							+ offerData.getAlaCarteColour());
				}
			}
			if (!(genres.get(i).equalsIgnoreCase("HD Channels"))) {
				channelsByGenre.put(genres.get(i), sdBucket);
				channelsByGenreOriginal.put(genres.get(i), sdBucket);
			} else {
				channelsByGenre.put("HD Channels", hdBucket);
				channelsByGenreOriginal.put("HD Channels", hdBucket);
			}
		}
		
		// Drop genres that ended up with no channels
		Iterator<Map.Entry<String, ArrayList<OfferPackageDetail>>> channelByGenreIterator = channelsByGenreOriginal
				.entrySet().iterator();
		// A genre whose bucket is empty is dropped from both genres and channelsByGenre. With no
		// PPV offers, "HD Channels" itself is removed, and genres can become empty.
		while (channelByGenreIterator.hasNext()) {
			Map.Entry<String, ArrayList<OfferPackageDetail>> mapEntry = channelByGenreIterator
					.next();
			String mapKey = mapEntry.getKey();
			ArrayList<OfferPackageDetail> mapValue = mapEntry
					.getValue();
			if (mapValue != null && mapValue.size() == 0) {

				channelsByGenre.remove(mapKey);
				index = genres.indexOf(mapKey);
				genres.remove(index);
			}

			Log.d(mapEntry.getKey(), mapEntry.getValue().toString());
		}
	}

	/**
	 * Guarded by the adapter check, so it is a no-op before setupChannelList has created an
	 * adapter.
	 */
	private void expandAllGroups() {
		if(channelAdapter != null) {
	        for(int i = 0; i < channelAdapter.getGroupCount(); i++)
	            channelList.expandGroup(i);
	    }
	}
	
	/**
	 * Unlike expandAllGroups this has no null check, so it must only be called after
	 * channelAdapter has been set.
	 */
	final void collapseAllGroups() {
		int count = channelAdapter.getGroupCount();
		for (int i = 0; i < count; ++i) {
			channelList.collapseGroup(i);
		}
	}

	/**
	 * Package-private entry point that takes the loaded offers; it rebuilds filteredOffers, both
	 * genre maps and the adapter each time it is called.
	 */
	void setupChannelList(List<OfferPackageDetail> offers) {

		filteredOffers = new ArrayList<OfferPackageDetail>();

		for (int i = 0; i < offers.size(); i++) {
			// Offers whose à-la-carte name is "EP" or "RP" (any case) are left out before
			// grouping.
			if (!(offers.get(i).getAlaCarteName().equalsIgnoreCase("EP") || offers.get(i).getAlaCarteName()
					.equalsIgnoreCase("RP"))) {
				filteredOffers.add(offers.get(i));
			}
		}

		groupChannels(filteredOffers);
		if (channelsByGenre != null && channelsByGenre.size() > 0) {

			List<String> keys = new ArrayList<String>(channelsByGenre.keySet());
			Collections.sort(keys);
		}

		// genres is never null after groupChannels, so the else branch runs only when every bucket
		// came out empty.
		if (genres != null && genres.size() > 0) {

			channelList.setVisibility(View.VISIBLE);
			notAvailableText.setVisibility(View.GONE);

			// The adapter receives the continue button as well as the genre data.
			channelAdapter = new OfferExpandableAdapter(activity, genres, channelsByGenre, continueButton);
			channelList.setAdapter(channelAdapter);
		} else {
			channelList.setVisibility(View.GONE);
			notAvailableText.setVisibility(View.VISIBLE);
			notAvailableText.setText(activity
					.getResources().getString(R.string.blank_sd_channel_msg));
		}

	}

	/**
	 * The local totalAmount shadows the field, which holds the amount passed in. Example: adapter
	 * sum 30, channel count 2, incoming 200 gives 30*2+200 = 260 for offer type "L", and 30+200 =
	 * 230 otherwise. With no adapter, the incoming 200 is passed on unchanged.
	 */
	protected void proceedToSummary(boolean navigateToSummary) {

		int totalAmount;
		if (channelAdapter != null) {

			int channelCount = channelAdapter.sumSelectedAmount();

			if (rechargeOfferType.equals("L")) {

				totalAmount = channelCount
						* this.packagePriceDetails.getChannelCount();
			} else {

				totalAmount = channelCount;

			}

			totalAmount += this.totalAmount;

		} else {
			totalAmount = this.totalAmount;
		}

		ModifyPackFragment packFragment = new ModifyPackFragment();

		Bundle addChannelBundle = new Bundle();
		// Starts as two nulls, so with no adapter the alacartePackList key is not written at all.
		String[] selectedMeraPackIdLise = new String[2];
		 
		if(channelAdapter != null){
			 
			selectedMeraPackIdLise = channelAdapter
						.buildSelectionSummary();
				 
		}

		addChannelBundle.putInt("subscriberSchemeID", subscriberSchemeId);
		addChannelBundle.putString("subscriberSchemeName",
				subscriberSchemeName);
		addChannelBundle.putInt("langZoneID", langZoneId);
		addChannelBundle.putString("langZoneName", langZoneName);
		addChannelBundle.putInt("zonalPackID", zonalPackId);
		addChannelBundle.putString("selectedAdditionalPackageList",
				this.selectedAdditionalPackageList);
		addChannelBundle.putString("rechargeType", rechargeType);
		addChannelBundle.putString("optionalFlag", optionalFlag);
		addChannelBundle.putInt("totalAmnt", totalAmount);
		addChannelBundle.putInt("BasePackPrice", basePackPrice);
		addChannelBundle.putString("selectedOptionalAlacarte",
				this.selectedOptionalAlacarte);

		ArrayList<OfferPackageDetail> selectedPackages = null;

		if (channelAdapter != null) {
			selectedPackages = channelAdapter.getSelectedPackages();
		}

		System.out.println("payterm  selectedMeraPackIdList[0] is-->"
				+ selectedMeraPackIdLise[0]);

		// When the adapter reports selected ids, they are appended to the incoming pack list after
		// a "0," separator.
		if (selectedMeraPackIdLise[0] != null) {
			addChannelBundle
					.putString(
							"alacartePackList",
							this.alacartePackList + "0," + selectedMeraPackIdLise[0]);
		}
		addChannelBundle.putString("rechargeOfferType", rechargeOfferType);
		// The four earlier selections are forwarded unchanged, while the adapter's own selection
		// travels under "selectedMeraApnaPack".
		addChannelBundle.putSerializable("selectedEntPack", selectedEntPacks);
		addChannelBundle.putSerializable("selectedRegionalPack",
				selectedRegionalPacks);
		addChannelBundle.putSerializable("selectedHDRegionalPack",
				selectedHdRegionalPacks);
		addChannelBundle.putSerializable("selectedAlaCartePack",
				selectedAlaCartePacks);
		addChannelBundle.putSerializable("selectedMeraApnaPack",
				selectedPackages);
		addChannelBundle.putParcelable("mPackagePriceDetails",
				packagePriceDetails);

		addChannelBundle.putInt("offerID", offerId);
		addChannelBundle.putInt("offerPackageID", offerPackageId);
		addChannelBundle.putInt("IsMulitConnection", isMultiConnection);

		packFragment.setArguments(addChannelBundle);

		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		// Replaces the shared container and records the step on the back stack, so Back returns to
		// this fragment and its cached rootView.
		transaction.replace(R.id.frame_container, packFragment,
				"AddChannelSummary");
		transaction.addToBackStack("AddChannelSummary");
		// commitAllowingStateLoss lets the transaction proceed even after the activity has saved
		// its state, at the cost of the change being lost if that state is restored.
		transaction.commitAllowingStateLoss();
		this.activity.overridePendingTransition(R.anim.nav_anim_next,
				R.anim.nav_anim_exit);

	}

	/**
	 * Filtering happens on every keystroke. Groups are expanded only for non-empty text so matches
	 * are visible; clearing the text leaves groups as they are. Returning false keeps the
	 * SearchView's default handling.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		System.out.println("filter onQueryTextChange called!!!");
		if (channelAdapter != null) {
			channelAdapter.filterByName(newText);
		}
		if(newText != null && !newText.equalsIgnoreCase("")) {
			expandAllGroups();
		}
		return false;
	}

	/**
	 * Mirrors onQueryTextChange for a submitted query. Returning false lets the SearchView apply
	 * its own default submit behaviour.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		System.out.println("filter onQueryTextSubmit called!!!");
		if (channelAdapter != null) {
			channelAdapter.filterByName(query);
		}
		if(query != null && !query.equalsIgnoreCase("")) {
			expandAllGroups();
		}
		return false;
	}
}
