/*
 * Screen that lists the subscriber's existing add-on packs so some of them can be selected and
 * deleted. onCreateView disables the list and the Continue button and starts LoadPacksTask. That
 * task calls back into showPacks, which fills a ChannelAdapter and re-enables both.
 * ContinueClickListener then stores the selected ids and count in the package-visible fields, and
 * DeletePacksTask reads the ids and drives progressBox while its request runs.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.annotation.SuppressLint;
import android.app.Fragment;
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

public class DeleteAddOnFragment extends Fragment {
    /**
     * Filled by ContinueClickListener from the adapter summary and sent by DeletePacksTask; stays
     * empty until Continue is pressed.
     */
    String selectedPackIds = "";
    int selectedCount = 0;
    public ChannelAdapter adapter;

    /**
     * Assigned in onCreate; bindViews, showPacks and both tasks use it, so it must be set before
     * the view is created.
     */
    BaseNavigationActivity activity;
    LinearLayout progressBox;

    private View rootView;
    private Bundle arguments;

    private ListView channelList;
    private String optionalFlag = "";
    private String rechargeType;
    private TextView topBar;
    private TextView infoLabel;
    private Button continueButton;
    private Bundle pendingArguments = null;

    /**
     * Binds the views and wires the Continue and Cancel buttons; rechargeType and optionalFlag
     * keep their defaults when no arguments were passed.
     */
    @SuppressLint("NewApi")
    private void bindViews(View rootView) {
        Log.i("oncreate", "oncreate call selpack");
        arguments = getArguments();
        progressBox = (LinearLayout) rootView
                .findViewById(R.id.loadProgressBarBox);
        channelList = (ListView) rootView.findViewById(R.id.channelBlock);
        progressBox = (LinearLayout) rootView
                .findViewById(R.id.loadProgressBarBox);
        topBar = (TextView) rootView.findViewById(R.id.topBar);
        topBar.setVisibility(View.GONE);
        infoLabel = (TextView) rootView.findViewById(R.id.lblNewPackInfo);
        infoLabel.setText("Select the packs you want to delete");
        if (arguments != null) {
            rechargeType = arguments.getString("rechargeType");
            optionalFlag = arguments.getString("optionalFlag");
        }
        continueButton = (Button) rootView.findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(new ContinueClickListener(this));
        Button cancelButton = (Button) rootView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * This method is called by the associated async task to show the
     * package list after loading.
     *
     * @param packages subscribed add-on packs
     */
    void showPacks(ArrayList<OfferPackageDetail> packages) {
        // Kept in the public field so ContinueClickListener can ask the adapter for the selected
        // summary.
        adapter = new ChannelAdapter(activity, packages, 2);
        channelList.setAdapter(adapter);

        Animation anim1 = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        progressBox.startAnimation(anim1);
        progressBox.setVisibility(View.GONE);

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fadein);
        channelList.startAnimation(anim);

        // Reverses the disabling done in onCreateView before the load started.
        activity.setViewsEnabled(channelList, true);
        activity.setViewsEnabled(continueButton, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arguments = getArguments();
        // The cast requires a BaseNavigationActivity host; any other activity throws
        // ClassCastException here.
        activity = (BaseNavigationActivity) getActivity();
        activity.hashString("Delete Add-On Pack(s)");
        activity.callGoogleAnalytics("Delete Add-On Pack(s)");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound once and reused when the fragment returns from the back
        // stack, but the pack load below runs on every call.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_recharge_add_alacarte,
                    container, false);
            bindViews(rootView);
        }

        if (activity.isNetworkAvailable()) {
            // List and Continue stay disabled until showPacks runs after a successful, non-empty
            // load.
            activity.setViewsEnabled(channelList, false);
            activity.setViewsEnabled(continueButton, false);

            LoadPacksTask task = new LoadPacksTask(this);
            task.execute();
            progressBox.setVisibility(View.VISIBLE);
        } else {
            activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on each resume so returning to this screen is reported again.
        activity.hashString("Delete Add-On Pack(s)");
        activity.callGoogleAnalytics("Delete Add-On Pack(s)");

    }
}
