/*
 * Shows a summary of selected ala carte packs, or of a single named offer, with the total to pay.
 * onCreate builds display text and a comma-separated id string from the category list in the
 * intent, and starts LoadSubscriberNewTask unless the offer type is 1 or the server is
 * unreachable. Tapping recharge confirms a positive total, rounded to whole units, through
 * ConfirmPaymentNewClickListener. Messages use an overridden dialog whose OK goes through
 * RechargeGoToDashboardListener. The screen closes whenever AppConfig.vcNo is empty on resume.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class RechargePaymentNewActivity extends GenActionBarActivity implements View.OnClickListener{
	String rechargeType = "";
	/**
	 * Comma-joined pack types from all categories, such as "t1,t2,t3". For offer type 1 it is
	 * replaced by the offer id.
	 */
	String alacarteIds = "";
	private String packageNames = "";
	String unusedText ="";
	private  int offerType = 0;
	int unusedCount;
	float unusedRate = 0;
	private TextView totalAmountView;
	private TextView packsView;
	private double totalAmount;
	private Typeface rupeeTypeface;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_new_payment);
		setupActionBar();


		Log.i("oncreate" , "oncreate call payment");
		rupeeTypeface = Typeface.createFromAsset(getResources().getAssets(), "Rupee_Foradian.ttf");

		totalAmountView = (TextView)findViewById(R.id.totalAmntView);
		TextView packsDetailView = (TextView)findViewById(R.id.packsDetailsView);
		packsView = (TextView) findViewById(R.id.txtpacksView);
		Button rechargeGo = (Button)findViewById(R.id.btnRechargeGo);

		packsView.setTextColor(Color.parseColor("#F15A22"));

		rechargeGo.setOnClickListener(this);



		this.rechargeType = this.getIntent().getStringExtra("rechargeType");
		this.offerType = getIntent().getIntExtra("OfferType", 0);
		String offerName  = this.getIntent().getStringExtra("OfferName");
		String offerId = this.getIntent().getStringExtra("OfferID");
		// When this extra is null, the pack text stays empty and no ids are collected.
		ArrayList<AlacarteCategory> alacartePackList =  this.getIntent().getParcelableArrayListExtra("alacartePackList");

		if(alacartePackList!=null){
			for(int i=0;i<alacartePackList.size();i++){
			ArrayList<AlacartePack> alacartePacksList = (ArrayList<AlacartePack>) alacartePackList.get(i).getPacks();
			// Categories after the first are preceded by "+ \n\n". Example: category A with packs
			// x at 10 and y at 20 gives "A \n\n(x-Rs.10.00 + y-Rs.20.00)".
			packageNames = packageNames+(packageNames.equalsIgnoreCase("")?"":"+ \n\n")+alacartePackList.get(i).getName()+" \n\n";
			String nameAndRate = "";
			for(int j=0; j<alacartePacksList.size();j++)
			{
				alacarteIds = alacarteIds+(alacarteIds.equalsIgnoreCase("")?"":",")+alacartePacksList.get(j).getType();
				// The first pack opens the parenthesis and later ones are joined with " + ".
				// Prices are formatted to two decimals.
				nameAndRate = nameAndRate+(nameAndRate.equalsIgnoreCase("")?"(":" + ")+alacartePacksList.get(j).getTitle()+"-Rs."+String.format("%.02f",alacartePacksList.get(j).getPrice());
			}
			packageNames = packageNames+nameAndRate+")";
						
			}
			
		}

		this.totalAmount = getIntent().getDoubleExtra("totalAmnt", 0);
		
		totalAmountView.setTypeface(rupeeTypeface);
		// The total is shown with two decimals after a backtick character, drawn in the typeface
		// loaded from the asset file.
		totalAmountView.setText("`"+String.format("%.02f",totalAmount));
		// Offer type 1 shows only the offer name and skips the subscriber load. Every other type
		// shows the built pack text and needs the server to be reachable.
		if(offerType==1)
		{
			alacarteIds = offerId;
			packsDetailView.setText(offerName);
		}
		else{
			packsDetailView.setText(""+packageNames);
			if(!isServerReachable()) {
				showMessage(getResources().getString(R.string.net_prob_msg));
			}else {
				new LoadSubscriberNewTask(this).execute();
			}
		}
		packsDetailView.setTextColor(Color.parseColor("#FFFFFF"));
	}

	@Override
	protected void onResume(){
		super.onResume();
		if (AppConfig.vcNo == null || AppConfig.vcNo.equalsIgnoreCase("")) {
			finish();
		}
	}

	@Override
	public void showMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
		.setCancelable(true)
		.setPositiveButton("Ok", new RechargeGoToDashboardListener(this));
		AlertDialog alert = builder.create();
		try {
			alert.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}



		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data){
			Log.i("RechargePaymentActivity", "onActivityResult: requestCode- " + requestCode + "; resultCode- " + resultCode);
		}
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btnRechargeGo:
				// Only a positive total proceeds. Math.round turns 199.50 into 200 and 0.4 into 0,
				// while the check uses the unrounded value.
				if(totalAmount > 0 ){


					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Please do not refresh or press the back button.")
					.setCancelable(true)
					.setPositiveButton("Ok", new ConfirmPaymentNewClickListener(this,(int) Math.round(totalAmount)));
					AlertDialog alert = builder.create();
					try {
						alert.show();
					} catch(Exception e) {
						e.printStackTrace();
					}

			   }else {
					
					showMessage("Please enter correct amount.");
				}
				break;
			}
			
		}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;

		switch (item.getItemId()) {
		case R.id.action_home:
			// Returns to an existing dashboard instance instead of adding a new one on top.
			navigateToWithFlags(this, DashBoardActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			break;
		case android.R.id.home:
			finish();
			break;

		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}

		return returnValue;
	}

}
