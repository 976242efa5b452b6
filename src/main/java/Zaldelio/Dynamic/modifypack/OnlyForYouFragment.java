/*
 * Shows a list of personalised offers. onCreate caches the hosting activity and logs the screen.
 * onCreateView inflates the layout once and, when a network is available, starts an
 * OnlyForYouLoader, which fetches offers off the main thread and calls showOffers back. The loader
 * reads progressBox and activity directly, so both must be set before it runs.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.OfferCardAdapter;
import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class OnlyForYouFragment extends Fragment {

    private View rootView;
    private int page=1;
    private ListView listView;
    BaseNavigationActivity activity;
    LinearLayout progressBox;
    private OfferCardAdapter adapter;
    private Bundle arguments;

    // Initialize Views
    private void bindViews(View rootView) {
        // Get references to Views
        listView = (ListView) rootView.findViewById(R.id.card_listView);
        progressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);
    }

    /**
     * The loader calls this only with a non-empty list. It builds the card adapter in "fragment"
     * mode and fades the list in; the loader, not this method, hides the progress box afterwards.
     */
    void showOffers(ArrayList<OfferOnlyforU> offers) {
        adapter = new OfferCardAdapter(activity, offers,"fragment");
        listView.setAdapter(adapter);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadein);
        listView.startAnimation(animation);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arguments = this.getArguments();

        activity = (BaseNavigationActivity) getActivity();

        activity.hashString("Offers Only For You");
        activity.callGoogleAnalytics("Offers Only For You");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate layout for this fragment
        if (rootView == null) {
            // rootView is cached, so the load starts only once per fragment instance, and a view
            // re-created from the back stack reuses the earlier list.
            rootView = inflater.inflate(R.layout.fragment_only_for_you, container, false);
            bindViews(rootView);

            if (activity.isNetworkAvailable()) {
                new OnlyForYouLoader(this).execute(new Void[0]);
                progressBox.setVisibility(View.VISIBLE);
            } else {
                activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
            }
        }


        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();

        // Runs on every resume, so returning to this screen logs it again.
        activity.hashString("Offers Only For You");
        activity.callGoogleAnalytics("Offers Only For You");
    }
}
