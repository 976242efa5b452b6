/*
 * Builds the regional add-on step of the modify-pack flow: it reads the earlier selections from
 * the fragment arguments, starts a load task, and shows only the offer packages whose add-on name
 * is "RP". When a load returns no such packages, it skips straight to RechargeEntAddOnFragment.
 * Otherwise the continue listener, which receives this fragment, can reach navigateNext to move
 * on. navigateNext copies every received argument forward, adds the price of the ticked packs to
 * the running total, and swaps in the next fragment. The view is inflated once and cached, so
 * coming back through the back stack neither reloads nor resets the list.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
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

/**
 * Step in the modify-pack flow that lists regional ("RP") add-on packs and passes all earlier
 * selections on to RechargeEntAddOnFragment.
 */
public class RegionalAddOnFragment extends Fragment {

    /**
     * Fragment arguments, read again in initViews, where the selections from earlier steps are
     * unpacked.
     */
    private Bundle arguments;

    /**
     * Inflated view kept across onCreateView calls so the layout and loaded list survive back
     * navigation.
     */
    private View rootView;

    /**
     * Loading indicator, shown while the load task runs and faded out in showOfferPackages.
     */
    private LinearLayout loadProgressBox;

    ListView channelList;

    /**
     * Adapter for the "RP" packages; navigateNext treats null as nothing selected and adds no
     * amount.
     */
    public PackageChannelAdapter adapter;

    Button continueButton;

    private TextView validationText;

    private TextView screenHead, topBar;

    BaseNavigationActivity activity;

    int subscriberSchemeId;

    int langZoneId;

    String selectedAdditionalPackages;

    String selectedOptionalAlacarte;

    private String subscriberSchemeName;

    private String langZoneName;

    private String rechargeType;

    /**
     * Passed through unchanged to the next step.
     */
    private String optionalFlag = "";

    /**
     * Running total received from earlier steps; navigateNext adds the regional selection to a
     * copy, so this field itself is not changed.
     */
    private int totalAmount;

    int zonalPackId;

    LinearLayout taxLayout, noTaxLayout;

    private boolean isDish99Pack = false;

    int countEntPack = 0;

    String regionalPackList = "";

    /**
     * "L" multiplies the selected price by the channel count and picks the annual analytics label;
     * empty when the argument is absent.
     */
    private String rechargeOfferType = "";

    /**
     * Packs chosen in earlier steps, carried forward unchanged; any missing list falls back to
     * emptyList.
     */
    private ArrayList<OfferPackageDetail> entPacks = new ArrayList<>();

    private ArrayList<OfferPackageDetail> alaCartePacks = new ArrayList<>();

    private ArrayList<OfferPackageDetail> regionalPacks = new ArrayList<>();

    private ArrayList<OfferPackageDetail> hdRegionalPacks = new ArrayList<>();

    private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();

    /**
     * Shared fallback for every pack list argument that is absent, so later code never sees null
     * lists.
     */
    private ArrayList<OfferPackageDetail> emptyList = new ArrayList<>();

    private int offerPackageId = 0;

    private int offerId = 0;

    private int basePackPrice = 0;

    private int multiConnection = 0;

