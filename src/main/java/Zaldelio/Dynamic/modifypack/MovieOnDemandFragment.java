/*
 * Shows the movie-on-demand list. onCreate caches the host BaseNavigationActivity and logs the
 * screen; onCreateView inflates and binds the layout once and, when the network is up, starts
 * MovieOnDemandLoadTask, which fills listView through adapter and hides progressBox. The fields
 * are package-visible so that task can write into them, and the activity's movieLoadFlag is the
 * state the two share.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.MovieOnDemandAdapter;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class MovieOnDemandFragment extends Fragment {
    ListView listView;
    /**
     * Assigned in onCreate; bindViews and the load task both read it, so it must be set before
     * onCreateView runs.
     */
    BaseNavigationActivity activity;
    LinearLayout progressBox;
    private View rootView;
    MovieOnDemandAdapter adapter;
    private Bundle arguments;

    /**
     * The load task picks which of these two is visible from AppConfig.retryLimit; the tax layout
     * starts hidden.
     */
    LinearLayout taxLayout, noTaxLayout;
    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_movie_on_demand);
        progressBox = view.findViewById(R.id.loadProgressBarBox);
        taxLayout = view.findViewById(R.id.layoutTax);
        taxLayout.setVisibility(View.GONE);
        noTaxLayout=view.findViewById(R.id.layoutNoTax);
        TextView line1= view.findViewById(R.id.line1);
        TextView line2 = view.findViewById(R.id.line2);
        line1.setText(AppConfig.stateText5);
        line2.setText(AppConfig.stateText6);
        // movieLoadFlag is reset to 0 here and again when loading finishes.
        activity.movieLoadFlag = 0;
        arguments = getArguments();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        arguments = getArguments();

        activity = (BaseNavigationActivity) getActivity();
        activity.hashString("Movie On Demand");
        activity.callGoogleAnalytics("Movie On Demand");
        activity.movieLoadFlag = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflating only while rootView is null keeps the same view and skips a second load when
        // onCreateView runs again.
        if(rootView == null)
        {
            rootView = inflater.inflate(R.layout.activity_movie_on_demand,
                    container, false);

            bindViews(rootView);
            if(activity.isNetworkAvailable())
            {
                new MovieOnDemandLoadTask(MovieOnDemandFragment.this).execute();
            }
            else
            {
                // Without network no task runs, and the list keeps no adapter.
                activity.showMessage(activity.getResources()
                        .getString(R.string.net_prob_msg));
            }

        }

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Repeated here so the screen is logged each time it resumes, not only on creation.
        activity.hashString("Movie On Demand");
        activity.callGoogleAnalytics("Movie On Demand");

    }
}
