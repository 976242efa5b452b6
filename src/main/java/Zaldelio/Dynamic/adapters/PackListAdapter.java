/*
 * Combines up to three package lists into one list of selected offer packages. Each row shows a
 * short name, a rounded price, and either a delete icon or a lock-in days label. Tapping the icon
 * opens a confirmation dialog, and on Yes MergedPackDeleteListener updates the total through the
 * store fragment and drops the row. Fields are package-visible so that listener can reach them.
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

public class PackListAdapter extends BaseAdapter {

	Activity activity;
	TextView titleView;
	EditText inputField;
	LinearLayout footer;
	int selectedIndex;
	private LayoutInflater inflater = null;
	ListView listView;

	ArrayList<OfferPackageDetail> items = new ArrayList<OfferPackageDetail>();

	Button actionButton;

	/**
	 * Fragment instance created by this adapter, used only to call updateTotalAmount with the
	 * views held here.
	 */
	ModifySelPackDetailsFragment store = new ModifySelPackDetailsFragment();

	public PackListAdapter(Activity a, ArrayList<OfferPackageDetail> items,
			ArrayList<OfferPackageDetail> items2,
			ArrayList<OfferPackageDetail> items3, TextView titleView, int index,
			EditText inputField, ListView listView, LinearLayout footer,
			Button actionButton) {
		activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The three inputs are copied into this adapter's own list in order (items, items2,
		// items3), and null or empty lists are skipped, so three lists of sizes 2, 0 and 3 give 5
		// rows.
		if (items != null && items.size() > 0)
			this.items.addAll(items);
		if (items2 != null && items2.size() > 0)
			this.items.addAll(items2);
		if (items3 != null && items3.size() > 0)
			this.items.addAll(items3);

		this.titleView = titleView;
		this.selectedIndex = index;
		this.listView = listView;
		this.inputField = inputField;
		this.footer = footer;
		this.actionButton = actionButton;
	}

	/**
	 * Creates dialog for confirmation of delete
	 */
	final void confirmDelete(View view, int position) {

		// The activity must be a BaseNavigationActivity, or this cast throws.
		AlertDialog.Builder builder = new AlertDialog.Builder((BaseNavigationActivity) activity);
		// With setCancelable(false), only Yes or No can close the dialog.
		builder.setMessage("Are sure want to delete?").setCancelable(false)
				.setPositiveButton("Yes", new MergedPackDeleteListener(this, view, position))
				.setNegativeButton("No", new MergedPackCancelListener(this));
		AlertDialog alert = builder.create();
		// A failure to show is printed and ignored, so the row is kept.
		try {
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the adapter's own combined list, so removals made by the delete listener show up to
	 * callers.
	 */
	public ArrayList<OfferPackageDetail> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the package, so callers must read items themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Gets single channel item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup childView) {
		View vi = convertView;
		ImageView imgactiveservices;

		if (vi == null)
			vi = inflater.inflate(R.layout.selected_pack_listrow, null);
		TextView title = (TextView) vi.findViewById(R.id.title);
		TextView value = (TextView) vi.findViewById(R.id.price);
		TextView txtLockinDays = (TextView) vi.findViewById(R.id.txtLockinDays);
		imgactiveservices = (ImageView) vi
				.findViewById(R.id.imgactiveservices);
		// The tag stores the row position, which the delete listener reads to choose the row to
		// remove.
		imgactiveservices.setTag(position);

		// Keeps only the text before the first dash; "Movies-Plus" shows as "Movies".
		title.setText(items.get(position).getPackageName().split("-")[0]);
		// The price is rounded to the nearest whole number after the currency string, so 99.6
		// shows as 100.
		value.setText(activity.getResources().getString(R.string.Rs) + " "
				+ Math.round(items.get(position).getPrice()));
		title.setTypeface(Typeface.DEFAULT);
		value.setTypeface(Typeface.DEFAULT);

		// Groups other than 0 and 1 always show lock-in days, group 1 shows them only when
		// nonzero, and otherwise the delete icon appears.
		if ((items.get(position).getGroupId() != 0)
				&& ((items.get(position).getLockinDays() != 0) || (items
						.get(position).getGroupId() != 1))) {
			imgactiveservices.setVisibility(View.GONE);
			txtLockinDays.setVisibility(View.VISIBLE);
			txtLockinDays.setText(Html.fromHtml("<u>"
					+ items.get(position).getLockinDays()
					+ "</u><sup><font color=black>#</font></sup>"));
		} else {
			imgactiveservices.setVisibility(View.VISIBLE);
			txtLockinDays.setVisibility(View.GONE);

		}

		imgactiveservices.setOnClickListener(new MergedPackClickListener(this, position));

		return vi;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();

	}
}