    /**
     * Binds views, unpacks arguments and wires the buttons; must run before rechargeOfferType and
     * rechargeType are read in onCreateView.
     */
    private void initViews(View view) {
        channelList = view.findViewById(R.id.channelBlock);
        loadProgressBox = view.findViewById(R.id.loadProgressBarBox);
        topBar = view.findViewById(R.id.topBar);
        screenHead = view.findViewById(R.id.screenHeadTxt);
        screenHead.setText("Regional Add-On Pack(s)");
        validationText = view.findViewById(R.id.validationtext);
        validationText.setVisibility(View.VISIBLE);
        taxLayout = view.findViewById(R.id.layoutTax);
        noTaxLayout = view.findViewById(R.id.layoutNoTax);
        TextView line1 = view.findViewById(R.id.line1);
        TextView line2 = view.findViewById(R.id.line2);
        line1.setText(AppConfig.line1Text);
        line2.setText(AppConfig.line2Text);

        topBar.setText("Regional Add On");

        arguments = this.getArguments();
        // Without arguments every field keeps its declared default.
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
            selectedAdditionalPackages = arguments.getString("selectedAdditionalPackageList");
            selectedOptionalAlacarte = arguments.getString("selectedOptionalAlacarte");

            totalAmount = arguments.getInt("totalAmnt", 0);
            basePackPrice = arguments.getInt("BasePackPrice", 0);

            isDish99Pack = arguments.getBoolean("isDish99PackFlag", false);
            rechargeOfferType = arguments.getString("rechargeOfferType") == null ? "" : arguments.getString("rechargeOfferType");
            // Absent price details become a fresh PackagePriceDetails so getChannelCount can be
            // called later.
            packagePriceDetails = arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails() : (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");
            entPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedEntPack") == null ? emptyList : (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedEntPack");
            alaCartePacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedAlaCartePack") == null ? emptyList : (ArrayList<OfferPackageDetail>) arguments
                    .getSerializable("selectedAlaCartePack");
            regionalPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedRegionalPack") == null ? emptyList : (ArrayList<OfferPackageDetail>) arguments
                    .getSerializable("selectedRegionalPack");
            hdRegionalPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedHDRegionalPack") == null ? emptyList : (ArrayList<OfferPackageDetail>) arguments
                    .getSerializable("selectedHDRegionalPack");
            multiConnection = arguments.getInt("IsMulitConnection", 0);

        }

