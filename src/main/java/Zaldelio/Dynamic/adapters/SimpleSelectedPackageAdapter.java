/*
 * Shows active service packages as rows of name and rounded price, with either a delete icon or a
 * lock-in day count, and deletes through SimpleRowDeleteClickListener, confirmDelete's dialog and
 * SimpleDeleteConfirmListener. getCount toggles the static activeServicesBlankMsg of
 * ModifySelPackDetailsFragment instead of addChannelBlankMsg. Unlike SelectedPackageAdapter it
 * keeps no expandable adapter and trims titles at the first hyphen.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.modifypack.ModifySelPackDetailsFragment;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SimpleSelectedPackageAdapter extends BaseAdapter {

	Activity activity;

	private LayoutInflater inflater = null;
	ArrayList<OfferPackageDetail> packages = new ArrayList<>();
	int selectedCount;
	TextView totalText;
	ListView listView;
	EditText searchBox;
	LinearLayout container;
	/**
	 * A fresh instance owned by this adapter; SimpleDeleteConfirmListener passes the total change
	 * and these views to its updateTotalAmount.
	 */
	ModifySelPackDetailsFragment modifyPackDetailsFragment = new ModifySelPackDetailsFragment();
	Button nextButton;

	/**
	 * listView comes before searchBox here, the reverse of SelectedPackageAdapter's constructor,
	 * so arguments must not be copied across unchanged.
	 */
	public SimpleSelectedPackageAdapter(Activity activity,
			ArrayList<OfferPackageDetail> packages, TextView totalText,
			int selectedCount, ListView listView, EditText searchBox,
			LinearLayout container, Button nextButton) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.packages = packages;
		this.totalText = totalText;
		this.selectedCount = selectedCount;
		this.listView = listView;
		this.searchBox = searchBox;
		this.container = container;
		this.nextButton = nextButton;
	}

	/**
	 * Needs a BaseNavigationActivity; the dialog with setCancelable(false) closes only through Yes
	 * or No, and an exception from show is printed rather than thrown.
	 */
	protected void confirmDelete(final View view, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				(BaseNavigationActivity) activity);
		builder.setMessage("Are sure want to delete?").setCancelable(false)
				.setPositiveButton("Yes", new SimpleDeleteConfirmListener(this, view, position))
				.setNegativeButton("No", new SimpleDeleteCancelListener(this));
		AlertDialog alert = builder.create();
		try {
			alert.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// Each count query shows the blank message when packages is empty and hides it otherwise.
		if (packages != null && packages.size() > 0) {
			if (ModifySelPackDetailsFragment.activeServicesBlankMsg != null) {
				ModifySelPackDetailsFragment.activeServicesBlankMsg
						.setVisibility(View.GONE);
			}
		} else {

			if (ModifySelPackDetailsFragment.activeServicesBlankMsg != null) {
				ModifySelPackDetailsFragment.activeServicesBlankMsg
						.setVisibility(View.VISIBLE);
			}

		}
		return this.packages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the package.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.selected_pack_listrow, null);

		TextView title = (TextView) vi.findViewById(R.id.title); // title
																	
		TextView price = (TextView) vi.findViewById(R.id.price); // price
		final ImageView lockinDays = (ImageView) vi
				.findViewById(R.id.imgactiveservices);

		TextView lockdays = (TextView) vi.findViewById(R.id.txtLockinDays);

		// The tag carries the row position for SimpleDeleteConfirmListener to read back.
		lockinDays.setTag(Integer.valueOf(position));

		// Only the text before the first hyphen is shown: Sports Pack-HD shows as Sports Pack, and
		// a name with no hyphen is shown whole.
		title.setText(packages.get(position).getPackageName().split("-")[0]);
		price.setText(activity.getResources().getString(R.string.Rs) + " "
				+ (Math.round(packages.get(position).getPrice())));
		title.setTypeface(Typeface.DEFAULT);
		price.setTypeface(Typeface.DEFAULT);

		// Group 0, or group 1 with zero lock-in days, gets the delete icon; any other package
		// shows its lock-in days underlined with a superscript # and no delete icon.
		if (packages.get(position).getGroupId() == 0
				|| (packages.get(position).getLockinDays() == 0 && packages
						.get(position).getGroupId() == 1)) {
			lockinDays.setVisibility(View.VISIBLE);
			lockdays.setVisibility(View.GONE);
		} else {
			lockinDays.setVisibility(View.GONE);
			lockdays.setVisibility(View.VISIBLE);

			lockdays.setText(Html.fromHtml("<u>"
					+ packages.get(position).getLockinDays()
					+ "</u><sup><font color=black>" + "#</font></sup>"));
		}

		lockinDays.setOnClickListener(new SimpleRowDeleteClickListener(this, position));
		return vi;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
