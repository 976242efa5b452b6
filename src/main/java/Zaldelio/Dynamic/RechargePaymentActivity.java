/*
 * Takes payment for a recharge. onCreate reads the chosen scheme, zone, pack lists, price details
 * and amount from the launching intent. For offer type "L", it sums the selected ala carte packs
 * and starts LoadSubscriberTask only if that sum reaches a minimum and the server is reachable;
 * for other types it starts the task directly. A DOWNGRADE hides the amount entry and the payment
 * choices. The recharge button runs submitRecharge, which checks the amount and shows a
 * confirmation dialog whose listener receives the rounded amount. The screen closes itself
 * whenever AppConfig.vcNo is empty on resume.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class RechargePaymentActivity extends GenActionBarActivity implements View.OnClickListener{

	int langZoneId;
	int subscriberSchemeId;
	int offerPackageId;
	int zonalPackId;
	String alacartePackList;
	/**
	 * Total read from the "totalAmnt" extra, 0 when it is absent.
	 */
	int totalAmount;
	int alaCarteTotal;
	/**
	 * Checked against 50 in submitRecharge: an UPGRADE below 50 takes its amount from the edit
	 * field instead of the total view.
	 */
	float upgradeAmount;

	private String schemeName = "";
	private String langZoneName = "";

	

	String selectedAdditionalPackageList = "";
	String selectedOptionalAlacarte = "";
	String rechargeType = "";
	String optionalFlag = "";

	String rechargeOfferType = "";

	TextView totalAmountView;
	TextView existingAmountView;
	EditText amountEdit;
	private TableRow existingAmountRow;
	TableRow totalAmountRow;
	TableRow paymentOptionRow;
	TableRow rechargeAmountRow;
	RadioButton  debitRadio,creditRadio,netBankingRadio,walletRadio;
	LinearLayout optionsLayout;

	String dcPaymentCode="DC",threeDPaymentCode="3D"; 
	int  offerType = 0;

	Button rechargeButton;

	/**
	 * Replaced in onCreate by the "mPackagePriceDetails" extra, or by a fresh instance when that
	 * extra is missing.
	 */
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	private ArrayList<OfferPackageDetail> selectedEntPack = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedAlaCartePack = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedRegionalPack = new ArrayList<OfferPackageDetail>();
	/**
	 * Used as the fallback for any missing pack list extra, so two or three of the selected lists
	 * can point to this same object.
	 */
	private ArrayList<OfferPackageDetail> emptyPackList = new ArrayList<OfferPackageDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_payment);
		setupActionBar();


		Log.i("oncreate" , "oncreate call payment");

		totalAmountView = (TextView)findViewById(R.id.txtPymtTotalAmnt);
		existingAmountView = (TextView) findViewById(R.id.txtPymtExistingAmnt);

		amountEdit =(EditText)findViewById(R.id.txtPymntAmnt);

		totalAmountRow = (TableRow)findViewById(R.id.totalAmnRow);
		existingAmountRow = (TableRow)findViewById(R.id.existingMonthlyAmnRow);
		paymentOptionRow = (TableRow)findViewById(R.id.paymentOptionRow);
		rechargeAmountRow = (TableRow)findViewById(R.id.rechargeAmntRow);

		debitRadio = (RadioButton) findViewById(R.id.paymntTypeDebit);
		creditRadio = (RadioButton) findViewById(R.id.paymntTypeCredit);
		netBankingRadio = (RadioButton) findViewById(R.id.paymntTypeNetbanking);
		walletRadio = (RadioButton) findViewById(R.id.paymntTypeWallet);

		optionsLayout = (LinearLayout) findViewById(R.id.paymentOptions);

		rechargeButton = (Button) findViewById(R.id.btnRechargeGo);

		Button rechargeGo = (Button)findViewById(R.id.btnRechargeGo);
		rechargeGo.setOnClickListener(this);

		this.rechargeType = this.getIntent().getStringExtra("rechargeType");
		// optionalFlag and rechargeOfferType are defaulted to "" because methods are called on
		// them later, and rechargeOfferType is compared in two places below.
		this.optionalFlag = this.getIntent().getStringExtra("optionalFlag") == null ? "": this.getIntent().getStringExtra("optionalFlag");
		this.rechargeOfferType = this.getIntent().getStringExtra("rechargeOfferType") == null ? "": this.getIntent().getStringExtra("rechargeOfferType");
		this.subscriberSchemeId = this.getIntent().getIntExtra("subscriberSchemeID", 0);
		this.schemeName = this.getIntent().getStringExtra("subscriberSchemeName");
		this.langZoneId = this.getIntent().getIntExtra("langZoneID", 0);
		this.langZoneName = this.getIntent().getStringExtra("langZoneName");
		this.offerPackageId = this.getIntent().getIntExtra("offerPackageID", 0);
		this.zonalPackId = this.getIntent().getIntExtra("zonalPackID", 0);
		this.selectedAdditionalPackageList = this.getIntent().getStringExtra("selectedAdditionalPackageList");
		this.selectedOptionalAlacarte = this.getIntent().getStringExtra("selectedOptionalAlacarte");
		this.alacartePackList = this.getIntent().getStringExtra("alacartePackList");
		this.totalAmount = this.getIntent().getIntExtra("totalAmnt", 0);
		
		this.offerType = this.getIntent().getIntExtra("OfferType", 0);

		Log.d("RechargePaymentActivity : totalAmnt", ""+this.totalAmount);
		showToast("PAyment-receive=="+this.totalAmount);
		

		Log.d("RechargePaymentActivity : ALACARTE_OFFER", ""+this.offerType);

		Log.i("rechargeType","rechargeType==="+rechargeType);


		// Missing string extras become "" so that later string handling never meets null.
		this.selectedAdditionalPackageList = this.selectedAdditionalPackageList==null?"":this.selectedAdditionalPackageList;
		this.selectedOptionalAlacarte = this.selectedOptionalAlacarte == null ? "":this.selectedOptionalAlacarte;
		this.alacartePackList = this.alacartePackList == null ? "":this.alacartePackList;

		this.packagePriceDetails = getIntent().getParcelableExtra("mPackagePriceDetails")==null ? new PackagePriceDetails() : (PackagePriceDetails)getIntent().getParcelableExtra("mPackagePriceDetails");
		this.selectedEntPack = getIntent().getSerializableExtra("selectedEntPack")==null ? emptyPackList : (ArrayList<OfferPackageDetail>) getIntent().getSerializableExtra("selectedEntPack");
		this.selectedAlaCartePack = getIntent().getSerializableExtra("selectedAlaCartePack")==null ? emptyPackList : (ArrayList<OfferPackageDetail>) getIntent().getSerializableExtra("selectedAlaCartePack");
		this.selectedRegionalPack = getIntent().getSerializableExtra("selectedRegionalPack")==null ? emptyPackList : (ArrayList<OfferPackageDetail>) getIntent().getSerializableExtra("selectedRegionalPack");


		// The "L" check ignores case, so "l" also takes this path.
		if(rechargeOfferType.equalsIgnoreCase("L"))
		{
			this.alaCarteTotal =0;
			// Grace days and cycle months act here as 0/1 flags that pick which lists to sum:
			// (1,0) gives entertainment only, (0,1) gives regional only, (1,1) gives both. Any
			// other pair leaves the total at 0. Example: (1,1) with selected entertainment packs
			// at 60 and regional packs at 40 gives 100.
			if(this.packagePriceDetails.getGraceDays()==1 && this.packagePriceDetails.getCycleMonths() == 0){
				this.alaCarteTotal = bulkInsertLcn(selectedEntPack);
			} else if (this.packagePriceDetails.getGraceDays() ==0 && this.packagePriceDetails.getCycleMonths() ==1){
				this.alaCarteTotal =bulkInsertLcn(selectedRegionalPack);
			} else if (this.packagePriceDetails.getGraceDays() ==1 && this.packagePriceDetails.getCycleMonths() ==1){
				this.alaCarteTotal =bulkInsertLcn(selectedEntPack)+bulkInsertLcn(selectedRegionalPack);
			}

			// getMaxSubscribers serves as the minimum ala carte amount. With a total of 100 and a
			// minimum of 150, only the message is shown and no task starts.
			if(alaCarteTotal < this.packagePriceDetails.getMaxSubscribers()){
				showSuccessMessage("Please select Minimum Ala Carte of Rs."+packagePriceDetails.getMaxSubscribers()+".");

			}else if(!isServerReachable()) {
				showMessage(getResources().getString(R.string.net_prob_msg));
			}else {
				new LoadSubscriberTask(this).execute();
			}
		}
		Log.d("RechargePaymentActivity : AlaCarteMinLimit()", ""+packagePriceDetails.getMaxSubscribers());


		// Each payment radio button gets its own listener that holds this activity.
		this.debitRadio.setOnCheckedChangeListener(new CardTypeDcListener(this));

		this.creditRadio.setOnCheckedChangeListener(new CardTypeCcListener(this));
		
		this.netBankingRadio.setOnCheckedChangeListener(new NetBankingListener(this));
		
		this.walletRadio.setOnCheckedChangeListener(new CardTypePpiListener(this));


		// A downgrade shows the existing amount row and hides every input and payment option, so
		// submitRecharge then takes its amount from the total view.
		if(this.rechargeType.equals("DOWNGRADE")){
			this.existingAmountRow.setVisibility(View.VISIBLE);
			this.amountEdit.setVisibility(View.GONE);

			this.paymentOptionRow.setVisibility(View.GONE);
			this.rechargeAmountRow.setVisibility(View.GONE);

			this.debitRadio.setVisibility(View.GONE);
			this.creditRadio.setVisibility(View.GONE);
			this.netBankingRadio.setVisibility(View.GONE);
			this.walletRadio.setVisibility(View.GONE);

			this.optionsLayout.setVisibility(View.GONE);
			
		}	
		// Runs for every recharge type other than "L"; the "L" branch starts its own task only
		// when its check passes.
		if(!rechargeOfferType.equalsIgnoreCase("L")){
			new LoadSubscriberTask(this).execute();
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Closes the screen when no vcNo is held globally, for example after the app state was
		// cleared while this screen was in the background.
		if (AppConfig.vcNo == null || AppConfig.vcNo.equalsIgnoreCase("")) {
			finish();
		}
	}

		// Sums the prices of the selected packs in the list
		private int bulkInsertLcn(ArrayList<OfferPackageDetail> alaCarteSelected){

			int totalAmount = 0;
			int i;

			// A null list counts as 0. Unselected packs are skipped: for packs priced 30
			// (selected) and 20 (not selected), the result is 30.
			if(alaCarteSelected!=null){
				for( i=0; i < (alaCarteSelected.size()); i++){

					if(alaCarteSelected.get(i).getIsSelected()){
						totalAmount += alaCarteSelected.get(i).getPrice();
					}
				}
			}

			Log.d("totalAmount",""+totalAmount);
			return totalAmount;
		}

		// Rounded typed amount, or 0 when the text is not a number
		private int parseTypedAmount(){
			try {
				// Math.round rounds half up before the cast, so "49.5" gives 50 and "0.4" gives 0.
				return (int) Math.round(Double.parseDouble(amountEdit.getText().toString().trim()));
			} catch(NumberFormatException e) {
				return 0;
			}
		}

	/**
	 * Validates the amount for the recharge type and asks for confirmation. An UPGRADE under 50
	 * and a CURRENT recharge need a typed amount greater than zero; the invalid case shows a
	 * message and returns before any dialog appears.
	 */
	final void submitRecharge(){

			if(rechargeType.equalsIgnoreCase("UPGRADE") && upgradeAmount < 50){



				// Rejects empty text, text that is not a number, and values that round to 0.
				if( amountEdit.getText().toString().trim().equalsIgnoreCase("") || amountEdit.getText().toString().trim().equalsIgnoreCase("0") || parseTypedAmount() == 0){

					this.showMessage("Please enter correct amount.");
					return;

				}

			}else if(rechargeType.equalsIgnoreCase("CURRENT")){

				if( amountEdit.getText().toString().trim().equals("") || amountEdit.getText().toString().trim().equalsIgnoreCase("0") || parseTypedAmount() == 0){

					this.showMessage("Please enter correct amount.");
					return;

				}

			}

			int amount =0;

			// The amount source mirrors the validation above: typed text for the two checked
			// cases, the total view's text for every other type. For example, a shown total of
			// "149.6" becomes 150.
			if(rechargeType.equalsIgnoreCase("UPGRADE") && upgradeAmount < 50){

				amount = (int)Math.round(Double.parseDouble(amountEdit.getText()+""));

			}
			else if(rechargeType.equalsIgnoreCase("CURRENT")){

				amount = (int) Math.round(Double.parseDouble(amountEdit.getText()+""));

			}else{

				amount = (int) Math.round(Double.parseDouble(totalAmountView.getText()+""));
			}
			// Cancelable warning; only its OK button passes the rounded amount on to
			// ConfirmPaymentClickListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please do not refresh or press the back button.")
			.setCancelable(true)
			.setPositiveButton("Ok", new ConfirmPaymentClickListener(this,amount));
			AlertDialog alert = builder.create();
			try {
				alert.show();
			} catch(Exception e) {
				e.printStackTrace();
			}

		}


		/**
		 * Shows the given text in a dialog that cannot be dismissed by back or outside taps. The
		 * dialog closes only through its OK listener (DialogCancelReloadListener) or its Cancel
		 * listener (DialogDismissListener).
		 */
		public void hashString(String hashString) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(hashString)
			.setCancelable(false)
			.setPositiveButton("Ok", new DialogCancelReloadListener(this))
			.setNegativeButton("Cancel", new DialogDismissListener(this));
			AlertDialog alert = builder.create();
			try {
				alert.show();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}


		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data){
			// Results from started activities are only logged here.
			Log.i("RechargePaymentActivity", "onActivityResult: requestCode- " + requestCode + "; resultCode- " + resultCode);
		}
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btnRechargeGo:
				submitRecharge();
				break;
			}
			
		}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;

		switch (item.getItemId()) {
		case R.id.action_home:
			// CLEAR_TOP together with SINGLE_TOP returns to an existing dashboard instance instead
			// of stacking a new one.
			navigateToWithFlags(this, DashBoardActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			break;
		case android.R.id.home:
			finish();
			break;

		default:
			// Unhandled items fall back to the base class, whose return value is passed through.
			returnValue = super.onOptionsItemSelected(item);
			break;
		}

		return returnValue;
	}

}
