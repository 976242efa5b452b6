/*
 * Shows the paid a-la-carte packs a subscriber may add while modifying a pack, then forwards the
 * running selection to AddGenreChannelFragment. onCreate caches the hosting
 * BaseNavigationActivity. onCreateView inflates the layout once, calls bindViews to copy the
 * incoming bundle into fields, and then starts a PackListLoader that reads those fields in the
 * background. The loader calls back into showPackList with the fetched packs, or goes straight to
 * openRechargeFragment when none come back; the continue button's listener also gets this
 * fragment. openRechargeFragment adds the adapter's selected total to the incoming amount and
 * rebuilds the bundle for the next screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class AddAlacarteFragment extends Fragment {

    private View rootView;
    BaseNavigationActivity activity;
    private Bundle arguments;
    private String subscriberSchemeName;
    private String langZoneName;
    private String rechargeType;

    // UI References
    private ListView packList;
    private LinearLayout progressBox;
    private Button continueButton;
    LinearLayout taxLayout, noTaxLayout;

    // Model references
    int subscriberSchemeId;
    int langZoneId;
    int zonalPackId;
    private String additionalPackList;
    private int offerPackageId = 0;
    private int offerId = 0;
    String optionalAlacarte;
    private String optionalFlag = "";
    private int totalAmount;
    String alacartePackList = "";
    String alacarteCode = "";
    int alacarteQuantity = 0;
    private boolean isDish99Pack = false;
    private int entPackCount = 0;
    private int basePackPrice = 0;

    public PackageChannelAdapter adapter;
    String rechargeOfferType = "";
    ArrayList<OfferPackageDetail> selectedEntPacks = new ArrayList<>();
    private ArrayList<OfferPackageDetail> selectedAlaCartePacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> selectedRegionalPacks = new ArrayList<>();
    private ArrayList<OfferPackageDetail> selectedHDRegionalPacks = new ArrayList<>();
    PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
    private ArrayList<OfferPackageDetail> noPacks = new ArrayList<>();
    private int isMultiConnection = 0;

    /**
     * Adds the prices of only those entries whose getIsDefault() is true, casting the running sum
     * back to int after each addition; a null list gives 0. For example, defaults priced 49 and 30
     * plus a non-default priced 20 return 79.
     */
    int totalPrice(ArrayList<OfferPackageDetail> offerPackageDetails) {
        int sum = 0;
        if (offerPackageDetails != null) {
            for (int i = 0; i < offerPackageDetails.size(); i++) {
                if (offerPackageDetails.get(i).getIsDefault()) {
                    sum = (int) (sum + offerPackageDetails.get(i).getPrice());
                }
            }
        }
        Log.d("totalAmount", sum + "");
        return sum;
    }

    // Initialize Views
    private void bindViews(View rootView) {
        // Get references to Views
        packList = (ListView) rootView.findViewById(R.id.channelBlock);
        progressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);
        continueButton = (Button) rootView.findViewById(R.id.btnContinue);
        continueButton.setText("Mera Apna Pack");

        // Get arguments from bundle
        arguments = this.getArguments();

        // Without arguments (the account card) every field keeps its default; rechargeType stays
        // null.
        if (arguments != null) {
            subscriberSchemeId = arguments.getInt("subscriberSchemeID", 0);
            subscriberSchemeName = arguments.getString("subscriberSchemeName");
            langZoneId = arguments.getInt("langZoneID", 0);
            langZoneName = arguments.getString("langZoneName");
            rechargeType = arguments.getString("rechargeType");
            optionalFlag = arguments.getString("optionalFlag");
            offerPackageId = arguments.getInt("offerPackageID", 0);
            offerId = arguments.getInt("offerID", 0);
            zonalPackId = arguments.getInt("zonalPackID", 0);
            additionalPackList = arguments.getString("selectedAdditionalPackageList");
            optionalAlacarte = arguments.getString("selectedOptionalAlacarte");
            alacartePackList = arguments.getString("entAlacartePackList");
            totalAmount = arguments.getInt("totalAmnt", 0);
            basePackPrice = arguments.getInt("BasePackPrice", 0);
            isDish99Pack = arguments.getBoolean("isDish99PackFlag", false);
            entPackCount = arguments.getInt("countEntPack", 0);
            // A missing rechargeOfferType becomes the empty string, so the "L" comparisons in
            // onCreateView, onResume and openRechargeFragment never meet null.
            rechargeOfferType = arguments.getString("rechargeOfferType") == null ? "" : arguments.getString("rechargeOfferType");
            // A missing price-details parcel falls back to a fresh PackagePriceDetails, so the
            // adapter and the annual price calculation always have an object to read.
            packagePriceDetails = arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails() : (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");
            // Missing pack lists are replaced by the shared noPacks list, so several of these
            // fields may end up pointing to the same empty list instance.
            selectedEntPacks = arguments.getSerializable("selectedEntPack") == null ? noPacks : (ArrayList) arguments.getSerializable("selectedEntPack");
            selectedAlaCartePacks = arguments.getSerializable("selectedAlaCartePack") == null ? noPacks : (ArrayList) arguments.getSerializable("selectedAlaCartePack");

            selectedRegionalPacks = arguments.getSerializable("selectedRegionalPack") == null ? noPacks : (ArrayList) arguments.getSerializable("selectedRegionalPack");
            selectedHDRegionalPacks = arguments.getSerializable("selectedHDRegionalPack") == null ? noPacks : (ArrayList) arguments.getSerializable("selectedHDRegionalPack");
            // This key is spelled the same way as the one written back in openRechargeFragment, so
            // the flag passes through this screen unchanged.
            isMultiConnection = arguments.getInt("IsMulitConnection",0);
        }

        // Concatenate subscribers' existing and selected list of a-la-carte packs
        if(additionalPackList!=null && additionalPackList.length()>0) {
            // Example: an incoming list "A,B" plus additional packs "C" gives "A,B,C". This
            // combined string is what PackListLoader sends to the package service.
            alacartePackList += "," + additionalPackList;
        }

        taxLayout = (LinearLayout) rootView.findViewById(R.id.layoutTax);
        noTaxLayout = (LinearLayout) rootView.findViewById(R.id.layoutNoTax);

        TextView textView1 = (TextView) rootView.findViewById(R.id.line1);
        TextView textView2 = (TextView) rootView.findViewById(R.id.line2);

        // Both informational lines come from global AppConfig text, not from the arguments.
        textView1.setText(AppConfig.stateText5);
        textView2.setText(AppConfig.stateText6);

        // Both listeners receive this fragment so they can reach its fields and call
        // openRechargeFragment.
        continueButton.setOnClickListener(new AddAlacarteContinueClickListener(this));

        Button cancelButton = (Button) rootView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new AddAlacarteCancelClickListener(this));
    }

    /**
     * Runs on the main thread from PackListLoader.showPacks. Keeps only entries whose
     * getAlaCarteName() equals "NP" ignoring case and builds the adapter over that subset in mode
     * 2 with the current price details. It then fades the progress box out and the list in, and
     * re-enables the list and continue button that onCreateView disabled. The adapter stored here
     * is what openRechargeFragment later reads.
     */
    final void showPackList(ArrayList<OfferPackageDetail> offerPackageDetails) {
        ArrayList<OfferPackageDetail> offerPackageDetailsNoTAx = new ArrayList<>();
        for (int i = 0; i < offerPackageDetails.size(); i++) {
            // Show only packages of the "No Tax" category (NP)
            if (offerPackageDetails.get(i).getAlaCarteName().equalsIgnoreCase("NP")) {
                offerPackageDetailsNoTAx.add(offerPackageDetails.get(i));
            }
        }

        adapter = new PackageChannelAdapter(activity, offerPackageDetailsNoTAx, 2, packagePriceDetails,rechargeOfferType,null);

        packList.setAdapter(adapter);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        progressBox.startAnimation(animation);
        progressBox.setVisibility(View.GONE);

        animation = AnimationUtils.loadAnimation(activity, R.anim.fadein);
        packList.startAnimation(animation);

        activity.setViewsEnabled(packList, true);
        activity.setViewsEnabled(continueButton, true);
    }

    /**
     * Computes the amount to carry forward. With no adapter (the loader found no packs), it is
     * just totalAmount; otherwise the adapter's selected sum is added, multiplied by the channel
     * count for annual ("L") offers. Example: totalAmount 300, selected sum 50, channel count 12
     * and type "L" give 300 + 600 = 900; any other type gives 350.
     */
    protected void openRechargeFragment(boolean checkConditonsMet) {

        int currentAmount =0;

        if (adapter != null) {
            int price =0;
            if (rechargeOfferType.equals("L")) {
                price = adapter.sumSelectedAmount()*packagePriceDetails.getChannelCount();
            } else {
                price = adapter.sumSelectedAmount();
            }
            currentAmount = totalAmount + price;
        } else {
            currentAmount = totalAmount;
        }

        Fragment rechargeAlacarteFragment = new AddGenreChannelFragment();
        Bundle bundle = new Bundle();

        // Most keys mirror those bindViews reads. totalAmnt carries the updated amount, and the
        // pack string goes out under alacartePackList rather than the entAlacartePackList key read
        // on entry.
        bundle.putString("fromScreen","MERAAPNAPACK");
        bundle.putInt("subscriberSchemeID", subscriberSchemeId);
        bundle.putString("subscriberSchemeName", subscriberSchemeName);
        bundle.putInt("langZoneID", langZoneId);
        bundle.putString("langZoneName", langZoneName);
        bundle.putInt("zonalPackID", zonalPackId);
        bundle.putString("selectedAdditionalPackageList", additionalPackList);
        bundle.putString("rechargeType", rechargeType);
        bundle.putString("optionalFlag", optionalFlag);
        bundle.putInt("totalAmnt", currentAmount);
        bundle.putInt("BasePackPrice", basePackPrice);
        bundle.putString("selectedOptionalAlacarte", optionalAlacarte);
        if (alacartePackList != null) {
            // The value is alacarteCode, then "0,", then the combined list; for example, code "X"
            // and list "A,B" give "X0,A,B".
            bundle.putString("alacartePackList", alacarteCode + "0," + alacartePackList);
        }

        bundle.putString("rechargeOfferType", rechargeOfferType);
        ArrayList<OfferPackageDetail> packageDetails =null;
        if (adapter != null) {
            // Only the packs ticked in the adapter go forward as selectedAlaCartePack, and the
            // incoming selectedAlaCartePacks field is not passed on. With no adapter, this key
            // holds null.
            packageDetails = adapter.getSelectedList();
        } else {
            packageDetails = null;
        }
        bundle.putSerializable("selectedEntPack", selectedEntPacks);
        bundle.putSerializable("selectedRegionalPack", selectedRegionalPacks);
        bundle.putSerializable("selectedHDRegionalPack", selectedHDRegionalPacks);
        bundle.putSerializable("selectedAlaCartePack", packageDetails);
        bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);



        bundle.putInt("offerID", offerId);
        bundle.putInt("offerPackageID", offerPackageId);
        bundle.putInt("IsMulitConnection", isMultiConnection);



        rechargeAlacarteFragment.setArguments(bundle);


        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, as can happen when PackListLoader finishes late. The back-stack entry lets
        // Back return to this screen.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, rechargeAlacarteFragment, "RechargeAlacartePack");
        ft.addToBackStack("RechargeAlacartePack");
        ft.commitAllowingStateLoss();
        activity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get arguments from bundle
        arguments = this.getArguments();

        // activity must be set here, before onCreateView, because onCreateView, showPackList and
        // PackListLoader all dereference it.
        activity = (BaseNavigationActivity) getActivity();

        // Set screen title
        activity.hashString("Modify Pack");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate layout for this fragment
        if (rootView == null) {
            // rootView is kept across view re-creation, so inflation, argument binding and the
            // pack load happen only once per fragment instance; returning from the back stack
            // reuses the existing view.
            rootView = inflater.inflate(R.layout.fragment_recharge_add_alacarte, container, false);

            // bindViews must run before the checks below because it fills rechargeOfferType and
            // rechargeType.
            bindViews(rootView);

            // Set screen name based on recharge type
            if (rechargeOfferType.equalsIgnoreCase("L")) {
                // Annual offers take precedence, so an "L" offer whose rechargeType is DOWNGRADE
                // is still reported as ANNUAL; when nothing matches, no event is sent.
                activity.callGoogleAnalytics("ANNUAL - Add A-la-carte");
            }

            else if ("DOWNGRADE".equalsIgnoreCase(rechargeType) ) {
                activity.callGoogleAnalytics("DOWNGRADE - Add A-la-carte");
            }else if ("UPGRADE".equalsIgnoreCase(rechargeType) ) {
                activity.callGoogleAnalytics("UPGRADE - Add A-la-carte");
            }
            if (activity.isNetworkAvailable()) {
                // The list and the continue button stay disabled until showPackList enables them,
                // so no selection can be made before packs arrive.
                activity.setViewsEnabled(packList, false);
                activity.setViewsEnabled(continueButton, false);

                // The loader reads the scheme, zone and list fields of this fragment, so it must
                // start after bindViews.
                new PackListLoader(this).execute(new Integer[0]); // Load package list

                progressBox.setVisibility(View.VISIBLE);
            } else {
                // Without a network nothing is loaded and the progress box stays hidden; because
                // the view is cached, the load is not retried for this instance.
                activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
            }

        }
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();

        // Set screen title
        activity.hashString("Modify Pack");

        // Repeats the title and analytics calls on every resume, including when returning from
        // AddGenreChannelFragment via the back stack.
        if (rechargeOfferType.equalsIgnoreCase("L")) {
            activity.callGoogleAnalytics("ANNUAL - Add A-la-carte");
        }
        else if ("DOWNGRADE".equalsIgnoreCase(rechargeType) ) {
            activity.callGoogleAnalytics("DOWNGRADE - Add A-la-carte");
        }else if ("UPGRADE".equalsIgnoreCase(rechargeType) ) {
            activity.callGoogleAnalytics("UPGRADE - Add A-la-carte");
        }
    }

}
