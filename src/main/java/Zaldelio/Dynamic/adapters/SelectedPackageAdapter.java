/*
 * Shows the chosen packages as rows of name and rounded price, with either a delete icon or a
 * lock-in day count. Deleting runs icon click, RowDeleteClickListener, confirmDelete's Yes/No
 * dialog, then DeleteConfirmListener, which edits packages, the total and the expandable adapter
 * through this adapter's package-private fields. getCount also toggles the static
 * addChannelBlankMsg view of ModifySelPackDetailsFragment so the empty-list message appears only
 * when there are no packages.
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

public class SelectedPackageAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Created here rather than passed in; DeleteConfirmListener removes deleted packages from this
	 * instance.
	 */
	OfferPackageExpandableAdapter adapter = new OfferPackageExpandableAdapter();

	private LayoutInflater inflater = null;
	ArrayList<OfferPackageDetail> packages = new ArrayList<>();
	int selectedCount;
	TextView totalText;
	ListView listView;
	EditText searchBox;
	LinearLayout container;
	/**
	 * Also a new instance of its own; DeleteConfirmListener calls updateTotalAmount on it with
	 * this adapter's views.
	 */
	ModifySelPackDetailsFragment modifyPackDetailsFragment = new ModifySelPackDetailsFragment();
	Button nextButton;

	public SelectedPackageAdapter(Activity activity,
			ArrayList<OfferPackageDetail> packages, TextView totalText,
			int selectedCount, EditText searchBox, ListView listView,
			LinearLayout container, Button nextButton) {
		
		
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.packages = packages;
		this.totalText = totalText;
		this.selectedCount = selectedCount;
		this.listView = listView;
		this.searchBox = searchBox;
		this.listView = listView;
		this.container = container;
		this.nextButton = nextButton;
	}

	/**
	 * The activity must be a BaseNavigationActivity for the cast; a failure while showing the
	 * dialog is printed and otherwise ignored, leaving the list unchanged.
	 */
	protected void confirmDelete(final View view, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				(BaseNavigationActivity) activity);
		// setCancelable(false) means the dialog closes only through Yes or No.
		builder.setMessage("Are sure want to delete?").setCancelable(false)
				.setPositiveButton("Yes", new DeleteConfirmListener(this, position, view))
				.setNegativeButton("No", new DeleteCancelListener(this));
		AlertDialog alert = builder.create();
		try {
			alert.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// Runs on every count query, so the blank message tracks the list size each time the list
		// view asks.
		if (packages != null && packages.size() > 0) {
			if (ModifySelPackDetailsFragment.addChannelBlankMsg != null) {
				ModifySelPackDetailsFragment.addChannelBlankMsg
						.setVisibility(View.GONE);
			}
		} else {

			if (ModifySelPackDetailsFragment.addChannelBlankMsg != null) {
				ModifySelPackDetailsFragment.addChannelBlankMsg
						.setVisibility(View.VISIBLE);
			}

		}
		return this.packages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the package.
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

		
		System.out.println("blank add channel get view--");
		TextView title = (TextView) vi.findViewById(R.id.title); // title
		TextView price = (TextView) vi.findViewById(R.id.price); // price
		final ImageView lockinDays = (ImageView) vi
				.findViewById(R.id.imgactiveservices);

		TextView lockdays = (TextView) vi.findViewById(R.id.txtLockinDays);

		// The icon's tag holds this row's position; DeleteConfirmListener reads it back to choose
		// which entry to remove.
		lockinDays.setTag(Integer.valueOf(position));

		title.setText(packages.get(position).getPackageName());
		// Price is rounded to the nearest whole number, e.g. 149.5 shows as 150 after the
		// R.string.Rs prefix.
		price.setText(activity.getResources().getString(R.string.Rs) + " "
				+ (Math.round(packages.get(position).getPrice())));
		title.setTypeface(Typeface.DEFAULT);
		price.setTypeface(Typeface.DEFAULT);

		// The delete icon shows for group 0, or for group 1 with zero lock-in days; otherwise the
		// lock-in days appear underlined with a superscript #, e.g. 30 days shows as 30#.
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

		lockinDays.setOnClickListener(new RowDeleteClickListener(this, position));
		return vi;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
