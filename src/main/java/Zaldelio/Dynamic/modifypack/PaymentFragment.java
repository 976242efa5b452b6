/*
 * Shows the payment summary for packs chosen on an earlier screen and lets the user start the
 * recharge. onCreate reads the arguments once and turns either an a-la-carte category list or a
 * Mera Apna Pack selection into packNames (comma-joined codes), packDetails (display text) and
 * totalAmount (sum of prices). onCreateView inflates the layout only the first time. initViews
 * then shows these values and starts SwapListTask and PaymentSubscriberLoadTask, which read and
 * update the package-private fields. showConfirmDialog is the last step before the recharge and is
 * also reached from the swap tasks' listeners.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PaymentFragment extends Fragment {

   private View rootView;
    /**
     * Package-private so the async tasks can show it before their network calls and hide it
     * afterwards.
     */
    LinearLayout progressBox;
    RelativeLayout paymentLayout;
    private ListView channelListView;
    private LinearLayout taxLayout, noTaxLayout;
    private Typeface rupeeTypeface;
    /**
     * Host activity, cast in onCreate; the host must be a BaseNavigationActivity or the cast
     * throws.
     */
    BaseNavigationActivity activity;
    int packId;
    /**
     * Sum of every selected pack price, built in onCreate; showConfirmDialog refuses anything not
     * above zero.
     */
    double totalAmount;
    String rechargeType = "";
    /**
     * Comma-separated pack codes sent to the server; SwapListTask may rewrite codes inside it
     * after its lookup.
     */
    String packNames = "";
    private String packDetails = "";
    String promoCode = "";
    private int offerType = 0;
    String offerName = "";
    String offerId = "";
    float balance = (float) 0.0;
    /**
     * Set from the first swap entry returned by SwapListTask.
     */
    double swapCharge = 0.0;
    ArrayList<OfferPackageDetail> selectedPacks = null;

    // Layout Views
    private TextView totalAmountView;
    private TextView packsDetailsView;
    private TextView packsView, newPackInfoView;

	private Bundle arguments;
    String fromScreen = "";

    //Constructor
    public PaymentFragment() {

    }

    private void initViews(View rootView) {
        Log.i("oncreate","oncreate call payment");
        rupeeTypeface = Typeface.createFromAsset(getResources().getAssets(),
                "Rupee_Foradian.ttf");
        totalAmountView = (TextView) rootView.findViewById(R.id.totalAmntView);
        packsDetailsView = (TextView) rootView.findViewById(R.id.packsDetailsView);
        packsView = (TextView) rootView.findViewById(R.id.txtpacksView);
        progressBox = (LinearLayout) rootView
                .findViewById(R.id.loadProgressBarBox);
        paymentLayout = (RelativeLayout) rootView
                .findViewById(R.id.layoutPayment);
        Button rechargeBtn = (Button) rootView.findViewById(R.id.btnRechargeGo);
        taxLayout = (LinearLayout) rootView.findViewById(R.id.layoutTax);
        noTaxLayout = (LinearLayout) rootView.findViewById(R.id.layoutNoTax);
        channelListView = (ListView) rootView.findViewById(R.id.addChannelBlock);
        newPackInfoView = (TextView) rootView.findViewById(R.id.lblNewPackInfo);
        TextView line1 = (TextView) rootView.findViewById(R.id.line1);
        TextView line2 = (TextView) rootView.findViewById(R.id.line2);
        line1.setText(AppConfig.stateText5);
        line2.setText(AppConfig.stateText6);

        // A zero AppConfig.retryLimit shows the no-tax block and any other value shows the tax
        // block, so exactly one is visible.
        if (AppConfig.retryLimit == 0) {
            taxLayout.setVisibility(View.GONE);
            noTaxLayout.setVisibility(View.VISIBLE);
        } else {
            taxLayout.setVisibility(View.VISIBLE);
            noTaxLayout.setVisibility(View.GONE);
        }


        // Show Total Amount

        totalAmountView.setTypeface(rupeeTypeface);
        // Two decimals, e.g. 80.5 shows as 80.50 after the prefix character, which is drawn in the
        // typeface set just above.
        totalAmountView.setText("`" + String.format("%.02f", totalAmount));

        // For these two state codes a swap lookup runs first, and its result may change packNames
        // and swapCharge.
        if(AppConfig.stateCode3 ==531 ||AppConfig.stateCode3 ==606 ){

            if (!activity.isServerReachable())
                activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
            else
                {
                new SwapListTask(this).execute();
                }
            }

        // An offer replaces the pack codes built in onCreate with the single offer id and skips
        // the subscriber load.
        if (offerType == 1) {
            packNames = offerId;
            packsDetailsView.setText(offerName);
        } else {
            if(fromScreen.equalsIgnoreCase("MERAAPNAPACK")){
                newPackInfoView.setText("Mera Apna Pack");
            }
            packsDetailsView.setText(""+packDetails);

            if (!activity.isServerReachable())
                activity.showMessage(getResources().getString(
                        R.string.net_prob_msg));
            else
                new PaymentSubscriberLoadTask(this).execute();
        }

        // Setup Recharge Button Events
        rechargeBtn.setOnClickListener(new PaymentRechargeClickListener(this));

        // Setup Channel Cancel Button Events
        Button callCancelBtn = (Button) rootView.findViewById(R.id.btnCancel);
        callCancelBtn.setOnClickListener(new PaymentCancelClickListener(this));
    }


    // Show User Confirmation Dialog
    public void showConfirmDialog() {
        // check for amount
        if (totalAmount > 0) {

            // Rounded to whole units for the recharge, e.g. 99.6 becomes 100.
            int amount = (int) Math.round(totalAmount);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Please do not refresh or press the back button.")
                    .setCancelable(true)
                    .setPositiveButton("Ok", new StartRechargeConfirmListener(this, amount));
            AlertDialog alert = builder.create();

            // Any exception from show is printed instead of propagating out of the click path.
            try {
                alert.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            activity.showMessage("Please enter correct amount.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get Arguments
        arguments = getArguments();
        activity = (BaseNavigationActivity) getActivity();

        activity.callGoogleAnalytics("Add A-la-carte - Payment");
        // Without arguments every field keeps its default, so totalAmount stays 0 and the
        // confirmation refuses to proceed.
        if (arguments != null) {

            fromScreen = arguments.getString("fromScreen");
            rechargeType = arguments.getString("rechargeType");
            offerType = arguments.getInt("OfferType", 0);
            offerName = arguments.getString("OfferName");
            offerId = arguments.getString("OfferID");

            ArrayList<AlacarteCategory>alacartePackList = null ;

            // The source screen decides which list is read: a serializable OfferPackageDetail list
            // for Mera Apna Pack, and a parcelable category list otherwise.
            if(fromScreen.equalsIgnoreCase("MERAAPNAPACK")){
                activity.hashString("Mera Apna Pack");
                selectedPacks = (ArrayList<OfferPackageDetail>) this.arguments.getSerializable("selectedPackList");
            }else {
                activity.hashString("Add Add-On Pack(s)");
                alacartePackList = this.getArguments().getParcelableArrayList("alacartePackList");

            }


            if (alacartePackList != null && !fromScreen.equalsIgnoreCase("MERAAPNAPACK")) {
                for (int i = 0; i < alacartePackList.size(); i++) {

                    ArrayList<AlacartePack> packs = (ArrayList<AlacartePack>) alacartePackList.get(i).getPacks();
                    // Each category adds its name and a bracketed product list, joined to the
                    // previous category by a plus. E.g. category Sports with packs S1 Cricket 50
                    // and S2 Football 30.5 gives packNames S1,S2, packDetails Sports then
                    // (Cricket-Rs.50.00 + Football-Rs.30.50), and totalAmount 80.5.
                    packDetails += packDetails.equalsIgnoreCase("") ? "" : "+ \n\n";
                    packDetails += alacartePackList.get(i).getName() + " \n\n";
                    String products = "";
                    for (int j = 0; j < packs.size(); j++) {
                        // A comma goes only between entries, never before the first.
                        packNames += packNames.equalsIgnoreCase("") ? "" : ",";
                        packNames += packs.get(j).getType();
                        products += products.equalsIgnoreCase("") ? "(" : " + ";
                        products += packs.get(j).getTitle() + "-Rs."
                                + String.format("%.02f", packs.get(j).getPrice());

                        totalAmount = totalAmount + packs.get(j).getPrice();
                    }
                    packDetails += products + ")";
                }
            }

            // MERA APNA PACK selection
            if(fromScreen.equalsIgnoreCase("MERAAPNAPACK") && selectedPacks != null && selectedPacks.size() > 0){

                String products = "";
                for(int i = 0 ; i < selectedPacks.size() ; i++){

                    packNames += packNames.equalsIgnoreCase("") ? "" : ",";
                    packNames += selectedPacks.get(i).getOfferId();

                    products += products.equalsIgnoreCase("") ? "(" : " + ";
                    products += selectedPacks.get(i).getPackageName() + "-Rs." +
                            String.format("%.02f", selectedPacks.get(i).getPrice());

                    totalAmount = totalAmount + selectedPacks.get(i).getPrice();

                    packDetails += packDetails.equalsIgnoreCase("") ? "" : " \n\n";
                    packDetails += selectedPacks.get(i).getPackageName() + "-Rs." +
                            String.format("%.02f", selectedPacks.get(i).getPrice());
                }




            }

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is cached, so initViews and the tasks it starts run only once per fragment
        // instance even when the view is requested again.
        if (rootView == null) {
            // Inflate the Layout
            rootView = inflater.inflate(
                    R.layout.fragment_recharge_payment2, container,
                    false);
            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen again each time the fragment returns to the foreground.
        activity.callGoogleAnalytics("Add A-la-carte - Payment");
    }

}
