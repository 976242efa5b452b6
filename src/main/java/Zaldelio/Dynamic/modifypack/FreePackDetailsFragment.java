/*
 * Shows the packs chosen on an earlier screen, submits them as one paid request, and then reports
 * which extra packages were added at no cost. Creating the view reads the fragment arguments, sums
 * prices and joins pack counts into shared fields. The submit click runs SubmitTransactionTask
 * with those fields. Dismissing its success dialog starts ApplicableChannelsTask. That task's
 * result either shows the free package names or, on error, clears the back stack and opens
 * HomeFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.adapters.OfferChannelAdapter;
import Zaldelio.Dynamic.model.GetApplicableChannelsResult;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.model.SuccessMessage;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppState;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FreePackDetailsFragment extends Fragment {
	BaseNavigationActivity activity;
	private View rootView;
	private ListView freePackList;
	Button submitButton;
	public AlertDialog confirmDialog;
	private Bundle arguments;

	private Subscriber_ORM subscriber ;
	/**
	 * Filled from the "selectedMeraApnaPack" argument and stays null when the argument is absent,
	 * in which case no adapter is set on the list.
	 */
	private List<OfferPackageDetail> selectedPacks = null;
	LinearLayout loadProgressBox;
	OfferChannelAdapter adapter = null;
	/**
	 * Comma-joined regional counts of the selected packs, sent as one request field; it stays
	 * empty when no packs were passed.
	 */
	String selectedPackIds = "";
	/**
	 * Sum of the selected pack prices. It is only added to, so it is right only because bindViews
	 * runs once per fragment instance.
	 */
	int totalAmount = 0;
	/**
	 * Filled on submit from the adapter's first selected value and sent as the last request
	 * argument; it keeps its earlier value if reading the selection fails.
	 */
	String selectedOfferCode = "";
	
	ApplicableChannelsTask applicableChannelsTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = this.getArguments();
		activity = (BaseNavigationActivity) this.getActivity();
		activity.hashString("Free Mera Apna pack");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached, so a recreated view reuses it and bindViews is not run
		// again, which would otherwise add the prices to totalAmount twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fmap_sel_pack_details, container, false);
			bindViews(rootView);
			activity.callGoogleAnalytics("FMAP - Payment Recharge");
			
		}
		return rootView;
	}
	
	private void bindViews(View view) {
		if(arguments.getSerializable("selectedMeraApnaPack")!=null)
			selectedPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedMeraApnaPack");
		try {
			// A missing or wrongly typed argument is swallowed here and leaves subscriber null.
			subscriber = (Subscriber_ORM) arguments.getSerializable("mSubscriber");
		} catch (Exception e) {
		}
		ArrayList<String> allPacks = new ArrayList<String>();
		ArrayList<String> mintPacks = new ArrayList<String>();
		// For example, packs with regional counts 3 and 5 and prices 40 and 60 give
		// selectedPackIds "3,5" and totalAmount 100.
		if(selectedPacks!=null && selectedPacks.size()>0){
			for(int i=0; i<selectedPacks.size(); i++){
				allPacks.add(""+selectedPacks.get(i).getRegionalCount());
				totalAmount+=selectedPacks.get(i).getPrice();
			}
			selectedPackIds = TextUtils.join(",", allPacks);
		}
		submitButton = (Button)rootView.findViewById(R.id.btnSubmit);
		loadProgressBox = (LinearLayout)rootView.findViewById(R.id.loadProgressBarBox);
		freePackList = (ListView)rootView.findViewById(R.id.listFreeMeraApnaPacks);
		System.out.println("selectedFreeMeraApnaObjectList"+(selectedPacks != null ? selectedPacks.size() : 0));
		if (selectedPacks != null) {
			adapter = new OfferChannelAdapter(activity, selectedPacks);
			freePackList.setAdapter(adapter);
		}
		
		submitButton.setOnClickListener(new SubmitClickListener2(this));
		
	}

	private void showFreePackMessage(GetApplicableChannelsResult data) {
	    String channels = "";
	    // Builds and shows the message only when no confirmDialog is showing.
	    if (confirmDialog == null || !confirmDialog.isShowing()) {
	    	
	    	
	    	// Joins package names with " ,", so "A" and "B" become "A ,B".
	    	for(int i=0; i<data.getPackageListDetails().size(); i++)
	        {
	          if(channels.equalsIgnoreCase(""))
	            channels = data.getPackageListDetails().get(i).getPackageName();
	          else
	            channels = channels + " ," + data.getPackageListDetails().get(i).getPackageName();
	        }
	    	String alertMessage = "As a valued customer, "+channels+" has also been added to your pack at NO EXTRA COST. ";
	    	AppConfig.debugFlag = true;
			activity.showFailureAlert(alertMessage);
	}
	}
	
	class SubmitClickListener2 implements View.OnClickListener{

		final FreePackDetailsFragment fragment;

		SubmitClickListener2(FreePackDetailsFragment fragment) {
	 		this.fragment = fragment;
	 	}
		
		@Override
		public void onClick(View view) {
			try{
			// Without an adapter, or when the selection read throws, the request is still sent
			// with the current selectedOfferCode.
			if(adapter != null)
			{
				String[] selectedValues = adapter.getSelectedInfo();
				selectedOfferCode = selectedValues[0];
			}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			// The stored device value is copied into shared config before the request reads it,
			// and it falls back to "" when nothing was saved.
			AppConfig.imeiNo = activity.getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE).getString("CellIMEINo", "");
			new SubmitTransactionTask().execute(new Integer[]{0});
		}
	}
	
	/**
	 * Shows the progress box, sends the submit request off the main thread, then hides the box and
	 * shows either the error or the transaction id.
	 */
	private class SubmitTransactionTask extends AsyncTask<Integer, String, SuccessMessage>{
		
		 private boolean hasError = false;
		 private String errorMessage;

		
		@Override
        protected void onPreExecute() { 
        	super.onPreExecute();
        	
        	if(loadProgressBox!=null){
        		loadProgressBox.setVisibility(View.VISIBLE);
        	}
        }

		@Override
		protected SuccessMessage doInBackground(Integer... params) {
			 
			ApiService api = new ApiService();
			
             // With no network, no request is made; the error is set and null is returned.
             if (!activity.isNetworkAvailable()) {
                 hasError = true;
                 errorMessage = activity.getResources().getString(R.string.net_prob_msg);
             } else {
                 try {
                	 
                	 // The argument order must match submitAlaCarteRequestWithFreeSourcePack exactly.
                	 // selectedPackIds and totalAmount are the values built in bindViews.
                	 return api.submitAlaCarteRequestWithFreeSourcePack(0, 0, AppConfig.smsId, 
                			 18, AppConfig.smsId, 0, 
                			 0, "", AppConfig.vcNo, 
                			 AppConfig.stateCode3, AppConfig.zoneId, "", 
                			 AppConfig.zoneId, "", selectedPackIds, totalAmount, "", 
                			 "", "", 0, 0, AppConfig.mobileNo, 
                			 0, "", "", "", 
                			 AppConfig.appVersion , AppConfig.imeiNo, 0, 0, 
                			 AppState.getInstance().totalCount, AppConfig.mobileNo, AppConfig.stateCounter2, 0, 0, 
                			 0, 0,0.0, 0, selectedOfferCode);
                	 
                } catch (ServiceException e) {
               	 	hasError = true;
                    errorMessage = e.getMessage();
                 }catch (Exception e) {
	                	hasError = true;
	                    errorMessage = e.getMessage();
	                }
             }
             return null;
		}
		@Override
        protected void onPostExecute(SuccessMessage data) {
        	if(loadProgressBox!=null){
        		loadProgressBox.setVisibility(View.GONE);
        	}
        	// hasError decides the branch; data is read only on the success path.
        	if (hasError) {
        		activity.showMessage(errorMessage);
        	} else {
        		String message = "Transaction done successfully! Your Transaction ID is " + data.getMessage();
        		showMessage(message);
        	}
        }
		
		public void showMessage(String str)
		{
	    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        // Pressing Ok starts the free channel lookup, so that lookup runs only after a success
	        // dialog.
	        builder.setMessage(str).setCancelable(true).setPositiveButton("Ok",  new RetryDialogListener(this));
	        AlertDialog alert = builder.create();
	        try{
	        alert.show();
	        }catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	private class RetryDialogListener implements DialogInterface.OnClickListener {
		 
		 final SubmitTransactionTask adapter;
	 
		 RetryDialogListener(SubmitTransactionTask adapter) {
			 this.adapter = adapter;
		 }
	 
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			// The task is kept in a field so the fragment holds the running lookup.
			applicableChannelsTask = new ApplicableChannelsTask();
			applicableChannelsTask.execute();
		 }
	}


	/**
	 * Fetches the packages that come with the order, using the same progress box and error
	 * handling as the submit task.
	 */
	private class ApplicableChannelsTask extends AsyncTask<Integer, String, GetApplicableChannelsResult> {

		private boolean hasError = false;
		private String errorMessage;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (loadProgressBox != null) {
				loadProgressBox.setVisibility(View.VISIBLE);
			}
		}

		protected GetApplicableChannelsResult doInBackground(Integer... params) {
			ZaldelioAccountService zaldelioAccountService = new ZaldelioAccountService();

			if (!activity.isNetworkAvailable()) {
				hasError = true;
				errorMessage = activity.getResources().getString(R.string.net_prob_msg);
			} else {
				try {
					GetApplicableChannelsResult List = new GetApplicableChannelsResult();
					List = zaldelioAccountService.getApplicableChannels(AppConfig.smsId,AppConfig.stateCode3);
					return List;
				} catch (ServiceException e) {
					hasError = true;
					errorMessage = e.getMessage();
				}
				catch (Exception e) {
					hasError = true;
					errorMessage = e.getMessage();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(GetApplicableChannelsResult list) {
			if (loadProgressBox != null) {
				loadProgressBox.setVisibility(View.GONE);
			}
			
			System.out.println("CustomException Zee"+errorMessage);
			// On any lookup error, the user is sent to a fresh HomeFragment instead of seeing the
			// message.
			if (hasError) {
				FragmentManager fragmentManager = activity.getFragmentManager();
				// popBackStack is queued rather than run at once, so the entry count stays fixed
				// during the loop and one pop is queued per entry.
				for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) { 
        
					fragmentManager.popBackStack();
         
				}
		            Fragment fragment = null;
		            fragment = new HomeFragment();
		            Bundle bundle = new Bundle();
		            bundle.putInt("isLaunch", 1);
		            fragment.setArguments(bundle);
		            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		            // Replacing the content frame and adding the "My Account" entry after the pops
		            // leaves HomeFragment as the only entry on the back stack.
		            fragmentTransaction.replace(R.id.frame_container, fragment,"My Account");
		            fragmentTransaction.addToBackStack("My Account");
		            fragmentTransaction.commit();
			} else

				if (list != null && list.getPackageListDetails().size() > 0) {
					
					// Reached only when the lookup succeeded with at least one package; a null or
					// empty list shows the blank add-on message instead.
					showFreePackMessage(list);
					
					
				} else {
					activity.showMessage(activity.getResources().getString(R.string.blank_addon_msg));
				}
		}
	}


}
