/*
 * Lists channels with their numbers and filters them live as the user types in a search box. When
 * a sync date is stored, it first shows the list the activity keeps, then starts LcnLoadTask with
 * that date. The task fills channels and posts a save or update runnable to handler, and that
 * runnable calls showChannels back here. Fields are package-visible because the task, runnable and
 * dialog-listener classes read and write them directly. activity must be set in onCreate before
 * onCreateView calls bindViews.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.LcnAdapter;
import Zaldelio.Dynamic.model.LCN_ORM;
import Zaldelio.Dynamic.utilies.DatabaseHelper;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class LcnFragment extends Fragment {
	private LinearLayout headerLayout;
	LcnAdapter adapter ;
	ListView listView ;
	private View rootView;
	EditText searchBox;
	BaseNavigationActivity activity;
    private Bundle arguments;
	/**
	 * Latest list from the server; LcnLoadTask writes it and the save and update runnables read
	 * it.
	 */
	ArrayList<LCN_ORM> channels = new ArrayList<LCN_ORM>();
	String lastUpdateDate = "";
	SharedPreferences prefs = null;
	private DatabaseHelper loader = null;
	Handler handler = null;
	/**
	 * Set to 1 when no sync date was stored, so LcnLoadTask posts LcnSaveRunnable instead of
	 * LcnUpdateRunnable and then resets this to 0.
	 */
	int initialLoad = 0;
	public void filterChannels(){
		String searchText = searchBox.getText().toString().toLowerCase();
	    int textLength = searchText.length();
	    // Pads each name and number with as many spaces as the query has characters, so a query
	    // ending in spaces can still match at the end. For example, query "star " (5 chars)
	    // matches name "Star" as "star     ".
	    String spaceCheck = "";
	    for (int i = 0; i < textLength; i++) {
	        spaceCheck += " ";
	    }
		if (textLength == 0){
			listView.setAdapter(adapter);
		}
		else if(adapter != null && adapter.getCount() > 0){
			ArrayList<LCN_ORM> filterList = new ArrayList<LCN_ORM>();
			for (int i = 0; i < adapter.getCount(); i++) {
				String LCNName = ((LCN_ORM) adapter.getItem(i)).getName() + spaceCheck;
				String LCNNumber = String.valueOf(((LCN_ORM) adapter.getItem(i)).getNewLCN()) + spaceCheck;
				LCN_ORM list = new LCN_ORM();
				if (LCNName.toLowerCase().contains(searchText)) {
					list.setName(((LCN_ORM) adapter.getItem(i)).getName());
					list.setNewLCN(((LCN_ORM) adapter.getItem(i)).getNewLCN());

					filterList.add(list);
				}
				else if(LCNNumber.toLowerCase().contains(searchText))
				{
					list.setName(((LCN_ORM) adapter.getItem(i)).getName());
					list.setNewLCN(((LCN_ORM) adapter.getItem(i)).getNewLCN());
					filterList.add(list);
				}
			}
			if (filterList != null && filterList.size() > 0) {
				// This local adapter shadows the field, so the field keeps the full list and the
				// next keystroke filters the full list again, not this narrowed one.
				LcnAdapter adapter = new LcnAdapter(activity, filterList);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
				headerLayout.setVisibility(View.VISIBLE);
			} else {
				showMessage("No Item Matching Your Search");
			}
		}
		else {
			// Reached when adapter is null or empty; the list just gets that same adapter back.
			listView.setAdapter(adapter);
		}
	}
	public void bindViews(View view) {
		handler = new Handler();
		listView = (ListView)view.findViewById(R.id.lcnList);
		headerLayout = (LinearLayout)view.findViewById(R.id.lcnlistHead);
		searchBox = (EditText)view.findViewById(R.id.searchlcn);
		prefs= activity.getSharedPreferences("Subscriber", Context.MODE_PRIVATE);		
		// The sync time LcnSaveRunnable/LcnUpdateRunnable saved; none yet means a first load.
		lastUpdateDate = prefs.getString("LCNLastUpdateDate", "");
		searchBox.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		    }
		    public void beforeTextChanged(CharSequence s, int start, 
		    int count,int after) {
		    }
		    public void onTextChanged(CharSequence s, int start, 
		    int before,int count) {
		       filterChannels();
		    }
		});		
		// With no stored date, the server is asked for everything since a far-past date and the
		// load is marked initial, so the result replaces the local table.
		if(lastUpdateDate.equalsIgnoreCase("")){
			lastUpdateDate ="1900-01-01T00:00:00";
			initialLoad = 1;
		} else {
			showChannels(activity.getLcnList());
		}
		if(activity.isNetworkAvailable()){
			new LcnLoadTask(this).execute(new String[]{lastUpdateDate});
		} else {
			showMessage("No Internet Connection");
		}
		
	}
	public void showMessage(String messageText){		

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(messageText)
				.setCancelable(true)
				.setPositiveButton("Ok",new ResetSearchClickListener(this));
		AlertDialog alert = builder.create();
		// Any exception from show is printed and dropped, so filtering and loading carry on.
		try{
			alert.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void showChannels(ArrayList<LCN_ORM> channelList){
		LcnAdapter adapter = new LcnAdapter(activity, channelList);
		listView.setAdapter(adapter);		
		// The field must hold the full-list adapter, because filterChannels and
		// ResetSearchClickListener search and restore it.
		this.adapter =(LcnAdapter) listView.getAdapter();
		listView.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.VISIBLE);
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = getArguments();
        activity = (BaseNavigationActivity)getActivity();
        activity.hashString("Channel Number Finder");
        activity.callGoogleAnalytics("Channel Number Finder");
    }
     
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated and bound once per fragment instance, so a recreated view reuses it
        // and does not start a second load task.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lcnchange_list, container, false);
            bindViews(rootView);
        }
        return rootView;
    }
     
    @Override
    public void onResume() {
        super.onResume();
        activity.hashString("Channel Number Finder");
        activity.callGoogleAnalytics("Channel Number Finder");
    }

}
