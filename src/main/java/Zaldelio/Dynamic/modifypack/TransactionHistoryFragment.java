/*
 * Displays the user's transaction history in a list. On first view creation it finds the list and
 * no-record views, then starts a TransactionLoadTask if the network is up, or shows a message if
 * not. The task fills the transactions field, toggles the list and no-record views, and calls
 * showTransactions to bind the grouped rows.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.TransactionHistoryAdapter;
import Zaldelio.Dynamic.model.TransactionHistoryDetail;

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

public class TransactionHistoryFragment extends Fragment {
    BaseNavigationActivity activity;
    ListView listView;
    Zaldelio.Dynamic.adapters.TransactionHistoryAdapter adapter;
    private View rootView;
    /**
     * Written by TransactionLoadTask as the header-plus-row list, then passed back into
     * showTransactions.
     */
    ArrayList<TransactionHistoryDetail> transactions;
    /**
     * Made visible by TransactionLoadTask when the service returns no rows, with the list hidden
     * in that case.
     */
    TextView noRecordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (BaseNavigationActivity) this.getActivity();

        this.activity.hashString("Transaction History");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The inflated view is cached, so setup and the network load run only on the first
        // creation, not each time the view is recreated.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);
            this.setupViews(this.rootView);
        }

        return this.rootView;
    }

    private void setupViews(View rootView) {
        this.listView = (ListView) rootView.findViewById(R.id.transactionList);
        this.noRecordText = (TextView) rootView.findViewById(R.id.txtNorecord);

        // Without a connection no task starts, and the list stays empty apart from the message.
        if (this.activity.isNetworkAvailable()) {
            new TransactionLoadTask(this).execute(new String[0]);
        } else {
            this.activity.showMessage("No Internet Connection");
        }
    }

    /**
     * Called by TransactionLoadTask on the main thread once rows are grouped; it replaces any
     * earlier adapter and re-enables the list.
     */
    void showTransactions(ArrayList<TransactionHistoryDetail> result) {
        this.adapter = new TransactionHistoryAdapter(activity, result);
        this.listView.setAdapter(adapter);

        Animation animationOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        Animation animationIn = AnimationUtils.loadAnimation(activity, R.anim.fadein);

        this.activity.setViewsEnabled(listView, true);
    }
}
