/*
 * Shows a list of selected offer packages, each row giving a short name, a rounded price, and
 * either a delete icon or a lock-in days label. Tapping the delete icon opens a Yes/No
 * confirmation. On Yes, SelectedPackDeleteListener uses the fields kept here (items, activity, the
 * title, input, list and footer views, the action button and the store fragment) to update the
 * total and remove the row.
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

public class HdChannelAdapter extends BaseAdapter {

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

	public HdChannelAdapter(Activity a, ArrayList<OfferPackageDetail> items,
			TextView titleView, int index, EditText inputField,
			ListView listView, LinearLayout footer, Button actionButton) {
		activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.items = items;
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
		// Because the dialog is not cancelable, only Yes or No can close it.
		builder.setMessage("Are sure want to delete?").setCancelable(false)
				.setPositiveButton("Yes", new SelectedPackDeleteListener(this, view, position))
				.setNegativeButton("No", new SelectedPackCancelListener(this));
		AlertDialog alert = builder.create();
		// An exception from show is printed and otherwise ignored, so the list stays as it was.
		try {
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the package, so callers must read items directly.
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
		imgactiveservices = (ImageView) vi.findViewById(R.id.imgactiveservices);
		TextView txtLockinDays = (TextView) vi.findViewById(R.id.txtLockinDays);
		// The icon's tag holds the row position, which the delete listener uses to choose the row
		// to remove.
		imgactiveservices.setTag(position);

		// Only the text before the first dash is shown; "Sports-HD" becomes "Sports", and a name
		// without a dash is shown whole.
		title.setText(items.get(position).getPackageName().split("-")[0]);
		value.setText(activity.getResources().getString(R.string.Rs) + " "
				+ Math.round(items.get(position).getPrice()));
		title.setTypeface(Typeface.DEFAULT);
		value.setTypeface(Typeface.DEFAULT);

		// Lock-in text appears for any nonzero group except group 1 with zero lock-in days; group
		// 0, or group 1 with 0 days, gets the delete icon instead.
		if ((items.get(position).getGroupId() != 0)
				&& ((items.get(position).getLockinDays() != 0) || (items
						.get(position).getGroupId() != 1))) {
			imgactiveservices.setVisibility(View.GONE);
			txtLockinDays.setVisibility(View.VISIBLE);
			// The day count is underlined and followed by a black superscript "#".
			txtLockinDays.setText(Html.fromHtml("<u>"
					+ items.get(position).getLockinDays()
					+ "</u><sup><font color=black>#</font></sup>"));
		} else {
			imgactiveservices.setVisibility(View.VISIBLE);
			txtLockinDays.setVisibility(View.GONE);

		}

		imgactiveservices.setOnClickListener(new SelectedPackClickListener(this, position));

		return vi;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();

	}
}
