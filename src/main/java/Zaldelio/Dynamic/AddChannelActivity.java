/*
 * Lets the user pick a la carte packs from an expandable list of categories, keeps a running price
 * total, and on checkout hands the total and the chosen packs to RechargePaymentNewActivity.
 * onCreate finds the views and starts AlacarteCategoryLoadTask. showList builds the adapter from
 * the categories field, so categories must be set before it runs. setPackSelected is the only
 * place that changes totalAmount. checkout reads that total and calls getSelectedCategories to
 * build the payload.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.AddChannelAlacarteAdapter;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class AddChannelActivity
 * 
 *        activates al a carte channel packs list.
 * 
 */
public class AddChannelActivity extends GenActionBarActivity {

	/**
	 * Starts at -1, an index that no group can have.
	 */
	int selectedGroup = -1;
	LinearLayout container;
	ExpandableListView alacarteListView;
	AddChannelAlacarteAdapter adapter;
	List<AlacarteCategory> categories;
	private TextView totalView;
	TextView checkOutView;
	private Typeface typeface;
	/**
	 * Sum of the prices of the selected packs. Only setPackSelected changes it, and checkout needs
	 * it above 0.
	 */
	private double totalAmount = 0;

	private Context context = null;

	/**
	 * Display the a la carte category list
	 * 
	 */
	final void showList() {

		// The cast requires categories to be an ArrayList at runtime, otherwise a
		// ClassCastException is thrown.
		adapter = new AddChannelAlacarteAdapter(this , (ArrayList<AlacarteCategory>) categories);
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.alacarte_lockindays_footer, null, false);
        	
        TextView textView = (TextView)footerView.findViewById(R.id.txtterm);
        textView.setText("T&C");

        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        alacarteListView.addFooterView(footerView);    
        footerView.setOnClickListener(new AddChannelTermsClickListener(this));
		
		alacarteListView.setAdapter(adapter);

		// Group Click Listener
		alacarteListView.setOnGroupExpandListener(new ChannelGroupExpandListener(this));
			
		alacarteListView.setOnGroupClickListener(new ChannelGroupClickListener(this));
				
		// The loading container fades out and is hidden, and the list fades in. Only then are the
		// list and checkout views enabled.
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		container.startAnimation(fadeOutAnimation);
		container.setVisibility(View.GONE);

		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		alacarteListView.startAnimation(fadeInAnimation);

		setViewsEnabled(alacarteListView, true);
		setViewsEnabled(checkOutView, true);
	

	}

	/**
	 * Return the categories holding the selected packs
	 * 
	 * @return categories with only their selected packs
	 */
	final List<AlacarteCategory> getSelectedCategories() {

		// Builds new categories that hold only the selected packs. For example, A[p1 selected, p2
		// not] and B[none] give [A' with p1]. B is dropped, and the original categories are left
		// unchanged.
		List<AlacarteCategory> alacarteCategories = new ArrayList<AlacarteCategory>();
		Boolean isExist = false;
		for (int i = 0; i < categories.size(); i++) {
			isExist = false;
			AlacarteCategory category =new AlacarteCategory();
			List<AlacartePack> packs = categories.get(i).getPacks();
			
			for (int k = 0; k < packs.size(); k++) {

				if (packs.get(k).getSelected()) {
					category.addPack(packs.get(k));
				}
			}
			// The id and name are copied only for categories kept in the result.
			if(category.getPacks().size() >0)
			{
				category.setId(categories.get(i).getId() );
				category.setName(categories.get(i).getName());
				alacarteCategories.add(category);
			}
		}

		return alacarteCategories;
	}
	
	final void checkout(){
		
		// Checkout goes ahead only when AppConfig.subscriberStatus, trimmed, equals "1" (ignoring
		// case). Otherwise the message below is shown and nothing else happens.
		if(AppConfig.subscriberStatus.trim().equalsIgnoreCase("1"))
		{
			// A selection whose prices add up to 0 counts as nothing selected here.
			if (totalAmount > 0) {
	
				Intent intent = new Intent(AddChannelActivity.this,
						RechargePaymentNewActivity.class);
				intent.putExtra("rechargeType", "ALACARTE");
				intent.putExtra("totalAmnt", totalAmount);
				// getSelectedCategories always returns an ArrayList, so this cast succeeds.
				intent.putParcelableArrayListExtra("alacartePackList", (ArrayList<? extends Parcelable>) getSelectedCategories());
				startActivity(intent);				
				overridePendingTransition(R.anim.nav_anim_next,
						R.anim.nav_anim_exit);
	
			} else
				showMessage("Please select Add-On Pack(s) first.");
		}
		else{		
			showMessage("Deactive subscriber not allowed. Please recharge your account first.");		
		}
	}
	/**
	 * Mark a pack as selected or not and update the total amount.
	 * 
	 * @param groupIndex
	 * @param childIndex
	 * @param val
	 */
	public void setPackSelected(int groupIndex, int childIndex, boolean val) {
		// Indices at or beyond the list sizes, or a null list, make the call a no-op with the
		// total unchanged.
		if(categories != null && categories.size() > groupIndex &&  categories.get(groupIndex).getPacks().size()>childIndex){
			categories.get(groupIndex).getPacks().get(childIndex).setSelected(val);

			// The total is right only when val differs from the pack's previous state. For
			// example, selecting 99.00 and then 49.50 gives 148.50, and deselecting 99.00 leaves
			// 49.50.
			if (val) {

				totalAmount = totalAmount
						+ categories.get(groupIndex).getPacks().get(childIndex)
								.getPrice();
			} else {

				totalAmount = totalAmount
						- categories.get(groupIndex).getPacks().get(childIndex)
								.getPrice();
			}

			// The total is shown with two decimals, so 148.5 displays as "148.50".
			totalView.setText("TOTAL: ` "
					+ String.format("%.02f", totalAmount));
		}
		

	}
	
	/**
	 * Shows a dialog that cannot be dismissed by back or outside touch, only by Ok or Cancel. A
	 * failure in show() is only logged.
	 */
	public void hashString(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new AddChannelExitListener(this)
						)
				.setNegativeButton("Cancel",new AddChannelCancelListener(this)) ;
		AlertDialog alert = builder.create();
		try {
			alert.show();
		} catch (Exception e1) {
			e1.printStackTrace();

		}
	}


  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_channel_new);
		
		setupActionBar();
		context = this;

		// The font from assets is applied to totalView, so the backtick in the total text is drawn
		// with that font.
		typeface = Typeface.createFromAsset(getResources().getAssets(),
				"Rupee_Foradian.ttf");
		alacarteListView = (ExpandableListView) findViewById(R.id.alacarteListView);

		totalView = (TextView) findViewById(R.id.totalPriceView);
		checkOutView = (TextView) findViewById(R.id.checkOutView);

		totalView.setTypeface(typeface);
		totalView.setText("TOTAL: ` 0");
		checkOutView.setOnClickListener(new AddChannelClickListener(this));

		// The task starts after every view is found, because showList works on alacarteListView
		// and checkOutView.
		new AlacarteCategoryLoadTask(this).execute();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This check runs on every return to the screen. When vcNo is null or empty, the
		// screen closes.
		if(AppConfig.vcNo == null || AppConfig.vcNo.equalsIgnoreCase("")){
			finish();
		}
	}
}
