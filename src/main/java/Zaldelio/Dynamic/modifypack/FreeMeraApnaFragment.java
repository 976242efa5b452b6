/*
 * Screen for picking free add-on packs, shown as an expandable list grouped by colour. Packs that
 * carry a PPV count go into an extra HD Channels group. onCreate reads the required pack count and
 * the subscriber from the arguments, and onCreateView binds the views and starts PackLoadTask.
 * showPacks turns the loaded packs into channelGroups and channelsByGroup for an
 * OfferPackageAdapter. The search field filters that adapter, and the Continue and checkout
 * listeners call navigateTo, which drops duplicate offer ids and opens the next screen only when
 * their count equals requiredFreeCount.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.OfferPackageAdapter;
import Zaldelio.Dynamic.model.GetMAPAddOnEligibilityResult;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class FreeMeraApnaFragment extends Fragment implements
		SearchView.OnQueryTextListener {

	LinearLayout progressBox;

	BaseNavigationActivity activity;
	private ExpandableListView channelList;
	private View rootView;
	private Typeface rupeeFont;
	private Button continueButton;
	private TextView emptyMessage;
	private Subscriber_ORM subscriber;
	private boolean hasFreePack;
	/**
	 * Read from the arguments in onCreate; 0 when absent.
	 */
	int subscriberSchemeId;
	private String schemeName = "";
	int langZoneId;
	private String langZoneName = "";
	/**
	 * Sorted group names with HD Channels first; each name is a key of channelsByGroup, and groups
	 * left empty are removed from both.
	 */
	List<String> channelGroups;
	HashMap<String, ArrayList<OfferPackageDetail>> channelsByGroup;
	OfferPackageAdapter channelAdapter;
	MenuItem selectedPackMenuItem;
	private Button checkoutButton;
	private Button backButton;
	private int lastIndex = -1;
	SearchView searchView;

	private double totalPrice = 0;
	/**
	 * Holds the same list objects as channelsByGroup, so showChannels can iterate it while
	 * removing empty groups from channelsByGroup.
	 */
	HashMap<String, ArrayList<OfferPackageDetail>> channelsCopy;
	private PackLoadTask loadTask = null;
	/**
	 * Rebuilt into the list by onResume whenever it holds entries.
	 */
	List<OfferPackageDetail> pendingPacks = new ArrayList<OfferPackageDetail>();

	/**
	 * This method binds views.
	 *
	 * @param rootView
	 *            Fragment root view
	 */
	private void bindViews(View rootView) {
		// Uses activity, which onCreate assigns before onCreateView calls this.
		rupeeFont = Typeface.createFromAsset(getResources().getAssets(),
				"Rupee_Foradian.ttf");
		channelList = (ExpandableListView) rootView
				.findViewById(R.id.channelBlock);

		progressBox = (LinearLayout) rootView
				.findViewById(R.id.loadProgressBarBox);

		emptyMessage = (TextView) rootView.findViewById(R.id.hdtxtNotAvailable);
		continueButton = (Button) rootView.findViewById(R.id.btnContinue);

		SearchManager searchManager = (SearchManager) activity
				.getSystemService(Context.SEARCH_SERVICE);
		searchView = (SearchView) rootView.findViewById(R.id.search);
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setQueryHint(activity.getResources().getString(
				R.string.search_hint_channel));
		continueButton.setOnClickListener(new ContinueFmapListener(this));

		// The platform close button is looked up by its resource name so that its click action can
		// be replaced with ClearSearchListener.
		int searchCloseButtonId = searchView.getContext().getResources()
				.getIdentifier("android:id/search_close_btn", null, null);
		ImageView closeButton = (ImageView) searchView
				.findViewById(searchCloseButtonId);
		closeButton.setOnClickListener(new ClearSearchListener(this));
	}

	/**
	 * This method is called by the associated async task to show the channel
	 * list after loading.
	 *
	 * @param packages
	 *            Array of available channel packages
	 */
	private void showChannels(ArrayList<OfferPackageDetail> packages) {
		// Each call starts fresh group maps, but ids and OfferPackageAdapter.selectedPackages
		// carry over from earlier selections.
		channelGroups = new ArrayList<String>();
		channelsByGroup = new HashMap<String, ArrayList<OfferPackageDetail>>();
		channelsCopy = new HashMap<String, ArrayList<OfferPackageDetail>>();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// ids collects each distinct offer id already in the static selection, so those packs are
		// marked as default below.
		if (OfferPackageAdapter.selectedPackages != null
				&& OfferPackageAdapter.selectedPackages.size() > 0) {
			for (int i = 0; i < OfferPackageAdapter.selectedPackages.size(); i++) {

				if (!ids.contains(OfferPackageAdapter.selectedPackages.get(i)
						.getOfferId())) {
					ids.add(OfferPackageAdapter.selectedPackages.get(i)
							.getOfferId());
				}

			}
		}

		// grouping by channel group
		for (int i = 0; i < packages.size(); i++) {
			// Only packs with a PPV count of 0 define colour groups; all the others go to HD
			// Channels.
			if (channelGroups != null && packages.get(i).getPpvCount() == 0) {

				if (!channelGroups.contains(packages.get(i).getAlaCarteColour()))
					channelGroups.add(packages.get(i).getAlaCarteColour());

			}
		}

		if (channelGroups != null && channelGroups.size() > 0) {
			Collections.sort(channelGroups);
		}
		// Inserted after sorting so HD Channels comes before the sorted colours. Example: colours
		// Red and Blue give [HD Channels, Blue, Red].
		channelGroups.add(0, "HD Channels");
		for (int i = 0; i < channelGroups.size(); i++) {
			ArrayList<OfferPackageDetail> channels = new ArrayList<OfferPackageDetail>();
			ArrayList<OfferPackageDetail> HdChannels = new ArrayList<OfferPackageDetail>();
			// Every package is scanned once per group. Non-PPV packs are copied into the group
			// whose colour matches, ignoring case. PPV packs go into HdChannels, which is kept
			// only for the HD Channels group.
			for (int j = 0; j < packages.size(); j++) {
				OfferPackageDetail pkg = new OfferPackageDetail();

				if (packages.get(j).getPpvCount() == 0) {
					if (packages.get(j).getAlaCarteColour()
							.equalsIgnoreCase(channelGroups.get(i))) {

						pkg.setRegionalCount(packages.get(j)
								.getRegionalCount());
						pkg.setAlaCarteColour(packages.get(j)
								.getAlaCarteColour());
						pkg.setPackageName(packages.get(j).getPackageName());
						pkg.setOfferId(packages.get(j).getOfferId());
						pkg.setPrice(packages.get(j).getPrice());
						pkg.setSubscriptionCharge(packages.get(j)
								.getSubscriptionCharge());
						pkg.setPriority(packages.get(j).getPackageRank());
						// A pack counts as selected when its offer id was already chosen or the
						// server marks it default; packs defaulted this way are added to the
						// shared selection.
						if (ids.contains(packages.get(j).getOfferId())
								|| packages.get(j).getIsDefault()) {
							pkg.setIsDefault(true);
							if (!ids.contains(packages.get(j).getOfferId()))
								OfferPackageAdapter.selectedPackages
										.add(packages.get(j));
						} else {
							pkg.setIsDefault(false);
						}
						pkg.setAlaCarteId(packages.get(j).getAlaCarteId());
						pkg.setSubscriptionCount(packages.get(j)
								.getSubscriptionCount());
						channels.add(pkg);
					}
				} else {
					pkg.setRegionalCount(packages.get(j).getRegionalCount());
					pkg.setAlaCarteColour("HD Channels");
					pkg.setPackageName(packages.get(j).getPackageName());
					pkg.setOfferId(packages.get(j).getOfferId());
					pkg.setPrice(packages.get(j).getPrice());
					pkg.setSubscriptionCharge(packages.get(j)
							.getSubscriptionCharge());
					pkg.setPriority(packages.get(j).getPackageRank());
					pkg.setAlaCarteId(packages.get(j).getAlaCarteId());
					pkg.setSubscriptionCount(packages.get(j)
							.getSubscriptionCount());
					if (ids.contains(packages.get(j).getOfferId())
							|| packages.get(j).getIsDefault()) {
						pkg.setIsDefault(true);
						if (!ids.contains(packages.get(j).getOfferId())) {
							OfferPackageAdapter.selectedPackages.add(packages
									.get(j));
							// The id is recorded because this branch repeats for every group;
							// without it the same PPV pack would be added to the selection once
							// per group.
							ids.add(packages.get(j).getOfferId());
						}
					} else {
						pkg.setIsDefault(false);
					}
					HdChannels.add(pkg);
				}
			}
			if (!channelGroups.get(i).equalsIgnoreCase("HD Channels")) {
				channelsByGroup.put(channelGroups.get(i), channels);
				channelsCopy.put(channelGroups.get(i), channels);
			} else {
				channelsByGroup.put("HD Channels", HdChannels);
				channelsCopy.put("HD Channels", HdChannels);
			}
		}
		// Drops groups that ended up empty, for instance HD Channels when no pack has a PPV count.
		Iterator<Map.Entry<String, ArrayList<OfferPackageDetail>>> it = channelsCopy
				.entrySet().iterator();
		while (it.hasNext()) {
			HashMap.Entry<String, ArrayList<OfferPackageDetail>> pair = it.next();
			ArrayList<OfferPackageDetail> pkgs = pair.getValue();
			if (pkgs != null && pkgs.size() == 0) {
				channelsByGroup.remove(pair.getKey());
				int pos = channelGroups.indexOf(pair.getKey());
				channelGroups.remove(pos);
			}
			Log.d(pair.getKey(), pair.getValue().toString());
		}
	}

	ArrayList<OfferPackageDetail> selectedPacks = null;

	/**
	 * This method is called by the associated async task to show the
	 * package list after loading.
	 *
	 * @param packages
	 *            Loaded packs
	 */
	void showPacks(List<OfferPackageDetail> packages) {
		// Packs whose ala carte name is EP or RP, ignoring case, are left out before grouping;
		// selectedPacks keeps the filtered list.
		selectedPacks = new ArrayList<OfferPackageDetail>();
		for (int i = 0; i < packages.size(); i++) {
			if (!(packages.get(i).getAlaCarteName().equalsIgnoreCase("EP") || packages
					.get(i).getAlaCarteName().equalsIgnoreCase("RP"))) {
				selectedPacks.add(packages.get(i));
			}
		}
		showChannels(selectedPacks);

		if (channelsByGroup != null && channelsByGroup.size() > 0) {
			List<String> list = new ArrayList(channelsByGroup.keySet());
			Collections.sort(list);
		}

		// With no groups left, the list is hidden and the blank-channel message is shown instead.
		if (channelGroups != null && channelGroups.size() > 0) {
			channelList.setVisibility(View.VISIBLE);
			emptyMessage.setVisibility(View.GONE);
			// The adapter also receives both buttons; checkoutButton stays null until
			// onCreateOptionsMenu has run.
			channelAdapter = new OfferPackageAdapter(activity, channelGroups,
					channelsByGroup, continueButton, checkoutButton);

			channelList.setAdapter(channelAdapter);
		} else {
			channelList.setVisibility(View.GONE);
			emptyMessage.setVisibility(View.VISIBLE);
			emptyMessage.setText(activity.getResources().getString(
					R.string.blank_sd_channel_msg));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();
		// Without arguments, fromScreen, requiredFreeCount, the subscriber and the scheme and zone
		// values keep their field defaults.
		if (arguments != null) {
			// A missing fromScreen becomes an empty string, so ContinueFmapListener's
			// equalsIgnoreCase call always has a value to work on.
			if (arguments.getString("fromScreen") != null) {

				fromScreen = arguments.getString("fromScreen");

			} else {
				fromScreen = "";
			}
			eligibility = (ArrayList<GetMAPAddOnEligibilityResult>) arguments
					.getSerializable("RequiredGetMAPAddOnEligibilityResult");
			// Only the first eligibility entry is used: its limit becomes requiredFreeCount and
			// its add-on count goes to the shared AppConfig.addOnCount.
			if (eligibility != null && eligibility.size() > 0) {
				requiredFreeCount = eligibility.get(0).getLimitCount();
				AppConfig.addOnCount = eligibility.get(0).getAddOnCount();
			}

			// A failed cast leaves subscriber null, and navigateTo then passes that null on.
			try {
				subscriber = (Subscriber_ORM) arguments
						.getSerializable("mSubscriber");
			} catch (Exception e) {
			}

			subscriberSchemeId = arguments.getInt("subscriberSchemeID", 0);
			schemeName = arguments.getString("subscriberSchemeName");
			langZoneId = arguments.getInt("langZoneID", 0);
			langZoneName = arguments.getString("langZoneName");

		}
		// Needed so that onCreateOptionsMenu runs and the header buttons are created and wired.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The header layout is the action view of the yourSelectedPack menu item; its checkout and
		// back buttons are wired below.
		inflater.inflate(R.menu.your_selected_pack, menu);
		selectedPackMenuItem = menu.findItem(R.id.yourSelectedPack);
		RelativeLayout headerView = (RelativeLayout) selectedPackMenuItem
				.getActionView();

		checkoutButton = (Button) headerView.findViewById(R.id.checkout);
		backButton = (Button) headerView.findViewById(R.id.backbtn);

		TextView txtHeader = (TextView) headerView.findViewById(R.id.heading);
		txtHeader.setText("Free Mera Apna Pack");

		// hasFreePack is set in navigateTo, so it is false until the first navigation attempt.
		if (hasFreePack) {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		} else {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}

		checkoutButton.setOnClickListener(new CheckoutListener(this));
		backButton.setOnClickListener(new BackClickListener(this));

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Passes the selected packs to the given fragment and shows it, once the
	 * required number of free packs is selected.
	 *
	 * @param fragment
	 *            Fragment to show
	 * @param tag
	 *            Fragment tag string to identify the fragment
	 */
	protected void navigateTo(Fragment fragment, String tag) {
		Bundle bundle = new Bundle();

		ArrayList<OfferPackageDetail> eligibleAddonPack = new ArrayList<OfferPackageDetail>();

		List<OfferPackageDetail> uniqueAddonPack = new ArrayList<OfferPackageDetail>();

		// The selection is gathered through the adapter and copied into checkedPacks; without an
		// adapter, the previous checkedPacks is reused.
		if (channelAdapter != null) {
			channelAdapter.collectSelection();
			this.checkedPacks = channelAdapter.getSelectedList();
			channelAdapter.collectSelection();
		}
		if (checkedPacks != null && checkedPacks.size() > 0) {
			// Keeps the first pack for each offer id; the unique flag turns true when an earlier
			// entry has the same id. Example: offer ids 5, 7, 5 give two packs, 5 and 7.
			for (OfferPackageDetail addon : checkedPacks) {
				boolean unique = false;
				for (OfferPackageDetail addon2 : uniqueAddonPack) {
					if (addon2.getOfferId() == addon.getOfferId()) {
						unique = true;
					}
				}
				if (!unique) {
					uniqueAddonPack.add(addon);
				}
			}

		}

		// hasFreePack becomes true if any kept pack has group id 0; when nothing is kept, it keeps
		// its earlier value.
		if (uniqueAddonPack != null && uniqueAddonPack.size() > 0) {
			hasFreePack = false;
			for (int i = 0; i < uniqueAddonPack.size(); i++) {
				if (uniqueAddonPack.get(i).getGroupId() == 0) {
					hasFreePack = true;
					break;
				}
			}
		}
		bundle.putSerializable("selectedMeraApnaPack",
				(ArrayList<OfferPackageDetail>) uniqueAddonPack);

		try {
			bundle.putSerializable("mSubscriber", subscriber);
		} catch (Exception e) {
		}

		// Arguments are attached even when the count check below blocks navigation.
		fragment.setArguments(bundle);

		FragmentManager fragmentManager = activity.getFragmentManager();

		if (fragmentManager != null) {
			// Navigation happens only when the distinct count equals requiredFreeCount. Example:
			// with a limit of 3 and 2 packs chosen, the message reads "You have to select 3 Free
			// Mera Apna Packs!" and the screen stays.
			if (uniqueAddonPack.size() != requiredFreeCount) {
				activity.showMessage("You have to select " + requiredFreeCount
						+ " Free Mera Apna Packs!");
			} else {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.frame_container, fragment, tag);
			// The tag names both the fragment and its back stack entry, which BackClickListener
			// later pops.
			ft.addToBackStack(tag);

			// Commits even if the activity state is already saved, accepting that the change may
			// be lost on restore.
			ft.commitAllowingStateLoss();
			activity.overridePendingTransition(R.anim.nav_anim_next,
					R.anim.nav_anim_exit);
			}

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation, binding, analytics and the pack load happen only on the first call; a view
		// reused from the back stack is not reloaded.
		if (rootView == null) {
			// Inflate the layout for this fragment
			rootView = inflater.inflate(R.layout.fmap_add_channel_fragment,
					container, false);

			bindViews(rootView);

			activity.callGoogleAnalytics("Free Mera Apna pack");

			if (activity.isNetworkAvailable()) {
				PackLoadTask task = new PackLoadTask(this);
				task.execute();
				progressBox.setVisibility(View.VISIBLE);
			} else {
				// Without a network no load is started, and the alert uses the standard network
				// message.
				activity.showFailureAlert(activity.getResources().getString(
						R.string.net_prob_msg));
			}

		}

		return rootView;
	}

	@Override
	public boolean onQueryTextChange(String searchedValue) {
		// Filters on every keystroke and expands all groups so matching channels are visible;
		// returning false lets the SearchView apply its default handling.
		System.out.println("filter onQueryTextChange called!!!");
		if (channelAdapter != null) {
			channelAdapter.filterList(searchedValue);
		}
		// This is to expand all groups
		expandAllGroups();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String search) {
		// Same filtering as on change; returning false leaves submit handling to the SearchView.
		System.out.println("filter onQueryTextSubmit called!!!");
		if (channelAdapter != null) {
			channelAdapter.filterList(search);
		}
		// This is to expand all groups
		expandAllGroups();
		return false;
	}

	private void expandAllGroups() {
		if (channelAdapter != null) {
			for (int i = 0, count = channelAdapter.getGroupCount(); i < count; i++) {
				channelList.expandGroup(i);
			}
		}

	}

	/**
	 * This method collapse all groups in expandablelistview
	 */
	final void collapseAllGroups() {

		// Called by ClearSearchListener after the filter is cleared; does nothing before the
		// adapter exists.
		if (channelAdapter != null) {
			for (int i = 0, count = channelAdapter.getGroupCount(); i < count; i++) {
				channelList.collapseGroup(i);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		activity.callGoogleAnalytics("Free Mera Apna pack");

		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);
		}

		// Rebuilding through showPacks creates a new adapter and can add more default packs to the
		// static selection.
		if (pendingPacks != null && pendingPacks.size() > 0) {
			showPacks(pendingPacks);
		}
	}

	private Bundle arguments;
	private ArrayList<GetMAPAddOnEligibilityResult> eligibility;
	/**
	 * Number of distinct packs navigateTo requires; 0 unless the eligibility argument supplies a
	 * limit.
	 */
	int requiredFreeCount = 0;

	/**
	 * Latest selection read from the adapter, possibly with repeated offer ids, which navigateTo
	 * removes.
	 */
	public ArrayList<OfferPackageDetail> checkedPacks = new ArrayList<OfferPackageDetail>();
	String fromScreen = "";
	public static Set<Pair<Long, Long>> selectedPairs = new HashSet<Pair<Long, Long>>();
	Subscriber subscriberData = new Subscriber();
	int unusedCount = 0;

}