        // Drops one trailing comma from the id list, e.g. "12,15," becomes "12,15".
        if (selectedOptionalAlacarte.endsWith(",")) {
            selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0, selectedOptionalAlacarte.length() - 1);
        }

        continueButton = view.findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(new RegionalAddOnContinueClickListener(this));

        Button cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new RegionalAddOnCancelClickListener(this));
    }

    /**
     * Filters the loaded packages down to those whose add-on name equals "RP", ignoring case, and
     * either shows them or skips this step.
     */
    void showOfferPackages(ArrayList<OfferPackageDetail> offerPackageDetails) {
        /**
         * Displays the regional (RP) offer packages in the page.
         */

        ArrayList<OfferPackageDetail> regionalDetails = new ArrayList<>();
        for (int i = 0; i < offerPackageDetails.size(); i++) {
            if (offerPackageDetails.get(i).getAlaCarteName().equalsIgnoreCase("RP")) {
                regionalDetails.add(offerPackageDetails.get(i));
            }
        }
        // No regional packs: the "RechargeOptPack" fragment is removed, the back stack popped, and
        // the flow moves on with no selection. On the first load the adapter is still unset, so
        // navigateNext adds nothing to the total and forwards an empty regional list.
        if (regionalDetails.size() == 0) {
            FragmentManager manager1 = this.getFragmentManager();
            Fragment r = manager1.findFragmentByTag("RechargeOptPack");
            if (r != null) {
                manager1.beginTransaction().remove(r).commit();
            }
            manager1.popBackStack();

            navigateNext(true);
        } else {
            // Mode 2 of the shared adapter, with the price details and offer type that drive its
            // pricing.
            adapter = new PackageChannelAdapter(activity, regionalDetails, 2, packagePriceDetails, rechargeOfferType, null);
            channelList.setAdapter(adapter);
        }
        adapter = new PackageChannelAdapter(activity, regionalDetails, 2, packagePriceDetails, rechargeOfferType, null);
        channelList.setAdapter(adapter);

        // Show the offer packages and hide the loading indicator.
        Animation fadeout = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        // The indicator fades out and the list fades in once data is bound.
        loadProgressBox.startAnimation(fadeout);
        loadProgressBox.setVisibility(View.GONE);

        Animation fadein = AnimationUtils.loadAnimation(activity, R.anim.fadein);
        channelList.startAnimation(fadein);

    }

    /**
     * Builds the next step's arguments and replaces the current fragment with
     * RechargeEntAddOnFragment; the flag argument is not read.
     */
    protected void navigateNext(boolean entPackNotAvailable) {
        /**
         * Opens the next pack selection step with the chosen regional packs.
         */
        Fragment fragment = new RechargeEntAddOnFragment();
        Bundle args = new Bundle();
        args.putInt("subscriberSchemeID", subscriberSchemeId);
        args.putString("subscriberSchemeName", subscriberSchemeName);
        // Local copy so repeated calls never compound the stored total.
        int totalAmount = this.totalAmount;
        if (adapter != null) {
            // Annual offers price per channel: with a total of 300, a selected sum of 50 and a
            // channel count of 2, the result is 300 + 100 = 400. Otherwise it would be 350.
            if (rechargeOfferType.equals("L")) {
                totalAmount += adapter.sumSelectedAmount() * packagePriceDetails.getChannelCount();
            } else {
                totalAmount += adapter.sumSelectedAmount();
            }

        }
        args.putInt("langZoneID", langZoneId);
        args.putString("langZoneName", langZoneName);
        args.putInt("zonalPackID", zonalPackId);
        args.putInt("offerID", offerId);
        args.putInt("offerPackageID", offerPackageId);
        args.putString("selectedAdditionalPackageList", selectedAdditionalPackages);
        args.putString("rechargeType", rechargeType);
        args.putString("optionalFlag", optionalFlag);
        args.putInt("totalAmnt", totalAmount);
        args.putInt("BasePackPrice", basePackPrice);
        args.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
        // send the Regional Package List string
        args.putString("RgnAddOnPackList", regionalPackList + "0");
        args.putInt("countEntPack", countEntPack);
        args.putBoolean("isDish99PackFlag", isDish99Pack);
        args.putString("rechargeOfferType", rechargeOfferType);
        ArrayList<OfferPackageDetail> list = new ArrayList<>();

        if (adapter != null) {
            // Only the packs ticked in the adapter go forward as the regional selection; the other
            // lists pass through unchanged.
            list = adapter.getSelectedList();
        }

        args.putSerializable("selectedHDRegionalPack", hdRegionalPacks);
        args.putSerializable("selectedEntPack", entPacks);
        args.putSerializable("selectedRegionalPack", list);
        args.putSerializable("selectedAlaCartePack", alaCartePacks);
        args.putParcelable("mPackagePriceDetails", packagePriceDetails);
        args.putInt("IsMulitConnection", multiConnection);

        fragment.setArguments(args);

        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Both the tag and the back-stack name are "RechargeRegPack", so later steps can find or
        // pop this entry by name.
        transaction.replace(R.id.frame_container, fragment, "RechargeRegPack");
        transaction.addToBackStack("RechargeRegPack");

        // Commits even after the activity has saved its state, at the cost of the transaction
        // being lost if the state is restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = this.getArguments();
        // The host must be a BaseNavigationActivity or this cast throws.
        activity = (BaseNavigationActivity) getActivity();
        activity.hashString("Modify Pack");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Display the page.
         */

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recharge_ent_add_alacarte, container, false);
            initViews(rootView);
            // The analytics label depends on offer type first, then on recharge type; other
            // recharge types send nothing.
            if (rechargeOfferType.equalsIgnoreCase("L")) {
                activity.callGoogleAnalytics("ANNUAL - Add Regional AddOn");
            } else if (rechargeType.equalsIgnoreCase("DOWNGRADE")) {
                activity.callGoogleAnalytics("DOWNGRADE - Add Regional AddOn");
            } else if (rechargeType.equalsIgnoreCase("UPGRADE")) {
                activity.callGoogleAnalytics("UPGRADE - Add Regional AddOn");
            }
            if (activity.isNetworkAvailable()) {
                // The task receives this fragment; the progress box stays visible until
                // showOfferPackages hides it.
                RegionalAddOnOfferPackageLoadTask task = new RegionalAddOnOfferPackageLoadTask(this);
                task.execute();

                loadProgressBox.setVisibility(View.VISIBLE);
            } else {
                // With no network nothing is loaded and the list stays empty.
                activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
            }

        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hashString("Modify Pack");
        // Sends the same analytics label again each time the step becomes visible.
        if (rechargeOfferType.equalsIgnoreCase("L")) {
            activity.callGoogleAnalytics("ANNUAL - Add Regional AddOn");
        } else if (rechargeType.equalsIgnoreCase("DOWNGRADE")) {
            activity.callGoogleAnalytics("DOWNGRADE - Add Regional AddOn");
        } else if (rechargeType.equalsIgnoreCase("UPGRADE")) {
            activity.callGoogleAnalytics("UPGRADE - Add Regional AddOn");
        }
    }

}
