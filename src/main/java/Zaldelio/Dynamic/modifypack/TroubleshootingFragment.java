/*
 * Lists troubleshooting entries in the transaction history layout with its line1 view hidden. The
 * view is built once, and setup looks up the subscriber for AppConfig.vcNo. It starts a
 * TroubleshootingLoadTask only when that subscriber has a non-empty VC number and the network is
 * available, and shows a message otherwise. The task calls showTroubleshooting with the loaded
 * list, which is bound through an adapter that also gets the subscriber. Each onCreate and
 * onResume records the screen name through the activity's hashString and analytics calls.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.TroubleshootingAdapter;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.model.TroubleshootingDetail;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows troubleshooting entries for the subscriber stored under AppConfig.vcNo, reusing the
 * transaction history layout.
 */
public class TroubleshootingFragment extends Fragment {
    BaseNavigationActivity activity;
    ListView listView;
    Zaldelio.Dynamic.adapters.TroubleshootingAdapter adapter;
    private View rootView;
    private Subscriber_ORM subscriber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (BaseNavigationActivity) this.getActivity();

        this.activity.hashString("Troubleshooting");
        this.activity.callGoogleAnalytics("Troubleshooting");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Caching the root view keeps setup, and with it the network load, from running again when
        // the view is recreated.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);
            this.setupViews(this.rootView);
        }
        return this.rootView;
    }

    private void setupViews(View rootView) {
        this.listView = (ListView) rootView.findViewById(R.id.transactionList);
        TextView tvLine = (TextView) rootView.findViewById(R.id.line1);
        // The shared layout's line1 view has no use on this screen, so it is hidden.
        tvLine.setVisibility(View.GONE);

        this.subscriber = new Subscriber_ORM();
        // Only the activity's lookup result matters, since it replaces the instance created just
        // before, and a null result leads to the invalid VC message.
        this.subscriber = this.activity.getSubscriber(AppConfig.vcNo);

        // Both checks must pass before loading, because the adapter later receives this
        // subscriber.
        if (this.subscriber != null && this.subscriber.getVcNo().length()>0) {

            if (this.activity.isNetworkAvailable()) {

                new TroubleshootingLoadTask(this).execute(new String[0]);

            } else {
                this.activity.showMessage("No Internet Connection");
            }
        } else {
            this.activity.showMessage("Invalid VC No. Please try again later.");
        }
    }

    void showTroubleshooting(ArrayList<TroubleshootingDetail> result) {
        // Each call builds a new adapter, and the subscriber is passed along with the loaded rows.
        this.adapter = new TroubleshootingAdapter(activity, result, this.subscriber);
        this.listView.setAdapter(adapter);

        Animation animationOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        Animation animationIn = AnimationUtils.loadAnimation(activity, R.anim.fadein);

        this.activity.setViewsEnabled(listView, true);
    }

    /**
     * The tracking calls repeat those in onCreate, so each return to the foreground is recorded
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.activity.hashString("Troubleshooting");
        this.activity.callGoogleAnalytics("Troubleshooting");
    }
}
