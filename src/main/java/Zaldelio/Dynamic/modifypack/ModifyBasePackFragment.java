/*
 * Fragment screen in a pack-modification flow where the user picks a base pack scheme from a grid,
 * then zonal and additional zonal packs, and the selection is handed to the next screen. When its
 * view is first built it reads the earlier screens' selection from its arguments, starts
 * SubscriberDetailsTask, and attaches listener objects, each built with a reference to this
 * fragment. setupSchemeGrid fills the grid from the schemes list and starts
 * OfferPackageDetailTask, and showZonalPacks splits the packs it is given into a spinner and a
 * checkbox list. navigateToConfirmation and proceedToPackDetails each rebuild a Bundle from the
 * fragment's fields and replace the content frame with the next fragment; only the first of them
 * waits for the fragment to be resumed.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.SchemePackAdapter;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackValidationDetails;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.model.SchemePackValidation;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ModifyBasePackFragment extends Fragment {

    /**
     * Both argument fields come from getArguments(), so they refer to the same Bundle. savedArgs
     * is set in onCreate and viewArgs in bindViews.
     */
    private Bundle savedArgs;
    private Bundle viewArgs;
    private View rootView;

    private TextView screenHeadText;

    private TextView zone2Text;
    private TextView regionalRemarksText;

    Spinner langZoneSpinner;
    private Spinner basePackSpinner;
    private Spinner zonalPackSpinner;

    int langZoneId = 0;
    String langZoneName;
    /**
     * Static, so one value is shared by every instance and outlives the fragment. bindViews
     * overwrites it when arguments exist, and setupSchemeGrid fills it from the first scheme only
     * while it is still 0.
     */
    public static int schemeId = 0;
    String schemeName;
    int zonalPackId;
    /**
     * SD and HD zonal pack ids. navigateToConfirmation copies one of them into zonalPackId, chosen
     * by useAltZonal.
     */
    protected int zonalPackSd;
    protected int zonalPackHd;

    protected String basePackName;
    private String additionalPackSelection = "";

    private int savedTotalAmount;
    private int basePackPrice;

    /**
     * Read once, when the instance is created, so later changes to AppConfig.useZonalCode don't
     * reach this fragment.
     */
    boolean useAltZonal = AppConfig.useZonalCode;
    /**
     * Maximum zonal pack count, taken in showZonalPacks from the first pack in the list and shown
     * in the regional remarks text.
     */
    Integer regionalCount = 0;
    Integer zonalSelection = 0;
    /**
     * Packs whose description is "AZ". It is rebuilt on every showZonalPacks call and stays null
     * until the first one.
     */
    private ArrayList<OfferPackageDetail> azPacks = null;
    boolean hasValidation;
    boolean packChanged;
    MenuItem yourSelectedPackItem;
    Button checkoutButton;
    Button backButton;

    BaseNavigationActivity navActivity;

    LinearLayout zonalRegionalLayout;
    LinearLayout additionalZonalLayout;
    LinearLayout additionalZonalList;
    GridView packGrid;
    ArrayList<Scheme> schemes = new ArrayList<>();
    public SchemePackAdapter packAdapter;

    /**
     * Starts at -1, which is below any valid grid position.
     */
    int selectedPosition = -1;

    TextView flagMsgText;

    ImageButton basePackButton, getHdButton, addOnButton, adChannelButton, activeServiceButton;
    RelativeLayout basePackLayout, getHdLayout, addOnLayout, adChannelLayout, activeServiceLayout;

    /**
     * Money values in this class are plain ints, so amounts are whole units.
     */
    private int tempAmount = 0;
    private int pendingAmount = 0;
    String selectedOptionalAlacarte = "";
    private String selectedAlacarteText;
    public String alacartePackList = "";
    /**
     * Price of the base pack chosen on this screen. Both navigation methods put it in "totalAmnt"
     * and "BasePackPrice" for the next fragment, while basePackPrice only keeps the incoming
     * argument.
     */
    int currentBasePackPrice;
    int optionalAlacarteAmount = 0;
    PackagePriceDetails packagePriceDetails;
    String selectedAdditionalPackages = "0";
    int offerPackageId;
    int offerId;

    private int multiConnection;

    private String activatedPacks = "", optionalAlacarteName = "";

    int totalAmount = 0;

    ArrayList<OfferPackageDetail> selectedPaidAddOnPacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> optionAlacarteList = new ArrayList<>();
    ArrayList<OfferPackageDetail> entPacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> selectedEntPacks = new ArrayList<>();
    ArrayList<AlacartePack> selectedAlaCartePacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> selectedRegionalPacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> selectedHdRegionalPacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> selectedPacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> selectedMeraApnaPacks = new ArrayList<>();
    ArrayList<OfferPackageDetail> selectedActiveServices = new ArrayList<>();
    List<Integer> selectedIds = new ArrayList<>();

    String rechargeType;
    String optionalFlag;
    String rechargeOfferType;
    boolean checkoutForBasePackChange = false;
    private ArrayList<String> activatedPackNames = new ArrayList<>();

    // When false, the selected pack details screen is also popped before navigating
    boolean keepSelPackDetails = false;

    /**
     * Stays null until it is assigned. proceedToPackDetails calls methods on it, so it has to be
     * set before that method runs.
     */
    PackValidationDetails packValidation = null;

    LinearLayout mainBlock, loadProgressBox;

    /**
     * True only between onResume and onPause. navigateToConfirmation checks it before touching the
     * FragmentManager.
     */
    boolean isResumed = false;

    /**
     * Keeps the arguments and casts the host activity, so the fragment can only live in a
     * BaseNavigationActivity; any other activity throws ClassCastException here.
     * setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedArgs = getArguments();
        navActivity = (BaseNavigationActivity) getActivity();
        ActionBar actionBar = navActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(false);
            actionBar.b(false);
            actionBar.a(false);
        }
        setHasOptionsMenu(true);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu item's action view is a custom layout that holds the checkout button, the back
        // button and the heading. The buttons are looked up inside that view, not in rootView.
        inflater.inflate(R.menu.your_selected_pack, menu);
        yourSelectedPackItem = menu.findItem(R.id.yourSelectedPack);

        RelativeLayout yourSelectedPack = (RelativeLayout) yourSelectedPackItem.getActionView();
        checkoutButton = (Button) yourSelectedPack.findViewById(R.id.checkout);
        backButton = (Button) yourSelectedPack.findViewById(R.id.backbtn);
        TextView actionHead = (TextView) yourSelectedPack.findViewById(R.id.heading);
        actionHead.setText("Modify Pack");

        // The checkout icon depends on the flag read from the arguments. Clearing the background
        // with 0 first makes sure the new drawable replaces the old one.
        if (checkoutForBasePackChange) {
            checkoutButton.setBackgroundResource(0);
            checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
        }
        else {
            checkoutButton.setBackgroundResource(0);
            checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
        }

        // Both listeners get this fragment, so they can read its selection state when tapped.
        checkoutButton.setOnClickListener(new ModifySelPackButtonListener(this));
        backButton.setOnClickListener(new ModifySelPackAltButtonListener(this));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. When the fragment comes back from the back stack it reuses
        // the same view, and bindViews and the analytics call run only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.modify_base_pack_layout, container, false);
            bindViews(rootView);
            navActivity.callGoogleAnalytics("Modify - Select Base Pack");
        }

        return rootView;
    }

    /**
     * Looks up every view, loads the incoming selection from the arguments, starts the subscriber
     * lookup and attaches the click listeners. Because it runs only on the first onCreateView, a
     * field changed later is not reset on return.
     */
    private void bindViews(View rootView) {
        viewArgs = getArguments();
        loadProgressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);
        zonalRegionalLayout = (LinearLayout) rootView.findViewById(R.id.layoutZonalandRegionalPack);
        mainBlock = (LinearLayout) rootView.findViewById(R.id.mainblock);
        langZoneSpinner = (Spinner) rootView.findViewById(R.id.ddlLangZone);
        basePackSpinner = (Spinner) rootView.findViewById(R.id.ddlBasePack);
        zonalPackSpinner = (Spinner) rootView.findViewById(R.id.ddlZonalPack);

        screenHeadText = (TextView) rootView.findViewById(R.id.screenHeadTxt);

        regionalRemarksText = (TextView) rootView.findViewById(R.id.lblSouthRegionalPackageRemarks);

        flagMsgText = (TextView) rootView.findViewById(R.id.flagMsgTextView);

        zone2Text = (TextView) rootView.findViewById(R.id.txtzone2);

        additionalZonalLayout = (LinearLayout) rootView.findViewById(R.id.layoutAdditionalZonalPack);
        additionalZonalList = (LinearLayout) rootView.findViewById(R.id.layoutAdditionalZonalPackList);

        packGrid = (GridView) rootView.findViewById(R.id.gridview);

        basePackButton = (ImageButton) rootView.findViewById(R.id.basepackview);
        getHdButton = (ImageButton) rootView.findViewById(R.id.gethdview);
        addOnButton = (ImageButton) rootView.findViewById(R.id.addonview);
        adChannelButton = (ImageButton) rootView.findViewById(R.id.adchannelview);
        activeServiceButton = (ImageButton) rootView.findViewById(R.id.activeserviceview);

        basePackLayout = (RelativeLayout) rootView.findViewById(R.id.basepacklayout);
        getHdLayout = (RelativeLayout) rootView.findViewById(R.id.gethdviewlayout);
        addOnLayout = (RelativeLayout) rootView.findViewById(R.id.addonviewlayout);
        adChannelLayout = (RelativeLayout) rootView.findViewById(R.id.adchannelviewlayout);
        activeServiceLayout = (RelativeLayout) rootView.findViewById(R.id.activeserviceviewlayout);

        // Each key falls back to its type's default when absent: 0 for getInt without a default,
        // null for strings. The list fields keep their empty initial lists unless the Bundle holds
        // a non-null value.
        if (viewArgs != null) {
            rechargeType = savedArgs.getString("rechargeType");
            optionalFlag = savedArgs.getString("optionalFlag");
            langZoneId = savedArgs.getInt("langZoneID");
            langZoneName = savedArgs.getString("langZoneName");
            schemeId = savedArgs.getInt("subscriberSchemeID");
            schemeName = savedArgs.getString("subscriberSchemeName");
            zonalPackId = savedArgs.getInt("zonalPackID");
            savedTotalAmount = savedArgs.getInt("totalAmnt");
            basePackPrice = savedArgs.getInt("BasePackPrice", 0);
            selectedAdditionalPackages = savedArgs.getString("selectedAdditionalPackageList");
            offerPackageId = savedArgs.getInt("offerPackageID", 0);
            offerId = savedArgs.getInt("offerID", 0);
            optionalAlacarteAmount = savedArgs.getInt("optionalAlacarteAmount", 0);

            checkoutForBasePackChange = savedArgs.getBoolean("flagCheckoutForBasePackChange");
            Log.i("schemeID", "schemeID==" + schemeId);
            if (savedArgs.getString("activatedPackList") != null) {
                activatedPacks = savedArgs.getString("activatedPackList");
            }
            if (savedArgs.getString("optionalAlacarteName") != null) {
                optionalAlacarteName = savedArgs.getString("optionalAlacarteName");
            }
            // This list is assigned without a null check, so it becomes null when
            // "OptionAlacarteList" is missing. The selected lists below keep their empty defaults
            // instead.
            optionAlacarteList = (ArrayList<OfferPackageDetail>)savedArgs.getSerializable("OptionAlacarteList");
            rechargeOfferType = savedArgs.getString("rechargeOfferType") == null ? "" : savedArgs.getString("rechargeOfferType");

            // A missing price Parcelable is replaced by a fresh PackagePriceDetails, so the
            // non-null value is what gets passed on later.
            packagePriceDetails = savedArgs.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails() :
                    (PackagePriceDetails) savedArgs.getParcelable("mPackagePriceDetails");
            multiConnection = savedArgs.getInt("IsMulitConnection", 0);

            if (savedArgs.getSerializable("selectedEntPack") != null) {
                selectedEntPacks = (ArrayList<OfferPackageDetail>) savedArgs.getSerializable("selectedEntPack");
            }

            if (savedArgs.getSerializable("selectedPaidAddOnPack") != null) {
                selectedPaidAddOnPacks = (ArrayList<OfferPackageDetail>) savedArgs.getSerializable("selectedPaidAddOnPack");
            }

            if (savedArgs.getParcelableArrayList("selectedAlaCartePack") != null) {
                selectedAlaCartePacks = savedArgs.getParcelableArrayList("selectedAlaCartePack");
            }
            if (savedArgs.getSerializable("selectedMeraApnaPack") != null) {
                selectedMeraApnaPacks = (ArrayList<OfferPackageDetail>) savedArgs.getSerializable("selectedMeraApnaPack");
            }
            if (savedArgs.getSerializable("selectedRegionalPack") != null) {
                selectedRegionalPacks = (ArrayList<OfferPackageDetail>) savedArgs.getSerializable("selectedRegionalPack");
            }
            if (savedArgs.getSerializable("selectedHDRegionalPack") != null) {
                selectedHdRegionalPacks = (ArrayList<OfferPackageDetail>) savedArgs.getSerializable("selectedHDRegionalPack");
            }

            if (savedArgs.getSerializable("selectedActiveServices") != null) {
                selectedActiveServices = (ArrayList<OfferPackageDetail>) savedArgs.getSerializable("selectedActiveServices");
            }
            // Turns null strings into "" so that the later putString calls and string comparisons
            // get a value.
            selectedAdditionalPackages = selectedAdditionalPackages == null ? "" : selectedAdditionalPackages;
            selectedOptionalAlacarte = selectedOptionalAlacarte == null ? "" : selectedOptionalAlacarte;
            selectedAlacarteText = selectedAlacarteText == null ? "" : selectedAlacarteText;
            optionalAlacarteAmount = savedArgs.getInt("optionalAlacarteAmount",0);
        }

        // optionalFlag comes only from the arguments here, so a Bundle without "optionalFlag"
        // leaves it null for this call.
        if (optionalFlag.equalsIgnoreCase("D")) {
            screenHeadText.setText("Downgrade");
        }

        // The subscriber lookup starts only when the server is reachable. Otherwise only the
        // network message is shown and nothing is loaded.
        if (!navActivity.isServerReachable()) {

            navActivity.showMessage(navActivity.getResources().getString(R.string.net_prob_msg));
        } else {

            SubscriberDetailsTask subscriberDetailsTask = new SubscriberDetailsTask(this);
            subscriberDetailsTask.execute();
        }

        // With no scheme chosen yet, the four tabs other than the base-pack tab are disabled and
        // made unclickable.
        if(schemeId == 0){

            getHdLayout.setEnabled(false);
            getHdLayout.setClickable(false);
            addOnLayout.setEnabled(false);
            addOnLayout.setClickable(false);
            adChannelLayout.setEnabled(false);
            adChannelLayout.setClickable(false);
            activeServiceLayout.setEnabled(false);
            activeServiceLayout.setClickable(false);

        }

        // Whatever rechargeType the arguments carried, it is replaced with "UPGRADE" here, and
        // that value is what both navigation methods send on.
        rechargeType = "UPGRADE";
        // Grid taps and the five tab buttons each get their own listener class, built with this
        // fragment.
        packGrid.setOnItemClickListener(new BasePackItemClickListener(this));

        basePackButton.setOnClickListener(new TabSelectListener(this));
        getHdButton.setOnClickListener(new ModifyOptPackClickListener(this));
        addOnButton.setOnClickListener(new AddAlaCarteClickListener(this));
        adChannelButton.setOnClickListener(new ModifyAddChannelClickListener(this));
        activeServiceButton.setOnClickListener(new ActiveServicesClickListener(this));
    }

    /**
     * Rebuilds the additional zonal checkbox list from scratch. It needs basePackName to be
     * non-null, because every package name is compared against it.
     */
    private void showAdditionalPacks(ArrayList<OfferPackageDetail> offerPackages) {

        if (additionalZonalList.getChildCount() > 0) {
            additionalZonalList.removeAllViews();
        }

        if (offerPackages.size() > 0) {
            additionalZonalLayout.setVisibility(View.VISIBLE);
            zone2Text.setVisibility(View.GONE);
            for (int i = 0; i < offerPackages.size(); i++) {

                // The pack whose name matches the current base pack, ignoring case, is skipped.
                // Each checkbox is tagged with its index in offerPackages, not its position among
                // the views, so the listener can map it back to the list.
                if (!basePackName.equalsIgnoreCase(offerPackages.get(i).getPackageName())) {
                    CheckBox acb = new CheckBox(navActivity);
                    acb.setTag(i);
                    acb.setText(offerPackages.get(i).getPackageName().toString());
                    acb.setTextColor(Color.WHITE);
                    acb.setTextSize(12);
                    acb.setPadding(5, 5, 5, 5);

                    Log.d("price", offerPackages.get(i).getPackageName() + " : " + offerPackages.get(i).getPrice());
                    // The listener is attached before setChecked. Auto-checking a pack priced at
                    // 1.00 therefore fires PackCheckChangeListener just like a user tap would.
                    acb.setOnCheckedChangeListener(new PackCheckChangeListener(this));

                    // packs priced at 1.0 are checked automatically
                    if (offerPackages.get(i).getPrice() == 1.00)
                        acb.setChecked(true);
                    else
                        acb.setChecked(false);

                    acb.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_bg));
                    additionalZonalList.addView(acb);
                }
            }
        } else {
            // With no packs, the whole additional section is hidden. zone2Text is hidden in both
            // branches.
            additionalZonalLayout.setVisibility(View.GONE);
            zone2Text.setVisibility(View.GONE);
        }
    }

    /**
     * Expects at least one pack, because the max count is read from the first entry. The
     * description test trims and ignores case. For example, packs with descriptions "AZ", "SD" and
     * " az " give azPacks = first and third, and nonAz = second.
     */
    void showZonalPacks(ArrayList<OfferPackageDetail> zonalPacks, Boolean setupSpinner) {

        ArrayList<OfferPackageDetail> nonAz = new ArrayList<>();
        azPacks = new ArrayList<>();

        regionalCount = zonalPacks.get(0).getMaxCount();
        regionalRemarksText.setText("Please Select any " + regionalCount + " : Zone 2");

        Log.i("regional", "regional count==" + regionalCount);

        // Separate AZ packs from other packs
        for (int i = 0; i < zonalPacks.size(); i++) {
            if (zonalPacks.get(i).getPackageDescription().trim().equalsIgnoreCase("AZ")) {
                azPacks.add(zonalPacks.get(i));
            } else {
                nonAz.add((OfferPackageDetail) zonalPacks.get(i));
            }
        }

        // If packs are only AZ, do not populate view
        if (nonAz.size() == 0) {
            // If every pack is AZ, the zonal/regional section stays hidden, and neither the
            // spinner nor the checkboxes are built.
            zonalRegionalLayout.setVisibility(View.GONE);
        } else {
            // One call does one of two things. With setupSpinner true it builds the spinner of
            // non-AZ packs, hides the progress box and re-enables mainBlock. With false it only
            // rebuilds the AZ checkbox list.
            if (setupSpinner) // Initialize and make visible spinner for non-AZ packs
            {
                ArrayAdapter<OfferPackageDetail> zonalAdapter = new ArrayAdapter<>(navActivity, R.layout.zonal_pack_item_layout, nonAz);
                zonalAdapter.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);
                zonalPackSpinner.setAdapter(zonalAdapter);

                loadProgressBox.setVisibility(View.GONE);
                navActivity.setViewsEnabled(mainBlock, true);
                // The spinner listener gets the same nonAz list the adapter uses, so a selected
                // position indexes the matching pack.
                zonalPackSpinner.setOnItemSelectedListener(new ZonalPackSpinnerListener(this, nonAz));

                zonalRegionalLayout.setVisibility(View.VISIBLE);
            } else  // Populate AZ packs list
            {
                showAdditionalPacks(azPacks);
            }
        }
    }


    /**
     * Binds the schemes list to the grid, hides the progress box with a fade and re-enables
     * mainBlock. If there is at least one scheme and none was chosen yet, the first scheme becomes
     * the selection.
     */
    final void setupSchemeGrid() {

        packAdapter = new SchemePackAdapter(getActivity(), schemes, langZoneId);

        packGrid.setAdapter(packAdapter);

        Animation ani = AnimationUtils.loadAnimation(navActivity, R.anim.fadeout);
        loadProgressBox.startAnimation(ani);
        loadProgressBox.setVisibility(View.GONE);
        navActivity.setViewsEnabled(mainBlock, true);
        zonalRegionalLayout.setVisibility(View.GONE);


        if (schemes != null && schemes.size() > 0) {

            if (schemeId == 0) {
                schemeId = schemes.get(0).getSchemeId();
                schemeName = schemes.get(0).getDisplayName();

                // totalAmount is seeded from the first scheme's getPackCount() value, and only
                // when the scheme was defaulted here.
                totalAmount = schemes.get(0).getPackCount();
            }

            zonalSelection = 0;
            // A fresh base-pack load always resets the zonal selection to 0 and optionalFlag to
            // "R".
            optionalFlag = "R";

            if (!navActivity.isNetworkAvailable()) {

                navActivity.showMessage(navActivity.getResources().getString(R.string.net_prob_msg));
            } else {

                // mainBlock is disabled before the offer-package task starts. Shown here, only
                // showZonalPacks with setupSpinner true and setupSchemeGrid itself enable it
                // again.
                navActivity.setViewsEnabled(mainBlock, false);

                OfferPackageDetailTask offerPackageDetailTask = new OfferPackageDetailTask(this);
                offerPackageDetailTask.execute();

            }
        } else {
            zonalRegionalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every return to the screen. It resets the tab visuals so that the base-pack tab
     * shows its selected drawable and highlight color and the other four show their disabled look.
     * It also re-arms the back-key handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        navActivity.callGoogleAnalytics("Modify Pack - Base Apck");

        basePackButton.setBackground(getResources().getDrawable(R.drawable.sel_base_pack));
        getHdButton.setBackground(getResources().getDrawable(R.drawable.dis_get_hd));
        addOnButton.setBackground(getResources().getDrawable(R.drawable.dis_add_on));
        adChannelButton.setBackground(getResources().getDrawable(R.drawable.dis_apna_pack));
        activeServiceButton.setBackground(getResources().getDrawable(R.drawable.dis_active_service));

        getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));


        setupBackKey(rootView);

    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * The root view must be focusable in touch mode and hold focus, or its OnKeyListener never
     * gets key events. That is why this runs on every resume and not just once.
     */
    private void setupBackKey(View rootView) {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * Sends the current selection to the given fragment. It does nothing unless the fragment is
     * resumed, and it hides the progress box either way.
     */
    void navigateToConfirmation(Fragment fragment, String tag) {
        packGrid.setEnabled(true);
        packGrid.setClickable(true);

        // For the AppConfig.stateCode3 scheme, the total starts at 0 and the existing
        // alacartePackList is kept. For any other scheme, the total is the base pack price and the
        // à la carte list is cleared.
        if (schemeId == AppConfig.stateCode3) {
            totalAmount = 0;
        } else {
            // add base pack price
            totalAmount = currentBasePackPrice;
            alacartePackList = "";
        }

        Log.d("rechargeType1111==",rechargeType);
        // The zonal pack id sent onward is picked by the HD/SD flag, which is taken from
        // AppConfig.useZonalCode when the fragment is built, so any zonalPackID read from the
        // arguments is replaced here.
        zonalPackId = useAltZonal ? zonalPackHd : zonalPackSd;
        // Mostly the same keys the screen reads in bindViews, so the next fragment receives the
        // selection in the same shape, now holding this screen's updated values.
        Bundle fragmentParams = new Bundle();
        fragmentParams.putString("fromScreen", "MERAAPNAPACK");
        fragmentParams.putInt("subscriberSchemeID", schemeId);
        fragmentParams.putString("subscriberSchemeName", schemeName);
        fragmentParams.putInt("langZoneID", langZoneId);
        fragmentParams.putString("langZoneName", langZoneName);
        fragmentParams.putInt("zonalPackID", zonalPackId);
        fragmentParams.putString("selectedAdditionalPackageList", additionalPackSelection);
        fragmentParams.putString("rechargeType", rechargeType);
        fragmentParams.putString("optionalFlag", optionalFlag);
        fragmentParams.putInt("totalAmnt", totalAmount);
        fragmentParams.putInt("BasePackPrice", currentBasePackPrice);
        fragmentParams.putString("selectedAlacarte", "");
        fragmentParams.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
        fragmentParams.putString("alacartePackList", alacartePackList);
        fragmentParams.putString("rechargeOfferType", rechargeOfferType);
        fragmentParams.putSerializable("selectedHDRegionalPack", selectedHdRegionalPacks);
        fragmentParams.putSerializable("selectedEntPack", selectedEntPacks);
        fragmentParams.putSerializable("selectedPaidAddOnPack", selectedPaidAddOnPacks);
        fragmentParams.putSerializable("selectedRegionalPack", selectedRegionalPacks);
        fragmentParams.putParcelableArrayList("selectedAlaCartePack", selectedAlaCartePacks);
        fragmentParams.putSerializable("selectedMeraApnaPack", selectedMeraApnaPacks);
        fragmentParams.putSerializable("selectedActiveServices", selectedActiveServices);
        fragmentParams.putParcelable("mPackagePriceDetails", packagePriceDetails);
        fragmentParams.putInt("offerID", offerId);
        fragmentParams.putInt("offerPackageID", offerPackageId);
        fragmentParams.putInt("IsMulitConnection", multiConnection);
        fragmentParams.putInt("optionalAlacarteAmount", optionalAlacarteAmount);
        fragmentParams.putBoolean("flagCheckoutForBasePackChange", checkoutForBasePackChange);
        fragmentParams.putString("activatedPackList",activatedPacks);
        fragmentParams.putString("optionalAlacarteName",optionalAlacarteName);

        FragmentTransaction transaction;

        // A fragment without arguments gets this Bundle. One that already has arguments gets these
        // keys merged in with putAll, which overwrites matching keys and keeps the others.
        if (fragment.getArguments() == null) {
            fragment.setArguments(fragmentParams);
            FragmentManager fm = navActivity.getFragmentManager();
            if (fm != null && isResumed) {

                // Both pops are queued before the replace transaction, so "Recharge/Upgrade" and
                // everything above it are removed first. "ModifySelPackDetails" is popped as well
                // unless keepSelPackDetails is set.
                fm.popBackStack("Recharge/Upgrade", 1); // POP_BACK_STACK_INCLUSIVE = 1
                if (!keepSelPackDetails) {
                    fm.popBackStack("ModifySelPackDetails", 1);
                }
                transaction = fm.beginTransaction();

                transaction.replace(R.id.frame_container, fragment, tag);
                transaction.addToBackStack(tag);
                // commitAllowingStateLoss lets the commit go through even if the activity has
                // already saved its state. The isResumed check above keeps this to the foreground
                // case.
                transaction.commitAllowingStateLoss();
                navActivity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
            }
        } else {
            fragment.getArguments().putAll(fragmentParams);
            FragmentManager fm = navActivity.getFragmentManager();
            if (fm != null && isResumed) {

                // On the existing-arguments path, only "Recharge/Upgrade" is popped, whatever
                // keepSelPackDetails is.
                fm.popBackStack("Recharge/Upgrade", 1); // POP_BACK_STACK_INCLUSIVE = 1
                transaction = fm.beginTransaction();

                transaction.replace(R.id.frame_container, fragment, tag);
                transaction.addToBackStack(tag);
                transaction.commitAllowingStateLoss();
                navActivity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
            }
        }
        loadProgressBox.setVisibility(View.GONE);

    }

    /**
     * Picks the next screen from the pack name of the first scheme pack validation: "RP" opens the
     * regional screen, "EP" the entertainment add-on screen and "NP" the paid add-on screen. Any
     * other name, or hasValidation being false, leaves no fragment.
     */
    public void proceedToPackDetails() {
        packGrid.setEnabled(true);
        packGrid.setClickable(true);

        Fragment addPackDetailsFragment = null;
        String tag = "";
        if (hasValidation && packValidation.getSchemePackValidations().get(0).getPackName().equalsIgnoreCase("RP")) {
            addPackDetailsFragment = new ModifyRegionalFragment();
            tag = "RechargeRegPack";
        } else if (hasValidation && packValidation.getSchemePackValidations().get(0).getPackName().equalsIgnoreCase("EP")) {
            addPackDetailsFragment = new EntAddOnFragment();
            tag = "RechargeEntPack";
        } else if (hasValidation && packValidation.getSchemePackValidations().get(0).getPackName().equalsIgnoreCase("NP")) {
            addPackDetailsFragment = new ModifyPaidAddOnFragment();
            tag = "RechargePaidAddOnPack";
        }

        if (tag.equalsIgnoreCase("ModifySelPackDetails")) {

            totalAmount = currentBasePackPrice;

        } else {

            // Both branches set the total to the base pack price. This one also clears the à la
            // carte list and starts a new empty HD regional list, so the next screen begins with
            // no HD regional selection.
            totalAmount = currentBasePackPrice;
            alacartePackList = "";
            selectedHdRegionalPacks = new ArrayList<>();
        }

        // Unlike navigateToConfirmation, this Bundle leaves out selectedEntPack and
        // selectedRegionalPack, sends zonalPackId as it stands without recomputing it, and pops
        // nothing from the back stack.
        Bundle fragmentParams = new Bundle();
        fragmentParams.putString("fromScreen", "MERAAPNAPACK");
        fragmentParams.putInt("subscriberSchemeID", schemeId);
        fragmentParams.putString("subscriberSchemeName", schemeName);
        fragmentParams.putInt("langZoneID", langZoneId);
        fragmentParams.putString("langZoneName", langZoneName);
        fragmentParams.putInt("zonalPackID", zonalPackId);
        fragmentParams.putString("selectedAdditionalPackageList", additionalPackSelection);
        fragmentParams.putString("rechargeType", rechargeType);
        fragmentParams.putString("optionalFlag", optionalFlag);
        fragmentParams.putInt("totalAmnt", totalAmount);
        fragmentParams.putInt("BasePackPrice", currentBasePackPrice);
        fragmentParams.putString("selectedAlacarte", "");
        fragmentParams.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
        fragmentParams.putString("alacartePackList", alacartePackList);
        fragmentParams.putString("rechargeOfferType", rechargeOfferType);
        fragmentParams.putSerializable("selectedHDRegionalPack", selectedHdRegionalPacks);
        fragmentParams.putParcelableArrayList("selectedAlaCartePack", selectedAlaCartePacks);
        fragmentParams.putSerializable("selectedPaidAddOnPack", selectedPaidAddOnPacks);
        fragmentParams.putSerializable("selectedMeraApnaPack", selectedMeraApnaPacks);
        fragmentParams.putSerializable("selectedActiveServices", selectedActiveServices);
        fragmentParams.putParcelable("mPackagePriceDetails", packagePriceDetails);
        fragmentParams.putInt("offerID", offerId);
        fragmentParams.putInt("offerPackageID", offerPackageId);
        fragmentParams.putInt("IsMulitConnection", multiConnection);
        fragmentParams.putInt("optionalAlacarteAmount", optionalAlacarteAmount);
        fragmentParams.putBoolean("flagCheckoutForBasePackChange", checkoutForBasePackChange);
        fragmentParams.putString("activatedPackList",activatedPacks);
        fragmentParams.putString("optionalAlacarteName ",optionalAlacarteName);

        // A validation code of 1 also passes the whole validation object and the first entry's
        // validation code as "preValidationMessage".
        if (packValidation.getValidationCode() == 1) {
            fragmentParams.putSerializable("mPackValidationDetails", packValidation);
            fragmentParams.putString("preValidationMessage", packValidation.getSchemePackValidations().get(0).getValidationCode());
        }

        // With no matching pack name, the progress box is hidden and the user stays on this
        // screen.
        if (addPackDetailsFragment == null) {
            loadProgressBox.setVisibility(View.GONE);
            return;
        }
        // Replaces the content frame and adds the step to the back stack under the tag, so going
        // back returns to this fragment's cached view.
        addPackDetailsFragment.setArguments(fragmentParams);
        FragmentTransaction transaction = navActivity.getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, addPackDetailsFragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        navActivity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);

        loadProgressBox.setVisibility(View.GONE);
    }

}
